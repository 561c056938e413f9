package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.NamedItemGuide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Fletching recipes. A knife on placed logs fletches the vertical 3x3 slice of logs: one log of a
 * wood gives arrow shafts, two its unstrung shortbow, three its unstrung longbow. An unstrung bow
 * used with a bowstring in the inventory becomes the bow.
 */
public class FletchingRecipeManager {
	private static FletchingRecipeManager instance;

	private final List<ICraftingRecipe> recipes = new ArrayList<ICraftingRecipe>();

	public static FletchingRecipeManager getInstance() {
		if (instance == null)
			instance = new FletchingRecipeManager();
		return instance;
	}

	private FletchingRecipeManager() {
		ItemStack bowstring = new ItemStack(ItemLibrary.itemBowstring);
		for (Material wood : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
			String name = wood.getName();
			ItemStack log = BlockLibrary.blockLog.getBlock(name);
			int level = wood.getLevel();
			double exp = wood.getExp();
			add("Arrow Shafts", ItemLibrary.itemArrowShaft.getItem("arrowshaft", 15), exp / 5.0, level, log);
			ItemStack shortbow = ItemLibrary.itemShortbowUnstrung.getItem(name);
			ItemStack longbow = ItemLibrary.itemLongbowUnstrung.getItem(name);
			add("Shortbows", shortbow, exp, Math.min(SkillBase.MAX_LEVEL, level + 5), log, log);
			add("Longbows", longbow, exp * 1.5, Math.min(SkillBase.MAX_LEVEL, level + 10), log, log, log);
			string(ItemLibrary.getBow(name, "shortbow"), shortbow, bowstring, exp, Math.min(SkillBase.MAX_LEVEL, level + 5));
			string(ItemLibrary.getBow(name, "longbow"), longbow, bowstring, exp * 1.5, Math.min(SkillBase.MAX_LEVEL, level + 10));
		}
	}

	private void add(String category, ItemStack out, double exp, int level, ItemStack... logs) {
		recipes.add(new CraftingShapelessRecipe(out, Arrays.asList(logs), SkillBase.fletching, exp, level));
		SkillBase.fletching.getSkillGuide().addGuideObject(category, new NamedItemGuide(level, out, exp,
				"Able to fletch %ss\nUse a knife on " + logs.length + " " + logs[0].func_82833_r() + (logs.length > 1 ? "s" : "") + "\nin a vertical 3x3 square"));
	}

	private void string(Item bow, ItemStack unstrung, ItemStack bowstring, double exp, int level) {
		if (bow != null)
			recipes.add(new CraftingShapelessRecipe(new ItemStack(bow), Arrays.asList(bowstring, unstrung), SkillBase.fletching, exp, level));
	}

	/** The first recipe the grid matches that the grid's player has the Fletching level for. */
	public ICraftingRecipe findMatchingRecipe(InventoryCraftingItem inv) {
		return findMatchingRecipe(inv, SkillBase.fletching, PlayerTracker.getPlayer(inv.thePlayer).getSkillList().getSkill(SkillBase.fletching).getEffectiveLevel());
	}

	/**
	 * The first recipe the grid matches whose level is at most the given one; every recipe here
	 * trains the given skill, Fletching.
	 */
	public ICraftingRecipe findMatchingRecipe(InventoryCraftingItem inv, SkillBase skill, int level) {
		for (ICraftingRecipe recipe : recipes)
			if (recipe.matches(inv) && level >= recipe.getLevelRequirement())
				return recipe;
		return null;
	}

	public int getRecipeLevel(ICraftingRecipe recipe) {
		return recipe.getLevelRequirement();
	}
}
