/*
 * Runs a per-player potion crucible that brews only while a burning campfire sits directly below
 * it. Each player's name keys a private InventoryCrucible and a tick counter in two maps. The
 * server tick advances each online player's counter until it reaches the level-scaled cook time,
 * then outputs a potion, grants herblore XP and clears the inputs. The counters are saved to disk
 * and also sent to clients through the update packet, but the two formats use different tag names.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.NumberUtils;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryCrucible;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.Collection;
import java.util.HashMap;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

public class TileEntityPotionCrucible extends TileEntityRSMC {
    /**
     * References the private inventories that are tracked per player
     */
    private HashMap<String, InventoryCrucible> inventoryPerPlayer = new HashMap<>();

    /**
     * References the cook times that are tracked per player
     */
    private HashMap<String, Integer> progressTimers = new HashMap<>();

    /**
     * Lazily creates and registers an inventory on first lookup, so even a query adds an entry
     * that func_145841_b will later save.
     */
    public InventoryCrucible getCrucibleInventory(String username) {
        InventoryCrucible ret = inventoryPerPlayer.get(username);
        if (ret == null) {
            ret = new InventoryCrucible(username, this);
            inventoryPerPlayer.put(username, ret);
        }
        return ret;
    }

    /**
     * Returns the map's live values view, so entries added later through getCrucibleInventory also
     * appear in it.
     */
    public Collection<InventoryCrucible> getAllInventories() {
        return inventoryPerPlayer.values();
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);

        // Type 10 selects compound entries; each one carries its owner's name under "Player".
        NBTTagList inventories = nbt.func_150295_c("Inventories", 10);

        for (int i = 0; i < inventories.func_74745_c(); ++i) {
            NBTTagCompound inventoryTag = inventories.func_150305_b(i);
            InventoryCrucible inv = InventoryCrucible.readFromStaticNBT(inventoryTag, this);
            inv.readFromNBT(inventoryTag);
            String name = inventoryTag.func_74779_i("Player");
            inventoryPerPlayer.put(name, inv);
        }

        NBTTagList cookTimers = nbt.func_150295_c("ProgressTimers", 10);

        for (int i = 0; i < cookTimers.func_74745_c(); ++i) {
            NBTTagCompound tag = cookTimers.func_150305_b(i);
            String name = tag.func_74779_i("Player");
            int counter = tag.func_74762_e("ProgressTime");
            progressTimers.put(name, counter);
        }

        // Keeps the whole loaded compound, which getTileCompound returns afterwards.
        setTagCompound(nbt);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);

        NBTTagList inventories = new NBTTagList();

        for (String s : inventoryPerPlayer.keySet()) {
            NBTTagCompound inventoryTag = new NBTTagCompound();
            getCrucibleInventory(s).writeToNBT(inventoryTag);
            inventories.func_74742_a(inventoryTag);
        }

        nbt.func_74782_a("Inventories", inventories);

        NBTTagList hitCounters = new NBTTagList();

        for (String player : progressTimers.keySet()) {
            NBTTagCompound newNBT = new NBTTagCompound();

            // A null timer value is saved as 1, not 0.
            int counter = 1;

            if (progressTimers.get(player) != null) {
                counter = progressTimers.get(player);
            }

            newNBT.func_74778_a("Player", player);
            newNBT.func_74768_a("ProgressTime", counter);
            hitCounters.func_74742_a(newNBT);
        }

        nbt.func_74782_a("ProgressTimers", hitCounters);
    }

    /**
     * Updates the crucible progress for each online player while the campfire below is burning.
     */
    @Override
    public void func_145845_h() {
        // Progress advances only when field_72995_K is false, the server side; clients get
        // counters only through packets.
        if (!field_145850_b.field_72995_K) {
            if (field_145850_b.func_147439_a(field_145851_c, field_145848_d - 1, field_145849_e) == BlockLibrary.blockCampfire) {
                // The cast relies on the campfire block below always holding a
                // TileEntityFiremaking.
                TileEntityFiremaking fire = (TileEntityFiremaking) field_145850_b.func_147438_o(field_145851_c, field_145848_d - 1, field_145849_e);

                if (fire.isBurning()) {
                    for (String s : inventoryPerPlayer.keySet()) {
                        // Players whose name PlayerTracker cannot resolve keep their counter
                        // frozen until they are found again.
                        if (PlayerTracker.getPlayer(s) != null) {
                            updateCrucibleProgress(s);
                        }
                    }
                }
            }
        }
    }

    public void updateCrucibleProgress(String player) {
        InventoryCrucible inv = getCrucibleInventory(player);

        // firstFreeSlot scans from slot 3, so any result above 0 means some output slot is empty;
        // -1 means all output slots are full.
        if (firstFreeSlot(inv) > 0) {
            // Slots 0, 1 and 2 hold the liquid, herb and ingredient, and all three must be
            // present.
            ItemStack liquid = inv.func_70301_a(0);
            ItemStack herb = inv.func_70301_a(1);
            ItemStack ingr = inv.func_70301_a(2);

            if (liquid != null && herb != null && ingr != null) {
                Skill herblore = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.herblore);
                int levelReq = ItemPotion.getRequiredLevel(liquid, herb, ingr);
                int level = herblore.getEffectiveLevel();

                // An under-levelled player makes no progress, and the counter stays where it was.
                if (level >= levelReq) {
                    ItemStack potion = ItemPotion.makePotion(liquid, herb, ingr, 3);

                    if (potion != null) {
                        int cookTime = 0;

                        if (progressTimers.containsKey(player)) {
                            cookTime = progressTimers.get(player);
                        }

                        // The counter starts at 0 for a player with no entry, so the first brewing
                        // tick stores 1.
                        cookTime++;

                        // For example, with a required time of 125, ticks 1 to 124 are stored, and
                        // tick 125 finishes the potion.
                        if (cookTime >= getRequiredCookTime(player)) {
                            Skill skill = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.herblore);

                            inv.mergeItems(potion, 3, 23, false);
                            double expLiquid = ItemLibrary.itemLiquid.getExp(liquid);
                            // The herb's damage value picks its name in idNameMap, and that name
                            // looks up the HERB material entry that supplies its XP.
                            double expHerb = MaterialRegistry.getEntry(EnumMaterial.HERB, ItemLibrary.itemHerb.idNameMap.get(herb.func_77960_j())).getExp();
                            double expIngr = IngredientRegistry.getIngredient(ingr).getExp();
                            // The three XP values are summed before LevelHelper.getPotionExp
                            // converts the total.
                            skill.addXP(LevelHelper.getPotionExp(expHerb + expLiquid + expIngr));

                            // Inputs are cleared and the counter is zeroed only after the potion
                            // is merged and XP is granted.
                            inv.clearInputs(player);
                            resetCookTime(player);
                        } else {
                            progressTimers.put(player, cookTime);
                            setOutOfSync();
                        }
                    }
                }
            }
        }
    }

    private int numFreeSlots(InventoryCrucible inv) {
        int count = 0;

        for (int i = 3; i < inv.func_70302_i_(); i++) {
            if (inv.func_70301_a(i) == null) {
                count++;
            }
        }

        return count;
    }

    private int firstFreeSlot(InventoryCrucible inv) {
        // Slots 0 to 2 are inputs, so the search for an empty output starts at 3.
        for (int i = 3; i < inv.func_70302_i_(); i++) {
            if (inv.func_70301_a(i) == null) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Resets the cook times back to 0 for the specified player.
     *
     * @param player the player to have their cook time reset
     */
    public void resetCookTime(String player) {
        progressTimers.put(player, 0);
    }

    /**
     * Also calls getCrucibleInventory, so asking about an unknown player creates an empty
     * inventory for them.
     */
    public int getRequiredCookTime(String s) {
        InventoryCrucible inv = getCrucibleInventory(s);

        ItemStack liquid = inv.func_70301_a(0);
        ItemStack herb = inv.func_70301_a(1);
        ItemStack ingr = inv.func_70301_a(2);

        if (liquid != null && herb != null && ingr != null) {
            SkillList skills = PlayerTracker.getPlayer(s).getSkillList();
            int level = skills.getSkill(SkillBase.herblore).getEffectiveLevel();
            int req = ItemPotion.getRequiredLevel(liquid, herb, ingr);
            // The time falls from 200 ticks as shiftedPercentage(level, req, 200) rises. For
            // example, a result of 0.5 gives ceil(200 - 75) = 125 ticks, and a result of 1 gives
            // the floor of 50.
            return (int) Math.ceil(200.0 - 150.0F * NumberUtils.shiftedPercentage(level, req, 200.0F));
        }

        // When an input is missing the method returns 1, so no herblore level is read.
        return 1;
    }

    public int getCrucibleProgress(String s) {
        // Unknown players report 0 without being added to the map.
        return progressTimers.get(s) == null ? 0 : progressTimers.get(s);
    }

    @Override
    public void resetProgress(String player) {
        resetCookTime(player);
        setOutOfSync();
    }

    /**
     * Notifies the world of a change here, queues a block update so func_145844_m's packet is sent
     * again, and marks the tile entity as changed for saving.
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
        // Entries are only overwritten, so a player missing from the packet keeps the client's old
        // value.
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

        for (String player : progressTimers.keySet()) {
            NBTTagCompound newNBT = new NBTTagCompound();

            int counter = 1;

            if (progressTimers.get(player) != null) {
                counter = progressTimers.get(player);
            }

            newNBT.func_74778_a("Player", player);
            // The sync packet stores the counter under "ProgressTimer", not the disk key
            // "ProgressTime", and readSyncableData must read the same key.
            newNBT.func_74768_a("ProgressTimer", counter);
            hitCounters.func_74742_a(newNBT);
        }

        nbt.func_74782_a("ProgressTimers", hitCounters);
    }

    /**
     * Reads data that is synced between the server and client.
     *
     * @param nbt the NBT tag compound to read data from
     */
    public void readSyncableData(NBTTagCompound nbt) {
        NBTTagList progressCounters = nbt.func_150295_c("ProgressTimers", 10);

        for (int i = 0; i < progressCounters.func_74745_c(); ++i) {
            NBTTagCompound tag = progressCounters.func_150305_b(i);
            String name = tag.func_74779_i("Player");
            int timer = tag.func_74762_e("ProgressTimer");
            progressTimers.put(name, timer);
        }
    }

    /**
     * Builds the packet that syncs the progress timers between the server and client.
     */
    @Override
    public Packet func_145844_m() {
        NBTTagCompound syncData = new NBTTagCompound();
        writeSyncableData(syncData);
        // The packet holds only the timers, so clients never receive the inventories through this
        // path.
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
    }
}
