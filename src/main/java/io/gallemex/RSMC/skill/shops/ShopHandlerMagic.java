/*
 * Defines a shop that, once at construction, stocks one rune item for every registered rune
 * material and then one talisman for each rune of level 40 or lower; it buys runes, talismans and
 * essence.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerMagic implements ShopHandler {
	
	private final List<ItemStack> shopStock = new ArrayList<ItemStack>();
	
	public ShopHandlerMagic() {
		for (Material rune : MaterialRegistry.getEntries(EnumMaterial.RUNE)) {
			this.shopStock.add(ItemLibrary.itemRune.getItem(rune.getName()));
		}
		// This second pass runs after all runes are added, so every rune precedes every talisman
		// in the list; a level-41 rune gets a rune entry but no talisman, while level 40 still
		// qualifies.
		for (Material rune : MaterialRegistry.getEntries(EnumMaterial.RUNE)) {
			if (rune.getLevel() <= 40) {
				this.shopStock.add(ItemLibrary.itemTalisman.getItem(rune.getName()));
			}
		}
	}

	@Override
	public int getItemMaxStock(ItemStack item) {
		return 64;
	}

	@Override
	public boolean willShopBuy(ItemStack item) {
		return item.func_77973_b() == ItemLibrary.itemRune || item.func_77973_b() == ItemLibrary.itemTalisman || item.func_77973_b() == ItemLibrary.itemEssence;
	}

	@Override
	public List<ItemStack> stockShop(EntityVillager shopOwner) {
		return this.shopStock;
	}

	@Override
	public String getShopName() {
		return "Magical Rocks";
	}
	
}
