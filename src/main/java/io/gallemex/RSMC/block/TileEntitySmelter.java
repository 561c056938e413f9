package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.NumberUtils;

import io.gallemex.RSMC.event.skill.SmeltItemEvent;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.ISmeltingRecipe;
import io.gallemex.RSMC.recipes.SmeltingRecipeManager;
import io.gallemex.RSMC.skill.Skill;

import java.util.Collection;
import java.util.HashMap;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraftforge.common.MinecraftForge;

/**
 * Keeps per-player inventories and cook timers, plus a rotation that is saved with the block.
 */
public class TileEntitySmelter extends TileEntityRSMC {
    /**
     * References the private inventories that are tracked per player.
     */
    private HashMap<String, InventoryIndividual> inventoryPerPlayer = new HashMap<>();

    /**
     * References the cook times that are tracked per player
     */
    private HashMap<String, Integer> cookTimers = new HashMap<>();

    private HashMap<String, ItemStack> resultMap = new HashMap<>();

    private int rotation;

    public TileEntitySmelter() {
    }

    /**
     * Sets the rotation returned by getRotation and saved under "Rotation".
     */
    public TileEntitySmelter(int i) {
        rotation = i;
    }

    /**
     * Gets the inventory associated with the specified user.
     * If the inventory is not found, a new one is created.
     *
     * @param username the username to look up
     * @return the inventory that corresponds to the username
     */
    public InventoryIndividual getSmelterInventory(String username) {
        InventoryIndividual ret = inventoryPerPlayer.get(username);
        if (ret == null) {
            ret = new InventoryIndividual(username, this);
            inventoryPerPlayer.put(username, ret);
        }
        return ret;
    }

    public Collection<InventoryIndividual> getAllInventories() {
        return inventoryPerPlayer.values();
    }

