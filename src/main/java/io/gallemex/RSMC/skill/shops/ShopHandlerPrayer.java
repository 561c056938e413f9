/*
 * Defines a shop that stocks nothing and buys nothing: its list starts empty and is never filled
 * here, and willShopBuy returns false for every item.
 */
package io.gallemex.RSMC.skill.shops;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerPrayer implements ShopHandler {
	
	private final List<ItemStack> shopStock = new ArrayList<ItemStack>();

	@Override
	public int getItemMaxStock(ItemStack item) {
		return 64;
	}

	@Override
	public boolean willShopBuy(ItemStack item) {
		return false;
	}

	@Override
	public List<ItemStack> stockShop(EntityVillager shopOwner) {
		// Hands back the same empty list on each call.
		return this.shopStock;
	}

	@Override
	public String getShopName() {
		return "Sanction of Gods";
	}
	
}
