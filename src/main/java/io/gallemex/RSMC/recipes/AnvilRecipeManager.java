package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.GuideRepair;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.text.WordUtils;

/**
 * The smithing anvil's recipes. Per metal: every tool, weapon and armour piece from bar patterns
 * (one bar per started unit of the item's weight, surplus mass given back as scrap), nails,
 * links and arrowheads, and repairs with the metal's bar. Per gem: trimming with the cut gem;
 * and one untrimming recipe.
 */
public class AnvilRecipeManager {
	private static AnvilRecipeManager instance;

	/** Patterns by item type: B a bar, S a stick, L a metal link. */
	private static final String[][] PATTERNS = {
			{"sword", "B", "B", "S"}, {"scimitar", " B", "B ", "S "}, {"hoe", "BB", " S", " S"},
			{"spade", "B", "S", "S"}, {"pickaxe", "BBB", " S ", " S "}, {"hatchet", "BB", "BS", " S"},
			{"hammer", "BBB", " S "}, {"helmet", "BBB", "B B"}, {"helmetFull", "BBB", "BBB"},
			{"chest", "B B", "BBB", "BBB"}, {"legs", "BBB", "B B", "B B"}, {"skirt", " B ", "BBB", "BBB"},
			{"boots", "B B", "B B"}, {"chain", "L L", "LLL", "LLL"}};

	private final List<IAnvilRecipe> recipes = new ArrayList<IAnvilRecipe>();

	public static AnvilRecipeManager getInstance() {
		if (instance == null)
			instance = new AnvilRecipeManager();
		return instance;
	}

	private AnvilRecipeManager() {
		for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL))
			addMetalRecipes(metal);
		for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM))
			recipes.add(new AnvilRecipeTrimming(ItemLibrary.itemGem.getItem(gem.getName()), WordUtils.capitalize(gem.getName()) + " Trim", gem.getMaterialColor(), gem.getLevel()));
		recipes.add(new AnvilRecipeUntrimming());
	}

	private void addMetalRecipes(Material metal) {
		String name = metal.getName();
		ItemStack bar = ItemLibrary.itemBar.getItem(name);
		ItemStack link = ItemLibrary.itemMetalLinks.getItem(name);
		int smithing = LevelHelper.getSmithingLevel(metal.getLevel());
		// Smithing pays twice the bar's smelting experience per bar used.
		double expPerBar = 2.0 * metal.getExp();

		for (String[] pattern : PATTERNS) {
			Item item = ItemLibrary.getMetalItem(name, pattern[0]);
			if (item == null)
				continue;
			int bars = 0;
			ItemStack[] cells = new ItemStack[pattern[1].length() * (pattern.length - 1)];
			for (int row = 1; row < pattern.length; row++) {
				for (int col = 0; col < pattern[row].length(); col++) {
					char c = pattern[row].charAt(col);
					cells[col + (row - 1) * pattern[1].length()] = c == 'B' ? bar : c == 'L' ? link : c == 'S' ? new ItemStack(Items.field_151055_y) : null;
					bars += c == 'B' || c == 'L' ? 1 : 0;
				}
			}
			int level = Math.min(SkillBase.MAX_LEVEL, smithing + bars - 1);
			recipes.add(new AnvilShapedRecipe(pattern[1].length(), pattern.length - 1, cells, new ItemStack(item), SkillBase.smithing, expPerBar * bars, level, true));
			recipes.add(new AnvilRecipeRepair(item, bar, metal.getExp(), smithing));
		}
		// Small parts: one bar anywhere (shapeless) gives 8 nails, a row of two bars 2 links, a
		// column of two 10 arrowheads.
		recipes.add(new AnvilShapelessRecipe(ItemLibrary.itemNails.getItem(name, 8), Arrays.asList(bar), SkillBase.smithing, expPerBar, smithing, false));
		recipes.add(new AnvilShapedRecipe(2, 1, new ItemStack[]{bar, bar}, ItemLibrary.itemMetalLinks.getItem(name, 2), SkillBase.smithing, expPerBar * 2, smithing, false));
		recipes.add(new AnvilShapedRecipe(1, 2, new ItemStack[]{bar, bar}, ItemLibrary.itemArrowhead.getItem(name, 10), SkillBase.smithing, expPerBar * 2, smithing, false));

		SkillBase.smithing.getSkillGuide().addGuideObject("Repairing", new GuideRepair(WordUtils.capitalize(name), smithing, metal.getExp(), bar, "Able to repair " + name + " items with " + name + " bars"));
	}

	/** The first recipe the grid matches whose level the inventory's owner has; null if none. */
	public IAnvilRecipe findMatchingRecipe(InventoryIndividual inv) {
		for (IAnvilRecipe recipe : recipes)
			if (recipe.matches(inv) && recipe.getSkillToUpdate(inv.getOwningPlayer()).getEffectiveLevel() >= recipe.getRequiredLevel())
				return recipe;
		return null;
	}

	/** The result of findMatchingRecipe for the grid, or null. */
	public ItemStack[] findMatchingItemStacks(InventoryIndividual inv) {
		IAnvilRecipe recipe = findMatchingRecipe(inv);
		return recipe == null ? null : recipe.getCraftingResult(inv);
	}
}
