/*
 * Keeps two lookups that register updates together: a newly registered item-type pair is appended
 * both to the item's type list and to the type's item list. The lists are created on first use.
 */
package io.gallemex.RSMC.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;

/**
 * Which ItemTypes each item has, and the items of each type in registration order.
 */
public class ItemTypeDictionary {
	private static final Map<Item, List<ItemType>> typesByItem = new HashMap<Item, List<ItemType>>();
	private static final Map<ItemType, List<Item>> itemsByType = new HashMap<ItemType, List<Item>>();

	public static void registerItemTypes(Item item, ItemType... types) {
		for (ItemType type : types)
			register(item, type);
	}

	/**
	 * The other overload with its roles swapped: one type for many items. The order of the items
	 * sets their order in getItems.
	 */
	public static void registerItemTypes(ItemType type, Item... items) {
		for (Item item : items)
			register(item, type);
	}

	private static void register(Item item, ItemType type) {
		List<ItemType> types = typesByItem.get(item);
		if (types == null) {
			types = new ArrayList<ItemType>();
			typesByItem.put(item, types);
		}
		// A repeated pair is ignored, so neither list gets a duplicate and the item keeps the
		// place it got when first registered.
		if (!types.contains(type)) {
			types.add(type);
			getItems(type).add(item);
		}
	}

	/**
	 * Never returns null: an unknown type gets a new empty list stored in the map. The stored list
	 * itself is returned, so changes made through it show up here.
	 */
	public static List<Item> getItems(ItemType type) {
		List<Item> items = itemsByType.get(type);
		if (items == null) {
			items = new ArrayList<Item>();
			itemsByType.put(type, items);
		}
		return items;
	}

	/** Null for an item with no type. */
	public static List<ItemType> getItemTypes(Item item) {
		return typesByItem.get(item);
	}

	/**
	 * Returns false, not an exception, for an item that was never registered.
	 */
	public static boolean itemIsOfType(Item item, ItemType type) {
		List<ItemType> types = typesByItem.get(item);
		return types != null && types.contains(type);
	}
}
