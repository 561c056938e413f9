/*
 * Gem items, one per GEM material, each tinted with its material's color.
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

public class ItemGem extends ItemBase{
	
	public ItemGem() {
		super("itemGem", CreativeTab.tabCrafting);
		
		for(Material entry : MaterialRegistry.getEntries(EnumMaterial.GEM)){
			addGem(entry);
		}
	}
	
	/**
	 * Each gem gets a fixed mass of 0.1. Its level sets how many smelting ticks and anvil hits its
	 * stack needs, and these are registered with the smelting and anvil recipe handlers.
	 */
	private void addGem(Material entry){
		this.addItem(entry.getName(), 0.1, new String[]{"A gem for", "jewelry"});
		int anvilHits = LevelHelper.getAnvilHits(entry.getLevel());
		int smeltingTicks = LevelHelper.getSmeltingTicks(entry.getLevel());
		
		SmeltingShapedRecipe.registerItemCookNumber(nameStackMap.get(entry.getName()), smeltingTicks);
		AnvilShapedRecipe.registerItemHitNumber(nameStackMap.get(entry.getName()), anvilHits);
	}
	
	@Override
    public int func_82790_a(ItemStack stack, int pass){
		String name = idNameMap.get(stack.func_77960_j());
		// The color is looked up through the name mapped to the stack's metadata.
		return MaterialRegistry.getEntry(EnumMaterial.GEM, name).getMaterialColor(); 
	}
}
