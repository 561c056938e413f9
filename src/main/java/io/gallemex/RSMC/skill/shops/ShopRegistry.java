/*
 * Static lookups keyed by villager profession id: registered shops in a map, and villager names in
 * a fixed table.
 */
package io.gallemex.RSMC.skill.shops;

import java.util.HashMap;
import java.util.Map;

/** Shops and villager names by villager profession id. */
public class ShopRegistry {
	private static final Map<Integer, ShopHandler> shops = new HashMap<Integer, ShopHandler>();
	private static final String[] villagerNames = {"Farmer", "Librarian", "Banker", "Armorsmith", "Weaponsmith", "Wizard", "Fisherman", "Chef", "Master Farmer", "Slayer Master"};

	public static void registerShop(int professionId, ShopHandler shop) {
		// Registering a second shop for the same id replaces the first.
		shops.put(professionId, shop);
	}

	/** Null when the profession has no shop. */
	public static ShopHandler getShop(int professionId) {
		return shops.get(professionId);
	}

	public static String getVillagerName(int profession) {
		// Ids 0 to 9 index the table; negative and higher ids fall back to "Villager".
		return profession >= 0 && profession < villagerNames.length ? villagerNames[profession] : "Villager";
	}
}
