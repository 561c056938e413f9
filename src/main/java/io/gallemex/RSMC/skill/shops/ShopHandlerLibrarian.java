/*
 * Defines a shop whose stock is built once, at construction, from the spellbook plus one stack for
 * each item the type dictionary lists as a staff, and which buys back only staffs and spellbooks.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ShopHandlerLibrarian implements ShopHandler {
	
	private final List<ItemStack> shopStock = new ArrayList<ItemStack>();
	
	public ShopHandlerLibrarian() {
        this.shopStock.add(new ItemStack(ItemLibrary.itemSpellbook));
		for (Item staff : ItemTypeDictionary.getItems(ItemType.staff)) {
			this.shopStock.add(new ItemStack(staff));
		}
	}

	@Override
	public int getItemMaxStock(ItemStack item) {
		return item.field_77994_a; //Max stock is the given stack's own size
	}

	@Override
	public boolean willShopBuy(ItemStack item) {
		return ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.staff) || item.func_77973_b() == ItemLibrary.itemSpellbook;
	}

	@Override
	public List<ItemStack> stockShop(EntityVillager shopOwner) {
		// Returns the same list object every time, so any change a caller makes to it persists
		// into later calls.
		return this.shopStock;
	}

	@Override
	public String getShopName() {
		return "Voodoo Sticks";
	}
	
}
