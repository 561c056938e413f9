/*
 * Defines a shop that restocks seven entries fetched by name from the fish item, buys back only
 * items whose item is that same fish item, and caps every item's stock at 64.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerFish implements ShopHandler {

    @Override
    public int getItemMaxStock(ItemStack item) {
        return 64;
    }

    @Override
    public boolean willShopBuy(ItemStack item) {
        return item.func_77973_b() == ItemLibrary.itemFish;
    }

    @Override
    public List<ItemStack> stockShop(EntityVillager shopOwner) {
        // A new list is built on each call, so adding or removing entries in the returned list
        // does not carry over to the next call; entries appear in the order added below.
        List<ItemStack> ret = new ArrayList<ItemStack>();
        ret.add(ItemLibrary.itemFish.getItem("shrimp"));
        ret.add(ItemLibrary.itemFish.getItem("crayfish"));
        ret.add(ItemLibrary.itemFish.getItem("sardine"));
        ret.add(ItemLibrary.itemFish.getItem("herring"));
        ret.add(ItemLibrary.itemFish.getItem("anchovies"));
        ret.add(ItemLibrary.itemFish.getItem("mackerel"));
        ret.add(ItemLibrary.itemFish.getItem("trout"));
        return ret;
    }

	@Override
	public String getShopName() {
		return "Smellies";
	}
    
}
