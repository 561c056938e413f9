/*
 * Exposes a smelting recipe through the RecipeAdapter interface. Width, height and input are each
 * forwarded straight to the wrapped recipe, with no conversion.
 */
package io.gallemex.RSMC.skill.guide;

import io.gallemex.RSMC.recipes.ISmeltingRecipe;

import net.minecraft.item.ItemStack;

public class RecipeAdapterSmelting implements RecipeAdapter {
    private ISmeltingRecipe mRecipe;

    public RecipeAdapterSmelting(ISmeltingRecipe smeltingRecipe) {
        mRecipe = smeltingRecipe;
    }

    @Override
    public int getWidth() {
        return mRecipe.getWidth();
    }

    @Override
    public int getHeight() {
        return mRecipe.getHeight();
    }

    @Override
    public ItemStack[] getInput() {
        return mRecipe.getRecipeInput();
    }
}
