package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.NumberUtils;

import io.gallemex.RSMC.event.skill.SmithItemEvent;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.AnvilRecipeManager;
import io.gallemex.RSMC.recipes.IAnvilRecipe;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.Collection;
import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraftforge.common.MinecraftForge;

/**
 * Anvil tile entity that keeps a separate inventory, hit counter and smithing result for each
 * player, keyed by player name, so several players can use one anvil without sharing progress.
 */
public class TileEntitySmithingAnvil extends TileEntityRSMC {
    private HashMap<String, InventoryIndividual> inventoryPerPlayer = new HashMap<String, InventoryIndividual>();
    private HashMap<String, Integer> hitCounters = new HashMap<String, Integer>();
    private HashMap<String, ItemStack> resultMap = new HashMap<String, ItemStack>();
    private int rotation;
    public TileEntitySmithingAnvil() {}

    public TileEntitySmithingAnvil(int i) {
        rotation = i;
    }

    /**
     * Creates and stores an empty inventory the first time a name is asked for, so this never
     * returns null, and the name is then included when the anvil is saved.
     */
    public InventoryIndividual getAnvilInventory(String player) {
        InventoryIndividual ret = inventoryPerPlayer.get(player);
        if(ret == null) {
            ret = new InventoryIndividual(player, this);
            inventoryPerPlayer.put(player, ret);
        }
        return ret;
    }

    /**
     * This is the map's live values view, so removing through it removes that player's inventory
     * from the anvil.
     */
    public Collection<InventoryIndividual> getAllInventories() {
        return inventoryPerPlayer.values();
    }

