package io.gallemex.RSMC.util;

import io.gallemex.RSMC.skill.SkillBase;

/**
 * The formulas that turn a material's level and base experience into the numbers the skills use.
 * "Id" methods give a tier number that grows by one every few levels.
 */
public class LevelHelper {

	/** 1 at level 0, one more every 15 levels: 75 gives 6. */
	public static double getLumberId(int level) {
		return 1.0 + level / 15.0;
	}

	public static double getHerbId(int level) {
		return 1.0 + level / 10.0;
	}

	public static double getFruitId(int level) {
		return 1.0 + level / 10.0;
	}

	/** Level 27 gives 2.7, so a talisman needs (2 + 1) * 4 essence. */
	public static double getRuneId(int level) {
		return level / 10.0;
	}

	/** The level step between rune multiples: level 1 gives 11, level 14 gives 35. */
	public static int getMultipleLevel(int level) {
		return (int) Math.round(1.8 * level + 9.5);
	}

	/** Turns a metal's equipment level into the smithing level of its bars and nails. */
	public static int getSmithingLevel(int level) {
		return (int) Math.min(SkillBase.MAX_LEVEL, Math.round(1.5 * level + 1));
	}

	/** Hits a bar needs, and hits a hammer of that level counts for. */
	public static int getAnvilHits(int level) {
		return 1 + level / 10;
	}

	public static int getSmeltingTicks(int level) {
		return 20 + 2 * level;
	}

	public static int getConstructionHits(int level) {
		return 1 + level / 10;
	}

	public static double getConstructionExp(double exp) {
		return exp * 0.5;
	}

	/** Ticks a fire burns: one minute plus a second per level. */
	public static int getBurnTime(int level) {
		return 20 * (60 + level);
	}

	public static double getFiremakingExp(double exp) {
		return exp * 1.6;
	}

	public static double getTalismanExp(double exp) {
		return exp * 2.0;
	}

	/** The cooking level from which food of this level never burns. */
	public static int getNoBurnLevel(int level) {
		return Math.min(SkillBase.MAX_LEVEL, level + 30);
	}

	public static double getCookingExp(double exp) {
		return exp * 1.5;
	}

	public static double getTreeExp(double exp) {
		return exp * 10.0;
	}

	public static double getFruitExp(double exp) {
		return exp * 8.0;
	}

	public static double getBushExp(double exp) {
		return exp * 6.0;
	}

	public static double getHerbExp(double exp) {
		return exp * 2.0;
	}

	public static double getCropExp(double exp) {
		return exp * 2.0;
	}

	public static double getHarvestExp(double exp) {
		return exp * 0.1;
	}

	public static double getCleaningExp(double exp) {
		return exp;
	}

	public static double getPotionExp(double exp) {
		return exp * 2.0;
	}
}
