/*
 * Holds every setting in public static fields that the rest of the mod reads directly. init
 * creates the Forge Configuration in RSMC.config and calls load, which reads each key with its
 * default, range and comment, category by category. Edits from the config GUI reach
 * onConfigChanged, which saves them and runs load again to refresh the fields. Until init has run,
 * the fields hold Java defaults such as false and 0.
 */
package io.gallemex.RSMC.util;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.RSMC;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/**
 * The mod's settings, read from RSMC.cfg in RSMC.dataDir. The instance listens on FML's bus so
 * changes made in the config GUI are saved and read back.
 */
public class Config {

	/** Category names; GuiConfig lists every String field here as one page. */
	public static class Categories {
		/**
		 * These are display names; the helpers lower-case them, so entries are stored under
		 * "general", "skills" and so on.
		 */
		public static final String GENERAL = "General";
		public static final String SKILLS = "Skills";
		public static final String BLOCKS = "Blocks";
		public static final String TREES = "Trees";
		public static final String ORES = "Ores";
	}

	// General
	public static boolean starterItems;
	public static boolean replaceHungerWithStamina;
	public static boolean injectItems;
	public static int itemHotSwapMode;
	public static int bankPageLevel;
	public static int bankPageStart;
	public static String skillVideoListURL;

	// Skills
	public static boolean enableSkills;
	/**
	 * Read as a float and widened to double, so fractional values carry float rounding.
	 */
	public static double experienceScale;

	// Blocks
	public static boolean breakableOres;
	public static boolean pickupOres;
	public static boolean breakableSmelters;
	public static boolean breakableAnvils;
	public static boolean breakableCrucibles;
	public static boolean breakableCompostBins;

	// Trees
	public static int saplingReplantMode;
	public static double saplingDropChance;
	public static boolean magicTreeSparkle;
	public static boolean disableVanillaTreeGen;

	// Ores
	public static boolean disableVanillaOreGen;
	// Seconds until a mined ore is back, in the ORE registry order
	public static int oreTimerEssence;
	public static int oreTimerCopper;
	public static int oreTimerTin;
	public static int oreTimerIron;
	public static int oreTimerSilver;
	public static int oreTimerCoal;
	public static int oreTimerGold;
	public static int oreTimerGem;
	public static int oreTimerMithril;
	public static int oreTimerAdamantite;
	public static int oreTimerRunite;
	public static int oreTimerDragonite;

	/** RSMC.dataDir must be set first. */
	public static void init() {
		// Entries the file lacks are added with their defaults by the getters in load and then
		// written by its save.
		RSMC.config = new Configuration(new File(RSMC.dataDir, "RSMC.cfg"));
		RSMC.config.load();
		load();
	}

