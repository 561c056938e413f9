/*
 * Scrap metal with one variant per registered metal, each stack carrying its own mass in an
 * "itemInfo" tag. getScrapMetal creates scrap from the bar weight left over after smithing, and
 * getCV prices scrap as the matching bar's value scaled by scrap mass over bar weight.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.recipes.SmeltingShapedRecipe;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.item.IItemWeight;

import net.minecraft.item.ItemStack;

public class ItemScrapMetal extends ItemSingleColor implements IItemWeight, IValueTaggable {

	public ItemScrapMetal() {
		super("itemScrapMetal", EnumMaterial.METAL, CreativeTab.tabSmithing);
	    for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL))
	        addMetal(entry);
	}

	private void addMetal(Material entry) {
	    ItemStack stack = addItem(entry.getName(), "Excess metal from Smithing");
	    // Smelting ticks grow with metal level: level 45 gives 45/10 = 4 in integer division, plus
	    // 1, so 5.
	    int ticks = (int) Math.ceil((entry.getLevel() / 10) + 1);
	    SmeltingShapedRecipe.registerItemCookNumber(stack, ticks);
	}
	
	public static ItemStack getScrapMetal(ItemStack bar, int amountUsed, ItemStack craftedItem) {
		// Returns null when the crafted item weighs as much as the bars used or more; otherwise
		// the scrap keeps the bar's damage value, so it is the same metal.
		double barWeight = ItemDataRegistry.getItemWeight(bar, amountUsed);
		double itemWeight = ItemDataRegistry.getItemWeight(craftedItem);
		double excess = barWeight - itemWeight;
		if(excess > 0) {
			ItemStack ret = new ItemStack(ItemLibrary.itemScrapMetal, 1, bar.func_77960_j());
			TaggingUtility.setDouble(ret, "itemInfo", "mass", excess);
			return ret;
		}
		return null;
	}
	
	@Override
	public double getItemWeight(ItemStack stack) {
		// Scrap without a mass tag counts as weight 2.
		return TaggingUtility.hasTag(stack, "itemInfo", "mass") ? TaggingUtility.getDouble(stack, "itemInfo", "mass") : 2D;
	}

	@Override
	public int getCV(ItemStack stack) {
		double mass = getItemWeight(stack);
		int meta = stack.func_77960_j();
		int metalCV = CVCalculator.getCV(ItemLibrary.itemBar, meta);
		double density = ItemDataRegistry.getItemWeight(ItemLibrary.itemBar.getItem(meta));
		// Example: a bar worth 100 that weighs 4 and scrap of mass 2 give 100*2/4 = 50, truncated
		// to int.
		return (int) (metalCV * mass / density);
	}

	@Override
	public void setCV(ItemStack stack, int cv) {}
	
}