    /**
     * Entries are put into the existing maps, so names missing from the tag keep whatever this
     * tile already holds.
     */
    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);

        // read inventories
        NBTTagList inventories = nbt.func_150295_c("Inventories", 10);
        for(int i = 0; i < inventories.func_74745_c(); i++) {
            NBTTagCompound inventoryTag = inventories.func_150305_b(i);
            InventoryIndividual inv = InventoryIndividual.readFromStaticNBT(inventoryTag, this);
            inv.readFromNBT(inventoryTag);
            // Relies on each inventory tag carrying a "Player" key to file the inventory under the
            // right name.
            String name = inventoryTag.func_74779_i("Player");
            inventoryPerPlayer.put(name, inv);
        }

        //read hit counter pairs
        NBTTagList hitCounters = nbt.func_150295_c("HitCounters", 10);
        for(int i=0; i<hitCounters.func_74745_c(); i++) {
            NBTTagCompound tag = hitCounters.func_150305_b(i);
            String name = tag.func_74779_i("Player");
            int counter = tag.func_74762_e("HitCount");
            this.hitCounters.put(name, counter);
        }

        //read results
        NBTTagList results = nbt.func_150295_c("Results", 10);

        for (int i = 0; i < results.func_74745_c(); i++) {
            NBTTagCompound tag = results.func_150305_b(i);
            String player = tag.func_74779_i("Player");
            NBTTagCompound itemNBT = tag.func_74775_l("Result");
            ItemStack r = ItemStack.func_77949_a(itemNBT);

            resultMap.put(player, r);
        }

        rotation = nbt.func_74762_e("Rotation");
        setTagCompound(nbt);
    }

    /**
     * Must use the same list names and keys the reader expects. The saved hit count key is
     * "HitCount", while the sync packet uses "Counter".
     */
    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        NBTTagList inventories = new NBTTagList();
        for(String player : inventoryPerPlayer.keySet()) {
            NBTTagCompound inventoryTag = new NBTTagCompound();
            getAnvilInventory(player).writeToNBT(inventoryTag);
            inventories.func_74742_a(inventoryTag);
        }
        nbt.func_74782_a("Inventories", inventories);

        NBTTagList hitCounters = new NBTTagList();
        for(String player : this.hitCounters.keySet()) {
            NBTTagCompound newNBT = new NBTTagCompound();
            // A name mapped to null is saved with a count of 1.
            int counter = 1;
            if (this.hitCounters.get(player) != null) {
                counter = this.hitCounters.get(player);
            }

            newNBT.func_74778_a("Player", player);
            newNBT.func_74768_a("HitCount", counter);
            hitCounters.func_74742_a(newNBT);
        }
        nbt.func_74782_a("HitCounters", hitCounters);

        NBTTagList results = new NBTTagList();
        for (String player : resultMap.keySet()) {
            NBTTagCompound root = new NBTTagCompound();
            root.func_74778_a("Player", player);
            NBTTagCompound newNBT = new NBTTagCompound();
            ItemStack stack = resultMap.get(player);
            // Players whose result is null are left out of the list, so after a reload they have
            // no entry at all.
            if (stack != null) {
                stack.func_77955_b(newNBT);
                results.func_74742_a(root);
            }
            root.func_74782_a("Result", newNBT);
        }

        nbt.func_74782_a("Results", results);
        nbt.func_74768_a("Rotation", rotation);
    }

    public boolean updateSmithingProgress(EntityPlayer player, int amt) {
        return updateSmithingProgress(player, amt, null);
    }

    //true if recipe was found, false otherwise
    //last made is the last recipe this player made, used to ensure double smelting only happens the first time
    //Example: smelting iron sword then smelting iron dagger, ensuring you don't smelt the sword again in the end
    //but you still actually get a dagger (and don't get more than one)
    public boolean updateSmithingProgress(EntityPlayer player, int amt, IAnvilRecipe lastMade) {
        String username = player.func_70005_c_();
        InventoryIndividual inv = getAnvilInventory(username);
        if (inv == null) inv = new InventoryIndividual(username, this);

        AnvilRecipeManager manager = AnvilRecipeManager.getInstance();
        // If the output slots cannot take every result stack, no hits are counted and false is
        // returned.
        ItemStack[] recipeOutput = manager.findMatchingItemStacks(inv);

        //I think this is never really going to be null
        if (recipeOutput == null || !inv.outputHasRoom(recipeOutput)) return false;

        // Running total is the stored count plus this batch, e.g. 3 stored + 2 hits = 5.
        int hitNum = amt;
        if(hitCounters.get(username) != null) hitNum = hitCounters.get(username) + amt;

        IAnvilRecipe recipe = manager.findMatchingRecipe(inv);
        Skill skill = recipe.getSkillToUpdate(username);    //Do we still need XP multiplier?
        int required = getRequiredHits(username);
        double exp = recipe.getExperienceValue(inv);

        // Carried-over hits can bring a different recipe to one short of done but never finish it
        // in the same call, e.g. required 5 with 8 carried is stored as 4.
        if(lastMade != null && lastMade != recipe && hitNum >= required) {
            hitNum = required - 1;
        }

        if(hitNum >= required) {
            // If Pre is cancelled, nothing changes: the inputs stay, the counter is not updated,
            // and true is still returned.
            SmithItemEvent pre = new SmithItemEvent.Pre(PlayerTracker.getPlayer(player), recipeOutput, skill, exp);
            MinecraftForge.EVENT_BUS.post(pre);
            if(!pre.isCanceled()) {
                // Listeners may change the output, skill or exp on Post. The values read back from
                // post are the ones applied, not the locals.
                SmithItemEvent post = new SmithItemEvent.Post(PlayerTracker.getPlayer(player), recipeOutput, skill, exp);
                MinecraftForge.EVENT_BUS.post(post);
                if(!field_145850_b.field_72995_K) {
                    // ONLY DO THIS ON SERVER SIDE!
                    for(ItemStack out : post.output) {
                        // Results go only into the slot range 9 to 18 given to mergeItems. The
                        // client skips this and the XP, and only clears inputs and resets the
                        // count.
                        inv.mergeItems(out, 9, 18, false);
                    }
                    post.skill.addXP(post.exp);
                }
                inv.clearInputs(username);
                resetHitCount(username);

                // leftover hits, start counting at the beginning of the next smithing item
                int leftOverHits = hitNum - required;
                // Leftover hits go to whatever the cleared inventory now matches, passing the
                // finished recipe as lastMade.
                if(leftOverHits > 0) updateSmithingProgress(player, leftOverHits, recipe);
            }
        } else {
            // Below the requirement, only the running count is stored and pushed to clients.
            hitCounters.put(username, hitNum);
            setOutOfSync();
        }

        return true;
    }

    public void resetHitCount(String player) {
        // Stores 0 rather than removing the name, so the player still appears in the saved and
        // synced counters.
        hitCounters.put(player, 0);
        setOutOfSync();
    }

    //returns number of required hits to complete a recipe based on a players smithing level
    //returns 0 if no achievable recipe is found
    public int getRequiredHits(String player) {
        RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
        InventoryIndividual inv = getAnvilInventory(player);
        IAnvilRecipe recipe = AnvilRecipeManager.getInstance().findMatchingRecipe(inv);

        // A recipe was found, so base is reduced by up to 75% depending on level. With a
        // shiftedPercentage of 1, base 20 gives ceil(20 - 15) = 5. At 0 it stays 20.
        if (recipe == null) return 0;
        int level = recipe.getSkillToUpdate(player).getEffectiveLevel();
        int req = recipe.getRequiredLevel();
        int base = recipe.getRequiredHits(inv);
        int ret = (int)Math.ceil(
                base - (double) (0.75F * NumberUtils.shiftedPercentage(level, req, SkillBase.MAX_LEVEL)) * base);

        // Listeners may change requiredHits, so the event's value is returned, not ret.
        SmithItemEvent.Hits hits = new SmithItemEvent.Hits(
                rsmcPlayer,
                recipe.getCraftingResult(inv),
                recipe.getSkillToUpdate(player),
                recipe.getExperienceValue(inv),
                ret);
        MinecraftForge.EVENT_BUS.post(hits);
        return hits.requiredHits;
    }

    public ItemStack getSmithingResult(String player) {
        return resultMap.get(player);
    }

    public void setSmithingResult(String player, ItemStack result) {
        resultMap.put(player, result);
    }

    //0 if player is not even attempting to smith something
    public int getHitProgress(String player) {
        // Names with no stored count read as 0.
        return hitCounters.containsKey(player) ? hitCounters.get(player) : 0;
    }

    @Override
    public void resetProgress(String player) {
        resetHitCount(player);
    }

    @Override
    public int getRotation() {
        return this.rotation;
    }

    /**
     * Sends a request for the client to redraw the block
     * Do not call this more than once per tick if at all possible!
     * Use at the end of functions that update hitCounters
     */
    private void setOutOfSync() {
        field_145850_b.func_147444_c(field_145851_c, field_145848_d, field_145849_e, func_145838_q()); //notifyBlockChange
        field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e); //markBlockForUpdate
        this.func_70296_d();
    }

    /**
     * Client-only: When the server calls markBlockForUpdate this will be called by forge
     * to get the data after the server has encoded the data in the Packet.
     */
    public void onDataPacket(NetworkManager networkManager, S35PacketUpdateTileEntity pkt) {
        // Only hit counters arrive in this packet. Inventories, results and rotation are not
        // updated here.
        readSyncableData(pkt.func_148857_g());
        this.setOutOfSync();
    }

    /**
     * Server-only: writes the NBT data to send to the client. Called when markBlockForUpdate is carried out.
     */
    public void writeSyncableData(NBTTagCompound nbt) {
        // Uses the key "Counter", which readSyncableData must read. The save format's "HitCount"
        // is not used here.
        NBTTagList hitCounters = new NBTTagList();
        // TODO: fix this to be like normal read/write
        for(String player : this.hitCounters.keySet()) {
            NBTTagCompound newNBT = new NBTTagCompound();
            int counter = 1;
            if (this.hitCounters.get(player) != null) {
                counter = this.hitCounters.get(player);
            }

            newNBT.func_74778_a("Player", player);
            newNBT.func_74768_a("Counter", counter);
            hitCounters.func_74742_a(newNBT);
        }

        nbt.func_74782_a("HitCounters", hitCounters);
    }

    /**
     * Client-only: reads the NBT data sent from the server.
     */
    public void readSyncableData(NBTTagCompound nbt) {
        NBTTagList progressCounters = nbt.func_150295_c("HitCounters", 10);
        // Entries overwrite by name. Names the server no longer sends keep their old client-side
        // value.
        for(int i = 0; i < progressCounters.func_74745_c(); i++) {
            NBTTagCompound tag = progressCounters.func_150305_b(i);
            String name = tag.func_74779_i("Player");
            int timer = tag.func_74762_e("Counter");
            hitCounters.put(name, timer);
        }
    }

    public Packet func_145844_m()
    {
        NBTTagCompound syncData = new NBTTagCompound();
        this.writeSyncableData(syncData);
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
    }
}
