/*
 * Holds one drop-table entry, with a weight whose sign sets its kind.
 */
package com.teltavel.guffcore.drops;

import net.minecraft.item.ItemStack;

public class Drop {
    public ItemStack drop;
    public int minChance;
    public int maxChance;
    public float weight;
    public String name;
    public boolean isAlwaysDrop = false;
    public boolean isBonusDrop = false;
    public int entityID;

    public Drop(ItemStack drop, int min, int max, float weight, String name, int entityID) {
        this.drop = drop;
        this.minChance = min;
        this.maxChance = max;
        // Weight -2 gives a bonus drop of weight 2, 0 an always drop, and any positive weight a
        // primary drop; only the absolute value is kept.
        this.isBonusDrop = weight < 0;
        this.isAlwaysDrop = isBonusDrop ? false : weight == 0;
        this.weight = Math.abs(weight);
        this.name = name;
        this.entityID = entityID;
    }

    public Drop copy() {
        // Negating a bonus weight back keeps the copy's flags.
        return new Drop(drop.func_77946_l(), minChance, maxChance, isBonusDrop ? -weight : weight, name, entityID);
    }
}
