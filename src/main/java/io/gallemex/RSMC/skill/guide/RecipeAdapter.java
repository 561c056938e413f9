package io.gallemex.RSMC.skill.guide;

import net.minecraft.item.ItemStack;

/** A recipe's input grid, row-major, getWidth() by getHeight(), for display. */
public interface RecipeAdapter {
    int getWidth();

    int getHeight();

    ItemStack[] getInput();
}
