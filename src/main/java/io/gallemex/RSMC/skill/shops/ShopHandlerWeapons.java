/*
 * Defines a weapon shop that restocks swords and scimitars in five tiers and buys back any item
 * whose class is a weapon base or a layered scimitar, subclasses included.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemScimitarLayered;
import io.gallemex.RSMC.item.ItemWeaponBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerWeapons implements ShopHandler {

	@Override
	public int getItemMaxStock(ItemStack item) {
		// The stock cap is fixed at 64 whatever item is asked about.
		return 64;
	}

	@Override
	public boolean willShopBuy(ItemStack item) {
		return item.func_77973_b() instanceof ItemWeaponBase || item.func_77973_b() instanceof ItemScimitarLayered;
	}

	@Override
	public List<ItemStack> stockShop(EntityVillager shopOwner) {
		List<ItemStack> ret = new ArrayList<ItemStack>();
        // Swords come first and scimitars second, each in the same five-tier order, giving ten
        // entries; a new list is built on every call.
        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "steel")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "black")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("sword", "mithril")));
        
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "steel")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "black")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("scimitar", "mithril")));
        return ret;
	}

	@Override
	public String getShopName() {
		return "Sharp Stuff";
	}
    
}
