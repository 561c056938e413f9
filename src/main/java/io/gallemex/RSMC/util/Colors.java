/*
 * Colour constants only; the class holds no logic.
 */
package io.gallemex.RSMC.util;

/**
 * Shared 0xRRGGBB tints. COLOR_LEAVES_<LUMBER NAME> is read by reflection (RenderPlantTree), so
 * every LUMBER material needs one here.
 */
public class Colors {
	/**
	 * Each value is a compile-time constant, so classes that use it copy the number in and must be
	 * rebuilt when it changes.
	 */
	public static final int COLOR_WHITE = 0xFFFFFF;
	public static final int COLOR_BLACK = 0x2B2B2B;
	public static final int COLOR_BRONZE = 0xB0794A;
	public static final int COLOR_SILVER = 0xC8C8D0;
	public static final int COLOR_GOLD = 0xE6C040;

	public static final int COLOR_AIR = 0xE8E8E8;
	public static final int COLOR_WATER = 0x3F6FE0;
	public static final int COLOR_EARTH = 0x7A5230;
	public static final int COLOR_FIRE = 0xE0401A;

	public static final int COLOR_NEST = 0x8A6A3A;
	public static final int COLOR_WOOD_LOG = 0x6B5130;
	public static final int COLOR_RANARR = 0x4E8A2E;
	public static final int COLOR_PLANT_DISEASED = 0x8C7A3C;
	public static final int COLOR_PLANT_DEAD = 0x5A4632;

	/**
	 * These fields are found only by their exact names, so a renamed field or a misspelt material
	 * breaks the lookup at run time rather than at compile time.
	 */
	public static final int COLOR_LEAVES_NORMAL = 0x48B518;
	public static final int COLOR_LEAVES_OAK = 0x3F8E1E;
	public static final int COLOR_LEAVES_WILLOW = 0x7DA83A;
	public static final int COLOR_LEAVES_MAPLE = 0xC2541E;
	public static final int COLOR_LEAVES_YEW = 0x2C5A2A;
	public static final int COLOR_LEAVES_MAGIC = 0x3AA6A0;
}