	private static void load() {
		String c = Categories.GENERAL;
		starterItems = bool("starterItems", c, true, "Give new players a starter kit");
		replaceHungerWithStamina = bool("replaceHungerWithStamina", c, true, "Stamina replaces hunger; natural regeneration is turned off");
		injectItems = bool("injectItems", c, false, "Harvested drops go straight into the player's inventory");
		itemHotSwapMode = integer("itemHotSwapMode", c, 1, 0, 2, "0: off, 1: swap a tool before it breaks, 2: replace a tool after it breaks");
		bankPageLevel = integer("bankPageLevel", c, 100, 1, 10000, "Total levels needed for each extra bank page");
		bankPageStart = integer("bankPageStart", c, 2, 1, 100, "Bank pages every player starts with");
		// Strings have no helper here, so the category is lower-cased by hand to match the others;
		// getString returns the stored text, or the default when the key was missing.
		skillVideoListURL = RSMC.config.get(c.toLowerCase(), "skillVideoListURL", "https://downloads.example/RSMC/SkillVideos.txt",
				"Where the skill guide's video links are listed, one \"skill=address\" a line").getString();

		c = Categories.SKILLS;
		enableSkills = bool("enableSkills", c, true, "Skills gain experience and level up");
		experienceScale = real("experienceScale", c, 1.0F, 0.0F, 1000.0F, "Multiplier for all experience gained");

		c = Categories.BLOCKS;
		breakableOres = bool("breakableOres", c, true, "Ores can be broken by players who cannot harvest them");
		pickupOres = bool("pickupOres", c, true, "Sneaking while mining may drop the ore block itself");
		breakableSmelters = bool("breakableSmelters", c, true, "Smelters can be broken");
		breakableAnvils = bool("breakableAnvils", c, true, "Smithing anvils can be broken");
		breakableCrucibles = bool("breakableCrucibles", c, true, "Potion crucibles can be broken");
		breakableCompostBins = bool("breakableCompostBins", c, true, "Compost bins can be broken");

		c = Categories.TREES;
		// Unlike the other integers, this range starts at 1, so a stored 0 lies outside it.
		saplingReplantMode = integer("saplingReplantMode", c, 1, 1, 3, "1: dropped saplings plant themselves, 2: saplings are unbreakable, 3: chopped trees regrow from their logs");
		// The chance is a float widened to double, so 0.05F reads back as 0.05000000074505806
		// rather than exactly 0.05.
		saplingDropChance = real("saplingDropChance", c, 0.05F, 0.0F, 1.0F, "Chance that broken leaves drop a sapling");
		magicTreeSparkle = bool("magicTreeSparkle", c, true, "Magic trees, logs and fires sparkle");
		disableVanillaTreeGen = bool("disableVanillaTreeGen", c, false, "Removes the vanilla forest from warm biomes");

		c = Categories.ORES;
		disableVanillaOreGen = bool("disableVanillaOreGen", c, false, "Stops vanilla ore veins from generating");
		// Every timer accepts 0 to 86400 seconds, a day at most.
		oreTimerEssence = integer("oreTimerEssence", c, 1, 0, 86400, "Seconds until mined essence is back");
		oreTimerCopper = integer("oreTimerCopper", c, 3, 0, 86400, "Seconds until mined copper is back");
		oreTimerTin = integer("oreTimerTin", c, 3, 0, 86400, "Seconds until mined tin is back");
		oreTimerIron = integer("oreTimerIron", c, 6, 0, 86400, "Seconds until mined iron is back");
		oreTimerSilver = integer("oreTimerSilver", c, 60, 0, 86400, "Seconds until mined silver is back");
		oreTimerCoal = integer("oreTimerCoal", c, 30, 0, 86400, "Seconds until mined coal is back");
		oreTimerGold = integer("oreTimerGold", c, 60, 0, 86400, "Seconds until mined gold is back");
		oreTimerGem = integer("oreTimerGem", c, 100, 0, 86400, "Seconds until mined gem rock is back");
		oreTimerMithril = integer("oreTimerMithril", c, 120, 0, 86400, "Seconds until mined mithril is back");
		oreTimerAdamantite = integer("oreTimerAdamantite", c, 240, 0, 86400, "Seconds until mined adamantite is back");
		oreTimerRunite = integer("oreTimerRunite", c, 720, 0, 86400, "Seconds until mined runite is back");
		oreTimerDragonite = integer("oreTimerDragonite", c, 1200, 0, 86400, "Seconds until mined dragonite is back");

		// Saving only when a getter added or altered an entry keeps an unchanged file from being
		// rewritten on each load or GUI edit.
		if (RSMC.config.hasChanged())
			RSMC.config.save();
	}

	/**
	 * Each helper lower-cases the category and passes the rest straight to the Forge getter,
	 * returning the value it reads.
	 */
	private static boolean bool(String name, String category, boolean def, String comment) {
		return RSMC.config.getBoolean(name, category.toLowerCase(), def, comment);
	}

	private static int integer(String name, String category, int def, int min, int max, String comment) {
		return RSMC.config.getInt(name, category.toLowerCase(), def, min, max, comment);
	}

	/**
	 * Takes float bounds because getFloat works in floats; the result is widened to double for the
	 * fields.
	 */
	private static double real(String name, String category, float def, float min, float max, String comment) {
		return RSMC.config.getFloat(name, category.toLowerCase(), def, min, max, comment);
	}

	/**
	 * Registered on FML's bus, this fires for any mod's config screen, so the mod id check skips
	 * the others.
	 */
	@SubscribeEvent
	public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
		if (event.modID.equals(RSMC.MOD_ID)) {
			// Saving before load writes the GUI's edits to the file; load then copies the new
			// values into the static fields.
			RSMC.config.save();
			load();
		}
	}
}
