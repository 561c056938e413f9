/*
 * Defines an armor shop that restocks from a fixed list of metal armor pieces in five tiers and
 * buys back bars, ore, melee armor and metal links, judged by the class of each item. Each restock
 * builds a new list.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBar;
import io.gallemex.RSMC.item.ItemMeleeArmor;
import io.gallemex.RSMC.item.ItemMetalLinks;
import io.gallemex.RSMC.item.ItemOre;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.ItemStack;

public class ShopHandlerSmithing implements ShopHandler {

	@Override
	public int getItemMaxStock(ItemStack item) {
		return 64;
	}

	@Override
	public boolean willShopBuy(ItemStack item) {
		// Matching uses instanceof, so subclasses of these four item classes are accepted too, and
		// an item whose class falls outside all four is refused.
		return item.func_77973_b() instanceof ItemBar || item.func_77973_b() instanceof ItemOre || item.func_77973_b() instanceof ItemMeleeArmor || item.func_77973_b() instanceof ItemMetalLinks;
	}

	@Override
	public List<ItemStack> stockShop(EntityVillager shopOwner) {
		List<ItemStack> ret = new ArrayList<ItemStack>();
        // Pieces are grouped by tier: bronze and iron have four entries each including boots,
        // while steel, black and mithril have three each with no boots, giving 17 entries in
        // total.
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "bronze")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("boots", "bronze")));
        
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "iron")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("boots", "iron")));
        
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "steel")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "steel")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "steel")));
        
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "black")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "black")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "black")));
        
        ret.add(new ItemStack(ItemLibrary.getMetalItem("helmet", "mithril")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("chest", "mithril")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("legs", "mithril")));
        return ret;
	}

	@Override
	public String getShopName() {
		return "Pretty Bad Armor";
	}
    
}
