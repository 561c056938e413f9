package io.gallemex.RSMC.registry;

/**
 * The kinds of material MaterialRegistry keeps a list of.
 */
public enum EnumMaterial {
	ORE, METAL, GEM, LUMBER, RUNE, ORB, HERB, BUSH, FRUIT, CROP
}
