package io.gallemex.RSMC.skill.shops;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

/** What a villager's shop sells and buys. */
public interface ShopHandler {
	/** The most of the item the shop keeps in stock. */
	int getItemMaxStock(ItemStack item);

	boolean willShopBuy(ItemStack item);

	/** The stacks on sale when the shop is opened. */
	List<ItemStack> stockShop(EntityVillager shopOwner);

	String getShopName();
}
