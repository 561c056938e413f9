package io.gallemex.RSMC.util;

/**
 * Item-type keys of ItemLibrary's metal items, grouped for loot rolls.
 */
public class StringKeys {
	public static final String[] TOOLS = {"spade", "hatchet", "pickaxe", "sword", "scimitar", "hoe", "hammer"};
	public static final String[] ARMOR = {"helmet", "chest", "legs", "boots", "helmetFull", "chain", "skirt"};
}
