package com.teltavel.guffcore.scripting;

import cpw.mods.fml.common.registry.GameData;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Item lookups for scripts, e.g. ItemWrapper.getItemStack("minecraft:bone", 2, 0).
 */
public class ItemWrapper {
    /**
     * Returns null when no item has that registry name.
     */
    public static ItemStack getItemStack(String name, int amount, int meta) {
        Item item = GameData.getItemRegistry().func_82594_a(name);
        return item == null ? null : new ItemStack(item, amount, meta);
    }
}
