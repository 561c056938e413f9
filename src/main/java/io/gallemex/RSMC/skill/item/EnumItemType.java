package io.gallemex.RSMC.skill.item;

/**
 * How an item is worn or held; the title shows in its tooltip.
 */
public enum EnumItemType {
	ONEHANDED("One-handed"), TWOHANDED("Two-handed"), OFFHAND("Off-hand"), ARMOR("Armour");

	public final String title;

	EnumItemType(String title) {
		this.title = title;
	}
}
