/*
 * Backs an item's inventory with an array of stacks that is mirrored into the item's tag as an
 * "Items" list of per-slot compounds. Instances are created through get, which reuses a live
 * inventory for the same stack, so the container and its slots share one array. readFromNBT
 * replaces the array from the tag and writeToNBT rebuilds the list from the array, so changes to
 * the array reach the tag only when writeToNBT runs.
 */
package com.teltavel.guffcore.carrycase;

import com.teltavel.guffcore.utility.TaggingUtility;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemStackInventory implements IInventory {
    /**
     * Keys and values are held weakly, so a stack and its inventory are dropped once nothing else
     * references them.
     */
    private static final WeakHashMap<ItemStack, WeakReference<ItemStackInventory>> inventoryCache = new WeakHashMap<ItemStack, WeakReference<ItemStackInventory>>();
    public ItemStack theItem;
    public ItemStack[] inventoryStacks;
    public static String KEY_ITEMS = "Items";
    public static String KEY_SLOT = "Slot";

    private ItemStackInventory(ItemStack stack) {
        this.theItem = stack;
        // The array length is fixed at the item's slot count; readFromNBT keeps that length.
        this.inventoryStacks = new ItemStack[((ItemInventory) stack.func_77973_b()).numberOfSlots];
        if (theItem.func_77978_p() == null) {
            theItem.func_77982_d(new NBTTagCompound());
        }
        if (!theItem.func_77978_p().func_74764_b(KEY_ITEMS)) {
            // A tag without the list gets an empty one written first, before the read that
            // follows.
            writeToNBT(theItem.func_77978_p());
        }
        readFromNBT(theItem.func_77978_p());
    }

    public static ItemStackInventory get(ItemStack stack) {
        WeakReference<ItemStackInventory> ref = inventoryCache.get(stack);
        // A cleared reference is treated as a miss, and a fresh inventory is built and cached.
        ItemStackInventory cached = ref == null ? null : ref.get();
        if (cached != null) {
            return cached;
        }
        else {
            ItemStackInventory ret = new ItemStackInventory(stack);
            inventoryCache.put(stack, new WeakReference<ItemStackInventory>(ret));
            return ret;
        }
    }

    public void func_70295_k_() {
        readFromNBT(theItem.func_77978_p());
    }

    @Override
    public void func_70305_f() {
        writeToNBT(theItem.func_77978_p());
    }

    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList itemsList = new NBTTagList();
        // Empty slots are left out; each stored stack records its index as a byte under KEY_SLOT.
        for (int i = 0; i < inventoryStacks.length; i++) {
            if (inventoryStacks[i] != null) {
                NBTTagCompound itemInSlot = new NBTTagCompound();
                itemInSlot.func_74774_a(KEY_SLOT, (byte) i);
                inventoryStacks[i].func_77955_b(itemInSlot);
                itemsList.func_74742_a(itemInSlot);
            }
        }
        nbt.func_74782_a(KEY_ITEMS, itemsList);
    }

    public void readFromNBT(NBTTagCompound nbt) {
        NBTTagList itemsList = nbt.func_150295_c(KEY_ITEMS, 10);
        // The array is rebuilt, so slots absent from the list end up empty instead of keeping
        // their old stacks.
        inventoryStacks = new ItemStack[((ItemInventory) theItem.func_77973_b()).numberOfSlots];

        for (int i = 0; i < itemsList.func_74745_c(); i++) {
            NBTTagCompound itemInSlot = itemsList.func_150305_b(i);
            byte slotIndex = itemInSlot.func_74771_c("Slot");

            // Entries whose slot byte is outside 0 to length-1 are dropped.
            if (slotIndex >= 0 && slotIndex < inventoryStacks.length) {
                inventoryStacks[slotIndex] = ItemStack.func_77949_a(itemInSlot);
            }
        }
    }

    @Override
    public int func_70302_i_() {
        return inventoryStacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return inventoryStacks[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        if (inventoryStacks[slot] != null) {
            // A request for at least the whole stack hands over the stack itself; otherwise it is
            // split, so 10 items and an amount of 4 return 4 and leave 6.
            if (inventoryStacks[slot].field_77994_a <= amount) {
                ItemStack result = inventoryStacks[slot];
                inventoryStacks[slot] = null;
                return result;
            }
            else {
                ItemStack result = inventoryStacks[slot].func_77979_a(amount);
                // Clears the slot if the split left zero items.
                if (inventoryStacks[slot].field_77994_a == 0) {
                    inventoryStacks[slot] = null;
                }
                return result;
            }
        }
        else {
            return null;
        }
    }

    public ItemStack func_70304_b(int slot) {
        if (inventoryStacks[slot] != null) {
            ItemStack stack = inventoryStacks[slot];
            inventoryStacks[slot] = null;
            return stack;
        }
        else {
            return null;
        }
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        inventoryStacks[slot] = stack;

        // The stored stack is trimmed in place to the limit of 64, so setting 80 items keeps 64.
        if (stack != null && stack.field_77994_a > this.func_70297_j_()) {
            stack.field_77994_a = this.func_70297_j_();
        }
    }

    @Override
    public String func_145825_b() {
        // The name is read from the item's own tag through TaggingUtility.
        return TaggingUtility.getString(theItem, "itemInfo", "inventoryName");
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    public void func_70296_d() {}

    @Override
    public boolean func_145818_k_() {
        return true;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Delegates to the item's isItemValid, which refuses only the holding stack itself.
        return ((ItemInventory) theItem.func_77973_b()).isItemValid(this.theItem, stack);
    }
}
