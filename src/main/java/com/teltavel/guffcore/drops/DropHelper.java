/*
 * Gives every stack a weight of 1 and every weight a luck of 0; JsonHandlerDrop uses the weight
 * for string weights.
 */
package com.teltavel.guffcore.drops;

import net.minecraft.item.ItemStack;

public class DropHelper {
    public static float calculateWeight(ItemStack item) {
        return 1;
    }

    public static float calculateLuck(ItemStack item) {
        return calculateLuck(calculateWeight(item));
    }

    public static float calculateLuck(float weight) {
        return 0;
    }
}
