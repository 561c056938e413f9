package com.teltavel.guffcore.api;

import net.minecraft.item.ItemStack;

/**
 * An item that works out its own coin value per stack. CVCalculator asks it instead of the value
 * lists.
 */
public interface IValueTaggable {
    int getCV(ItemStack stack);

    void setCV(ItemStack stack, int cv);
}
