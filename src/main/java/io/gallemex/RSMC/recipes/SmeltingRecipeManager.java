package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.NamedItemGuide;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * The smelter's recipes: each metal's bar from its ores and coal, bars from scrap of the same
 * metal, jewellery from a bar, a cut gem and a mould (the mould comes back out), and charged orbs
 * from glass and a rune of the same element.
 */
public class SmeltingRecipeManager {
	private static SmeltingRecipeManager instance;

	/** metal: ores: lumps of coal. */
	private static final String[] BARS = {"bronze:copper,tin:0", "iron:iron:0", "silver:silver:0", "steel:iron:2", "gold:gold:0",
			"mithril:mithril:4", "adamant:adamantite:6", "rune:runite:8", "dragon:dragonite:8"};
	/** Jewellery made with each mould, and the share of the gem's experience it gives. */
	private static final String[] JEWELRY = {"ring", "necklace", "bracelet", "amuletUnstrung"};
	private static final String[] MOULDS = {"ring", "necklace", "bracelet", "amulet"};
	private static final double[] JEWELRY_EXP = {0.8, 1.1, 1.2, 1.3};

	private final List<ISmeltingRecipe> recipes = new ArrayList<ISmeltingRecipe>();

	public static SmeltingRecipeManager getInstance() {
		if (instance == null)
			instance = new SmeltingRecipeManager();
		return instance;
	}

	private SmeltingRecipeManager() {
		for (String bar : BARS)
			addBar(bar.split(":"));
		for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			int level = LevelHelper.getSmithingLevel(metal.getLevel());
			recipes.add(new SmeltingRecipeScrap(ItemLibrary.itemBar.getItem(metal.getName()), ItemLibrary.itemScrapMetal.getItem(metal.getName()), level, LevelHelper.getSmeltingTicks(metal.getLevel()), metal.getExp()));
		}
		for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
			// Like the jewellery's colour: silver below level 20, black from 80, gold between.
			String metal = gem.getLevel() < 20 ? "silver" : gem.getLevel() >= 80 ? "black" : "gold";
			for (int i = 0; i < JEWELRY.length; i++) {
				ItemStack mould = ItemLibrary.itemMould.getItem(MOULDS[i]);
				ItemStack jewelry = ItemLibrary.itemJewelry.getItem(JEWELRY[i] + "_" + gem.getName());
				if (mould == null || jewelry == null)
					continue;
				List<ItemStack> in = Arrays.asList(ItemLibrary.itemBar.getItem(metal), ItemLibrary.itemGem.getItem(gem.getName()), mould);
				recipes.add(new SmeltingShapelessRecipe(new ItemStack[]{jewelry, mould}, in, SkillBase.crafting, gem.getExp() * JEWELRY_EXP[i], Math.min(SkillBase.MAX_LEVEL, gem.getLevel() + i)));
			}
		}
		for (Material orb : MaterialRegistry.getEntries(EnumMaterial.ORB)) {
			ItemStack rune = ItemLibrary.itemRune.getItem(orb.getName());
			if (rune != null)
				recipes.add(new SmeltingShapelessRecipe(ItemLibrary.itemOrb.getItem(orb.getName()), Arrays.asList(new ItemStack(Blocks.field_150359_w), rune), SkillBase.crafting, orb.getExp(), orb.getLevel()));
		}
	}

	/** A bar from its ores and coal; skipped when the metal or an ore is not registered. */
	private void addBar(String[] entry) {
		Material metal = MaterialRegistry.getEntry(EnumMaterial.METAL, entry[0]);
		if (metal == null)
			return;
		List<ItemStack> in = new ArrayList<ItemStack>();
		for (String ore : entry[1].split(",")) {
			Material oreMaterial = MaterialRegistry.getEntry(EnumMaterial.ORE, ore);
			if (oreMaterial == null || oreMaterial.dropOverride())
				return;
			in.add(ItemLibrary.itemOre.getItem(ore));
		}
		for (int i = Integer.parseInt(entry[2]); i > 0; i--)
			in.add(new ItemStack(Items.field_151044_h));
		ItemStack bar = ItemLibrary.itemBar.getItem(metal.getName());
		int level = LevelHelper.getSmithingLevel(metal.getLevel());
		// Iron ore alone is brittle: half of its smelts fail, a percent less per level above the
		// requirement (SmeltingShapelessRecipe.getSuccessRate).
		double success = metal.getName().equals("iron") ? 0.5 : 1.0;
		recipes.add(new SmeltingShapelessRecipe(bar, success, in, SkillBase.smithing, metal.getExp(), level));
		SkillBase.smithing.getSkillGuide().addGuideObject("Smelting", new NamedItemGuide(level, bar, metal.getExp(), "Able to smelt %ss\nUses " + CraftingRecipeManager.describe(in.toArray(new ItemStack[0]))));
	}

	/** The first recipe the grid matches whose level the inventory's owner has; null if none. */
	public ISmeltingRecipe findMatchingRecipe(InventoryIndividual inv) {
		for (ISmeltingRecipe recipe : recipes)
			if (recipe.matches(inv) && recipe.getSkillToUpdate(inv.getOwningPlayer()).getEffectiveLevel() >= recipe.getRequiredLevel())
				return recipe;
		return null;
	}

	/** The result of findMatchingRecipe for the grid, or null. */
	public ItemStack[] findMatchingItemStacks(InventoryIndividual inv) {
		ISmeltingRecipe recipe = findMatchingRecipe(inv);
		return recipe == null ? null : recipe.getCraftingResult(inv);
	}
}
