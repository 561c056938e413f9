/*
 * A slot in the case's inventory that refuses the case stack itself and otherwise defers to the
 * item's isItemValid rule.
 */
package com.teltavel.guffcore.carrycase;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotCustom extends Slot {
    private ItemStack theItem;

    public SlotCustom(ItemStackInventory inventory, int id, int x, int y) {
        super(inventory, id, x, y);
        this.theItem = inventory.theItem;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        if (stack == theItem) return false;
        return ((ItemInventory) theItem.func_77973_b()).isItemValid(theItem, stack);
    }
}