    /**
     * Reads the inventories, cook times and rotation from the NBT.
     *
     * @param nbt the NBT to read from
     */
    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);

        // Read the inventories from the disk.
        NBTTagList inventories = nbt.func_150295_c("Inventories", 10);

        for (int i = 0; i < inventories.func_74745_c(); ++i) {
            NBTTagCompound inventoryTag = inventories.func_150305_b(i);
            InventoryIndividual inv = InventoryIndividual.readFromStaticNBT(inventoryTag, this);
            inv.readFromNBT(inventoryTag);
            String name = inventoryTag.func_74779_i("Player");
            inventoryPerPlayer.put(name, inv);
        }

        // Read the cook times from the disk.
        NBTTagList cookTimers = nbt.func_150295_c("CookTimers", 10);

        for (int i = 0; i < cookTimers.func_74745_c(); ++i) {
            NBTTagCompound tag = cookTimers.func_150305_b(i);
            String name = tag.func_74779_i("Player");
            int counter = tag.func_74762_e("CookTime");
            this.cookTimers.put(name, counter);
        }

        // A tag without "Rotation" reads as 0.
        rotation = nbt.func_74762_e("Rotation");

        setTagCompound(nbt);
    }

    /**
     * Writes the inventories, cook times and rotation to the NBT.
     *
     * @param nbt the NBT to write to
     */
    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);

        // Write the inventories to the disk.
        NBTTagList inventories = new NBTTagList();

        // Every key already exists, so this lookup never adds an entry while the key set is being
        // iterated.
        for (String s : inventoryPerPlayer.keySet()) {
            NBTTagCompound inventoryTag = new NBTTagCompound();
            getSmelterInventory(s).writeToNBT(inventoryTag);
            inventories.func_74742_a(inventoryTag);
        }

        nbt.func_74782_a("Inventories", inventories);

        // Write the cook times to the disk.
        NBTTagList hitCounters = new NBTTagList();

        for (String player : cookTimers.keySet()) {
            NBTTagCompound newNBT = new NBTTagCompound();

            // A null timer entry is saved as 1.
            int counter = 1;

            if (cookTimers.get(player) != null) {
                counter = cookTimers.get(player);
            }

            newNBT.func_74778_a("Player", player);
            newNBT.func_74768_a("CookTime", counter);
            hitCounters.func_74742_a(newNBT);
        }

        nbt.func_74782_a("CookTimers", hitCounters);
        nbt.func_74768_a("Rotation", rotation);
    }

    /**
     * Updates the smelting progress for each inventory.
     */
    @Override
    public void func_145845_h() {
        // Runs on both sides, but updateSmeltingProgress only changes state on the server. Players
        // not returned by PlayerTracker are skipped and their timers stay frozen.
        for (String s : inventoryPerPlayer.keySet()) {
            if (PlayerTracker.getPlayer(s) != null) {
                // Only names already in inventoryPerPlayer reach here, so the inventory lookup
                // inside never modifies the key set being iterated.
                updateSmeltingProgress(s);
            }
        }
    }

    /**
     * Does nothing without a matching recipe or without room for its output. Timers, items and
     * experience change only on the server.
     */
    public void updateSmeltingProgress(String player) {
        InventoryIndividual inv = getSmelterInventory(player);
        if (inv == null)
            inv = new InventoryIndividual(player, this);

        SmeltingRecipeManager manager = SmeltingRecipeManager.getInstance();
        ItemStack[] recipeOutput = manager.findMatchingItemStacks(inv);

        // If there's no recipe or the output has no room, no need to process the tick.
        if (recipeOutput == null || !inv.outputHasRoom(recipeOutput))
            return;

        // A player with no timer starts at 1; otherwise the timer is the stored value plus one.
        int cookTime = 1;

        if (cookTimers.get(player) != null) {
            cookTime = cookTimers.get(player) + 1;
        }

        if (!field_145850_b.field_72995_K) {
            ISmeltingRecipe recipe = manager.findMatchingRecipe(inv);
            int required = getRequiredCookTime(player);
            Skill skill = recipe.getSkillToUpdate(player);
            double exp = recipe.getExperienceValue(inv);
            // The chance is compared with a uniform roll in [0, 1). A value of 1.0 or more always
            // succeeds, and 0.25 succeeds about one completion in four.
            double chance = recipe.getSuccessRate(inv, player);

            // When Pre is cancelled nothing is stored, so the timer stays at its last value and
            // completion is tried again on the next tick.
            if (cookTime >= required) {
                SmeltItemEvent pre = new SmeltItemEvent.Pre(PlayerTracker.getPlayer(player), recipeOutput, skill, exp, chance);
                MinecraftForge.EVENT_BUS.post(pre);

                if (!pre.isCanceled()) {
                    // Output, skill, experience and success are read back from Post, so its
                    // handlers can change any of them before they apply.
                    SmeltItemEvent post = new SmeltItemEvent.Post(PlayerTracker.getPlayer(player), recipeOutput, skill, exp, chance);
                    MinecraftForge.EVENT_BUS.post(post);

                    // Roll against the success chance; on success the outputs and experience are granted
                    if (field_145850_b.field_73012_v.nextDouble() <= post.success) {
                        for (ItemStack out : post.output) {
                            // Outputs go into slots 9 to 18.
                            inv.mergeItems(out, 9, 18, false);
                        }

                        post.skill.addXP(post.exp);
                    }

                    // Regardless of the outcome, the inputs are consumed
                    inv.clearInputs(player);
                    resetCookTime(player);
                }
            } else {
                cookTimers.put(player, cookTime);
                setOutOfSync();
            }
        }
    }

    /**
     * Sets the current cook time to the specified value for the specified player.
     *
     * @param player the player to have their cook time set
     * @param amount the cook time to set
     */
    public void setCookTime(String player, int amount) {
        // Does not call setOutOfSync, so clients are not resynced.
        cookTimers.put(player, amount);
    }

    /**
     * Resets the cook times back to 0 for the specified player.
     *
     * @param player the player to have their cook time reset
     */
    public void resetCookTime(String player) {
        // Resetting here always resyncs clients.
        cookTimers.put(player, 0);
        setOutOfSync();
    }

    /**
     * Gets the required cook time in ticks for the specified player.
     * The recipe's base cook time is reduced by up to 75% depending on the player's level,
     * then passed through the 'Ticks' event.
     *
     * @param s the name of the player in question
     * @return the required amount of ticks to cook the recipe, or 0 if no recipe matches
     */
    public int getRequiredCookTime(String s) {
        // May be null for a player PlayerTracker does not return. It is only passed into the
        // event.
        RSMCPlayer player = PlayerTracker.getPlayer(s);
        InventoryIndividual inv = getSmelterInventory(s);

        ISmeltingRecipe recipe = SmeltingRecipeManager.getInstance().findMatchingRecipe(inv);

        if (recipe == null)
            return 0;

        int level = recipe.getSkillToUpdate(s).getEffectiveLevel();
        int req = recipe.getRequiredLevel();
        int base = recipe.getCookTime(inv);
        // Example: a base of 80 ticks with a shifted percentage of 0.5 gives ceil(80 - 0.375 * 80)
        // = 50 ticks, and a percentage of 1 gives 20.
        int ret = (int) Math.ceil(base - (double) (0.75F * NumberUtils.shiftedPercentage(level, req, 99.0F)) * base);

        // Call the 'Ticks' event to modify the number of ticks required.
        SmeltItemEvent.Ticks ticks = new SmeltItemEvent.Ticks(player, recipe.getCraftingResult(inv), recipe.getSkillToUpdate(s), recipe.getExperienceValue(inv), recipe.getSuccessRate(inv, s), ret);

        MinecraftForge.EVENT_BUS.post(ticks);

        // Listeners may set any value. A value of 1 or less completes on the next update, because
        // the counted time is always at least 1.
        return ticks.requiredTicks;
    }

    /**
     * Gets the current cook progress for the specified player.
     * This returns the current number of ticks that have passed
     * for the specified player.
     *
     * @param s the player to have their cook progress queried
     * @return the current smelt time for the specified player
     */
    public int getCookProgress(String s) {
        // Returns 0 for players with no timer yet.
        return cookTimers.containsKey(s) ? cookTimers.get(s) : 0;
    }

    @Override
    public void resetProgress(String player) {
        resetCookTime(player);
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    /**
     * Notifies neighbours and marks the block for update, so the packet from func_145844_m is
     * resent. Also marks the tile entity as changed so it is saved.
     */
    private void setOutOfSync() {
        field_145850_b.func_147444_c(field_145851_c, field_145848_d, field_145849_e, func_145838_q());
        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        func_70296_d();
    }

    /**
     * Called whenever the client receives the sync packet built by func_145844_m.
     */
    @Override
    public void onDataPacket(NetworkManager net1, S35PacketUpdateTileEntity pkt) {
        // Only overwrites the timers named in the packet. Players missing from it keep their
        // current value here.
        readSyncableData(pkt.func_148857_g());
        setOutOfSync();
    }

    /**
     * Writes data that should be synced between the server and client.
     *
     * @param nbt the NBT tag compound to sync
     */
    public void writeSyncableData(NBTTagCompound nbt) {
        NBTTagList hitCounters = new NBTTagList();

        for (String player : cookTimers.keySet()) {
            NBTTagCompound newNBT = new NBTTagCompound();

            int counter = 1;

            if (cookTimers.get(player) != null) {
                counter = cookTimers.get(player);
            }

            newNBT.func_74778_a("Player", player);
            // Uses the same "CookTime" key as the disk format. A null entry is sent as 1.
            newNBT.func_74768_a("CookTime", counter);
            hitCounters.func_74742_a(newNBT);
        }

        nbt.func_74782_a("CookTimers", hitCounters);
    }

    /**
     * Reads data that is synced between the server and client.
     *
     * @param nbt the NBT tag compound to read data from
     */
    public void readSyncableData(NBTTagCompound nbt) {
        NBTTagList progressCounters = nbt.func_150295_c("CookTimers", 10);

        for (int i = 0; i < progressCounters.func_74745_c(); ++i) {
            NBTTagCompound tag = progressCounters.func_150305_b(i);
            String name = tag.func_74779_i("Player");
            int timer = tag.func_74762_e("CookTime");
            cookTimers.put(name, timer);
        }
    }

    /**
     * Builds the packet that syncs the cook times between the server and client.
     */
    @Override
    public Packet func_145844_m() {
        NBTTagCompound syncData = new NBTTagCompound();
        writeSyncableData(syncData);
        // Carries only the cook timers, not the inventories or the rotation.
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
    }
}
