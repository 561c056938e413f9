/*
 * A closed set of item kinds, each made once as a constant and carrying only a display name;
 * ItemTypeDictionary uses these constants as map keys and list entries.
 */
package io.gallemex.RSMC.registry;

/**
 * A kind of item, as tagged through ItemTypeDictionary and listed in tooltips.
 */
public class ItemType {
	/**
	 * The constructor is private, so each constant is the only instance with its label. ItemType
	 * keeps Object's equals and hashCode, so maps and lists match these by identity.
	 */
	public static final ItemType staff = new ItemType("Staff");
	public static final ItemType bow = new ItemType("Bow");
	public static final ItemType headgear = new ItemType("Headgear");
	public static final ItemType bodywear = new ItemType("Bodywear");
	public static final ItemType legwear = new ItemType("Legwear");
	public static final ItemType footwear = new ItemType("Footwear");
	public static final ItemType hammer = new ItemType("Hammer");
	public static final ItemType spade = new ItemType("Spade");
	public static final ItemType hatchet = new ItemType("Hatchet");
	public static final ItemType pickaxe = new ItemType("Pickaxe");
	public static final ItemType sword = new ItemType("Sword");
	public static final ItemType scimitar = new ItemType("Scimitar");
	public static final ItemType hoe = new ItemType("Hoe");
	public static final ItemType rawFood = new ItemType("Raw Food");
	public static final ItemType cookedFood = new ItemType("Cooked Food");
	public static final ItemType organic = new ItemType("Organic");
	public static final ItemType seed = new ItemType("Seed");

	/**
	 * The display label, with its spaces and capitals, e.g. "Raw Food". It plays no part in
	 * equality.
	 */
	private final String name;

	private ItemType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
