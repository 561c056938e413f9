package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.NamedItemGuide;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The recipes of the chisel and hammer crafting grid: potion merging and scrap combining, the
 * utility blocks and moulds, gem cutting, amulet stringing, spinning, battlestaves and arrows.
 * Each shapeless recipe is also listed in its skill's guide.
 */
public class CraftingRecipeManager {
	private static CraftingRecipeManager instance;

	private final List<ICraftingRecipe> recipes = new ArrayList<ICraftingRecipe>();

	public static CraftingRecipeManager getInstance() {
		if (instance == null)
			instance = new CraftingRecipeManager();
		return instance;
	}

	private CraftingRecipeManager() {
		recipes.add(new CraftingRecipePotion());
		recipes.add(new CraftingRecipeScrap());

		// The chisel matches at any damage and loses durability with each craft.
		ItemStack chisel = new ItemStack(ItemLibrary.itemChisel, 1, 32767);
		ItemStack cobble = new ItemStack(Blocks.field_150347_e);
		ItemStack bronze = ItemLibrary.itemBar.getItem("bronze");
		add("Utility", new ItemStack(BlockLibrary.blockSmelter), SkillBase.crafting, 10, 1, chisel, cobble, cobble, cobble, cobble, cobble, cobble, cobble, cobble);
		add("Utility", new ItemStack(BlockLibrary.blockAnvil), SkillBase.crafting, 10, 1, chisel, bronze, bronze, bronze, bronze, bronze);
		add("Utility", new ItemStack(BlockLibrary.blockPotionCrucible), SkillBase.crafting, 10, 1, chisel, bronze, bronze, bronze);
		String[] moulds = {"ring", "necklace", "bracelet", "amulet"};
		ItemStack sandstone = new ItemStack(Blocks.field_150322_A);
		for (int i = 0; i < moulds.length; i++) {
			ItemStack mould = ItemLibrary.itemMould.getItem(moulds[i]);
			if (mould == null)
				continue;
			ItemStack[] in = new ItemStack[i + 2];
			Arrays.fill(in, sandstone);
			in[0] = chisel;
			add("Utility", mould, SkillBase.crafting, 5, 1, in);
		}

		for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
			String name = gem.getName();
			add("Gems", ItemLibrary.itemGem.getItem(name), SkillBase.crafting, gem.getExp(), gem.getLevel(), chisel, ItemLibrary.itemGemUncut.getItem(name));
			add("Jewelry", ItemLibrary.itemJewelry.getItem("amulet_" + name), SkillBase.crafting, 4, Math.min(SkillBase.MAX_LEVEL, gem.getLevel() + 3),
					ItemLibrary.itemJewelry.getItem("amuletUnstrung_" + name), ItemLibrary.itemWoolBall.getItem("white"));
		}

		add("Spinning", ItemLibrary.itemWoolBall.getItem("white"), SkillBase.crafting, 2.5, 1, new ItemStack(Blocks.field_150325_L, 1, 32767));
		add("Spinning", new ItemStack(ItemLibrary.itemBowstring), SkillBase.crafting, 15, 10, ItemLibrary.itemCrop.getItem("flax"));

		for (Material orb : MaterialRegistry.getEntries(EnumMaterial.ORB)) {
			Item staff = ItemLibrary.getStaff(orb.getName());
			if (staff != null)
				add("Staves", new ItemStack(staff), SkillBase.crafting, orb.getExp(), orb.getLevel(), new ItemStack(ItemLibrary.itemStaffBasic), ItemLibrary.itemOrb.getItem(orb.getName()));
		}

		ItemStack shaft = ItemLibrary.itemArrowShaft.getItem("arrowshaft");
		for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String name = metal.getName();
			// An arrowhead is a fifth of a bar, so an arrow gives a fifth of the bar's experience.
			add("Arrows", ItemLibrary.itemArrow.getItem(name), SkillBase.fletching, metal.getExp() / 5.0, LevelHelper.getSmithingLevel(metal.getLevel()), shaft, ItemLibrary.itemArrowhead.getItem(name));
		}
	}

	private void add(String category, ItemStack out, SkillBase skill, double exp, int level, ItemStack... in) {
		recipes.add(new CraftingShapelessRecipe(out, Arrays.asList(in), skill, exp, level));
		skill.getSkillGuide().addGuideObject(category, new NamedItemGuide(level, out, exp, "Able to craft %ss\nUses " + describe(in)));
	}

	/** "2 Bronze Bar, Chisel": each item's name once, after its count when above one. */
	public static String describe(ItemStack... stacks) {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (ItemStack stack : stacks) {
			String name = stack.func_82833_r();
			counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
		}
		StringBuilder ret = new StringBuilder();
		for (Map.Entry<String, Integer> entry : counts.entrySet())
			ret.append(ret.length() > 0 ? ", " : "").append(entry.getValue() > 1 ? entry.getValue() + " " : "").append(entry.getKey());
		return ret.toString();
	}

	/**
	 * The first recipe the grid matches that the grid's player may make: recipes with a level
	 * need that level in their skill.
	 */
	public ICraftingRecipe findMatchingRecipe(InventoryCraftingItem inv) {
		for (ICraftingRecipe recipe : recipes)
			if (recipe.matches(inv) && (recipe.getLevelRequirement() <= 0
					|| recipe.getSkillToUpdate(inv.thePlayer.func_70005_c_()).getEffectiveLevel() >= recipe.getLevelRequirement()))
				return recipe;
		return null;
	}
}
