/*
 * Metal bar item with one subtype per METAL material, each weighing the material's full mass. For
 * every bar, LevelHelper derives a smelting time in ticks and an anvil hit count from the material
 * level. Both are registered with the matching recipe classes, keyed by the bar's stack.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.recipes.AnvilShapedRecipe;
import io.gallemex.RSMC.recipes.SmeltingShapedRecipe;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.item.ItemStack;

public class ItemBar extends ItemSingleColor 
{
	public ItemBar()
	{
		super("itemBar", EnumMaterial.METAL, CreativeTab.tabSmithing);
		
		for(Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL))
		{
			this.addItem(entry.getName(), entry.getMass() * 1.0, "Used to make metal items", "on a Smithing anvil");
			
			// getItem returns a fresh copy with size 1, which serves as the registration key for
			// both recipe tables.
			ItemStack stack1 = this.getItem(entry.getName());
			
			int smeltingTicks = LevelHelper.getSmeltingTicks(entry.getLevel());
			int anvilHits     = LevelHelper.getAnvilHits(entry.getLevel());
			
			AnvilShapedRecipe   .registerItemHitNumber  (stack1, anvilHits);	
			SmeltingShapedRecipe.registerItemCookNumber (stack1, smeltingTicks);
		}
	}
}
