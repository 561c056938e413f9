/*
 * init fills two static lookup tables keyed by vanilla Item. The RSMC side comes from ItemLibrary
 * and BlockLibrary, looked up by material and part name or by name, so those must already be
 * filled.
 */
package io.gallemex.RSMC.registry;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Vanilla items and blocks with their RSMC counterparts, used to swap world loot. values swaps
 * the item and keeps count and damage; valuesWithMeta gives a whole stack.
 */
public class ReplacementRegistry {
	/**
	 * Both maps are public and mutable. A later put for the same key replaces the earlier mapping.
	 */
	public static Map<Item, Item> values = new HashMap<Item, Item>();
	public static Map<Item, ItemStack> valuesWithMeta = new HashMap<Item, ItemStack>();

	/** Runs after blocks and items exist. */
	public static void init() {
		// Each line maps a vanilla item to the RSMC item for a metal name and a part name, e.g.
		// "iron" and "sword". The looked-up value is stored as returned.
		values.put(Items.field_151040_l, ItemLibrary.getMetalItem("iron", "sword"));
		values.put(Items.field_151035_b, ItemLibrary.getMetalItem("iron", "pickaxe"));
		values.put(Items.field_151037_a, ItemLibrary.getMetalItem("iron", "spade"));
		values.put(Items.field_151036_c, ItemLibrary.getMetalItem("iron", "hatchet"));
		values.put(Items.field_151028_Y, ItemLibrary.getMetalItem("iron", "helmet"));
		values.put(Items.field_151030_Z, ItemLibrary.getMetalItem("iron", "chest"));
		values.put(Items.field_151165_aa, ItemLibrary.getMetalItem("iron", "legs"));
		values.put(Items.field_151167_ab, ItemLibrary.getMetalItem("iron", "boots"));
		values.put(Items.field_151010_B, ItemLibrary.getMetalItem("gold", "sword"));
		values.put(Items.field_151171_ah, ItemLibrary.getMetalItem("gold", "chest"));
		values.put(Items.field_151050_s, ItemLibrary.getMetalItem("bronze", "pickaxe"));
		values.put(Items.field_151049_t, ItemLibrary.getMetalItem("bronze", "hatchet"));

		// These targets need a specific damage value as well as an item, so each is stored as a
		// whole ItemStack fetched by name.
		valuesWithMeta.put(Items.field_151042_j, ItemLibrary.itemBar.getItem("iron"));
		valuesWithMeta.put(Items.field_151043_k, ItemLibrary.itemBar.getItem("gold"));
		valuesWithMeta.put(Items.field_151045_i, ItemLibrary.itemGemUncut.getItem("diamond"));
		valuesWithMeta.put(Items.field_151034_e, ItemLibrary.itemFruit.getItem("apple"));
		// The block is turned into its Item first because both maps are keyed by Item. Its target
		// is a block stack from BlockLibrary.
		valuesWithMeta.put(Item.func_150898_a(Blocks.field_150345_g), BlockLibrary.blockSapling.getBlock("normal"));
	}
}
