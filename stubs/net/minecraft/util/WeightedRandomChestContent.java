// Stand-in for Minecraft 1.7.10's WeightedRandomChestContent (the host): only what this project calls.
package net.minecraft.util;

import net.minecraft.item.ItemStack;

/** One chest loot entry: a stack, how many of it (min..max) and its weight. */
public class WeightedRandomChestContent {
    /** theItemId: the loot stack */
    public ItemStack field_76297_b;
    public final int minCount, maxCount, weight;

    public WeightedRandomChestContent(ItemStack stack, int minCount, int maxCount, int weight) {
        field_76297_b = stack;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.weight = weight;
    }
}
