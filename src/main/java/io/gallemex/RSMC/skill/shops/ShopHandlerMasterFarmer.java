/*
 * Defines a farming shop whose stock is built once at construction from five material categories,
 * adding one seed for each material at level 40 or below, and which buys seeds, compost and
 * organic items. stockShop returns that single list on every call, so changes made to it persist.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ShopHandlerMasterFarmer implements ShopHandler {

	private final List<ItemStack> shopStock = new ArrayList<ItemStack>();
	
	public ShopHandlerMasterFarmer() {
		// Categories are added in the order crop, herb, bush, lumber, fruit, so the list keeps
		// that grouping; the cap is inclusive, so a level-40 crop is stocked and a level-41 one is
		// not.
		for (Material crop : MaterialRegistry.getEntries(EnumMaterial.CROP)) {
			if (crop.getLevel() <= 40) {
				this.shopStock.add(ItemLibrary.itemCropSeed.getItem(crop.getName()));
			}
		}
		for (Material herb : MaterialRegistry.getEntries(EnumMaterial.HERB)) {
			if (herb.getLevel() <= 40) {
				this.shopStock.add(ItemLibrary.itemHerbSeed.getItem(herb.getName()));
			}
		}
		for (Material bush : MaterialRegistry.getEntries(EnumMaterial.BUSH)) {
			if (bush.getLevel() <= 40) {
				this.shopStock.add(ItemLibrary.itemBushSeed.getItem(bush.getName()));
			}
		}
		for (Material tree : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
			if (tree.getLevel() <= 40) {
				this.shopStock.add(ItemLibrary.itemTreeSeed.getItem(tree.getName()));
			}
		}
		for (Material fruit : MaterialRegistry.getEntries(EnumMaterial.FRUIT)) {
			if (fruit.getLevel() <= 40) {
				this.shopStock.add(ItemLibrary.itemFruitSeed.getItem(fruit.getName()));
			}
		}
	}

	@Override
	public int getItemMaxStock(ItemStack item) {
		return 64;
	}

	@Override
	public boolean willShopBuy(ItemStack item) {
		// The buy rule is wider than the stock: compost and organic items are accepted though none
		// of the loops above ever adds them.
		return ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.seed) || item.func_77973_b() == Item.func_150898_a(BlockLibrary.blockCompost) || ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.organic);
	}

	@Override
	public List<ItemStack> stockShop(EntityVillager shopOwner) {
		return this.shopStock;
	}

	@Override
	public String getShopName() {
		return "Unborn Plants";
	}
    
}
