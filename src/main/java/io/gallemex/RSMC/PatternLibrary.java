/*
 * Builds the block layouts that skill materials are checked against and stores one per material
 * kind in the pattern registry. Shared PatternItem objects are placed into 2D arrays that are
 * wrapped in Pattern2D. Each grid leaves its centre cell null and is registered under exactly one
 * EnumMaterial key. loadLibrary reads BlockLibrary.blockPlanks, so it must run after
 * BlockLibrary.loadLibrary, as RSMC.preInit does.
 */
package io.gallemex.RSMC;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.pattern.BlockPatternItem;
import io.gallemex.RSMC.pattern.OptionalPatternItem;
import io.gallemex.RSMC.pattern.Pattern2D;
import io.gallemex.RSMC.pattern.PatternItem;
import io.gallemex.RSMC.pattern.VanillaMaterialPatternItem;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.PatternRegistry;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

public class PatternLibrary {
	public static void loadLibrary() {
		// The four items are built once and the same instances fill every grid cell that uses
		// them, rather than one object per cell.
		PatternItem planks = new BlockPatternItem(BlockLibrary.blockPlanks);
		PatternItem dirt = new BlockPatternItem(Blocks.field_150346_d);
		PatternItem water = new VanillaMaterialPatternItem(
				Material.field_151586_h, new ItemStack(Blocks.field_150355_j));
		// dirtOrWater combines the dirt and water items into one cell item. Only the tree grid
		// uses it, so CROP, BUSH, FRUIT and HERB accept the dirt item alone.
		PatternItem dirtOrWater = new OptionalPatternItem(dirt, water, 1);

		// A 7x7 grid: a border of 24 plank cells around a 5x5 interior. The interior has 24
		// dirtOrWater cells and a null centre at row 3, column 3.
		PatternItem[][] treePattern = {
				{ planks, planks, planks, planks, planks, planks, planks },
				{ planks, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater,
						dirtOrWater, planks },
				{ planks, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater,
						dirtOrWater, planks },
				{ planks, dirtOrWater, dirtOrWater, null, dirtOrWater,
						dirtOrWater, planks },
				{ planks, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater,
						dirtOrWater, planks },
				{ planks, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater,
						dirtOrWater, planks },
				{ planks, planks, planks, planks, planks, planks, planks } };

		// A 5x5 grid: a 16-cell plank border around a 3x3 ring of 8 dirt cells with a null centre,
		// so it is smaller than the tree, fruit and bush grids.
		PatternItem[][] herbPattern = {
				{ planks, planks, planks, planks, planks },
				{ planks, dirt, dirt, dirt, planks },
				{ planks, dirt, null, dirt, planks },
				{ planks, dirt, dirt, dirt, planks },
				{ planks, planks, planks, planks, planks } };

		// The fruit grid and the bush grid below have identical contents: a 7x7 plank border
		// around 24 dirt cells and a null centre. Each is its own array, though, and each is
		// registered under a different key.
		PatternItem[][] fruitPattern = {
				{ planks, planks, planks, planks, planks, planks, planks },
				{ planks, dirt, dirt, dirt, dirt, dirt, planks },
				{ planks, dirt, dirt, dirt, dirt, dirt, planks },
				{ planks, dirt, dirt, null, dirt, dirt, planks },
				{ planks, dirt, dirt, dirt, dirt, dirt, planks },
				{ planks, dirt, dirt, dirt, dirt, dirt, planks },
				{ planks, planks, planks, planks, planks, planks, planks } };

		PatternItem[][] bushPattern = {
				{ planks, planks, planks, planks, planks, planks, planks },
				{ planks, dirt, dirt, dirt, dirt, dirt, planks },
				{ planks, dirt, dirt, dirt, dirt, dirt, planks },
				{ planks, dirt, dirt, null, dirt, dirt, planks },
				{ planks, dirt, dirt, dirt, dirt, dirt, planks },
				{ planks, dirt, dirt, dirt, dirt, dirt, planks },
				{ planks, planks, planks, planks, planks, planks, planks } };

		// The crop grid is the only one with no plank border. It is a 3x3 ring of 8 dirt cells
		// around a null centre.
		PatternItem[][] cropPattern = { { dirt, dirt, dirt },
				{ dirt, null, dirt }, { dirt, dirt, dirt } };

		// Each kind gets its own Pattern2D. The tree layout is stored under LUMBER, not under a
		// key named after trees.
		PatternRegistry.registerPattern(EnumMaterial.CROP, new Pattern2D(
				cropPattern));
		PatternRegistry.registerPattern(EnumMaterial.BUSH, new Pattern2D(
				bushPattern));
		PatternRegistry.registerPattern(EnumMaterial.FRUIT, new Pattern2D(
				fruitPattern));
		PatternRegistry.registerPattern(EnumMaterial.LUMBER, new Pattern2D(
				treePattern));
		PatternRegistry.registerPattern(EnumMaterial.HERB, new Pattern2D(
				herbPattern));
	}

}
