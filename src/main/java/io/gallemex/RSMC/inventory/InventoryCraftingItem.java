/*
 * Holds 18 stacks in a fixed array for a Container and reports changes back to it through
 * func_75130_a. func_70298_a notifies the container whenever it removes anything. func_70299_a
 * notifies only for indices 0–8, and only when the container is not null. Reads through
 * func_70301_a and func_70304_b return the stored stack and leave the array untouched.
 */
package io.gallemex.RSMC.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryCraftingItem implements IInventory {

    public EntityPlayer thePlayer;
    private Container eventHandler;


    public InventoryCraftingItem(EntityPlayer player, Container container) {

        super();
        this.thePlayer = player;
        this.eventHandler = container;
    }

    /**
     * Fixed at 18 slots; an index outside 0–17 throws ArrayIndexOutOfBoundsException.
     */
    private ItemStack[] inventoryItems = new ItemStack[18];

    public ItemStack[] getInventoryItems(){

        return inventoryItems;
    }

    @Override
    public int func_70302_i_() {
        return inventoryItems.length;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return inventoryItems[index];
    }

    @Override
    public ItemStack func_70298_a(int index, int amount) {
        if (inventoryItems[index] != null){
            // A stack of 5 asked for 8 is removed whole; asked for 2, two are split off and three
            // stay.
            if (inventoryItems[index].field_77994_a <= amount){
                ItemStack taken = inventoryItems[index];
                inventoryItems[index]=null;
                eventHandler.func_75130_a(this);
                return taken;
            }

            ItemStack taken = inventoryItems[index].func_77979_a(amount);

            if (inventoryItems[index].field_77994_a == 0)
                inventoryItems[index]=null;
            eventHandler.func_75130_a(this);
            return taken;
        }

        return null;

    }

    @Override
    public ItemStack func_70304_b(int index) {
        // Returns the stack without clearing its slot.
        return inventoryItems[index];
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        inventoryItems[index] = stack;
        // Only writes to indices 0–8 notify the container; indices 9–17 change without a callback.
        if (index < 9 && eventHandler != null)
        {
            eventHandler.func_75130_a(this);
        }
    }

    @Override
    public String func_145825_b() {
        return "";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {}

    @Override
    public boolean func_70300_a(EntityPlayer entityplayer) {
        return true;
    }

    @Override
    public void func_70295_k_() {}

    @Override
    public void func_70305_f() {}

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }
}
