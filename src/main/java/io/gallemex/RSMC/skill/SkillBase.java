/*
 * Defines the fixed set of skills as static constants, each of which registers itself in the
 * static skills list from its constructor, so the list's order is the declaration order. Each
 * skill carries its colours, its starting level, an icon location built from its name and its own
 * SkillGuide. getSkills, getSkillByName and getMaxTotal read that list. makeFirework is a separate
 * helper that builds a firework rocket stack from explosion settings.
 */
package io.gallemex.RSMC.skill;

import io.gallemex.RSMC.skill.guide.SkillGuide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.lang3.text.WordUtils;

/**
 * The fixed description of one skill. Every player gets a Skill for each of these, in the order
 * they are declared here (the skills screen fills its columns in that order).
 */
public class SkillBase {
	public static final int MAX_LEVEL = 99;

	/**
	 * Must be initialised before the skill constants below, since their constructors add to it;
	 * declared after them it would still be null and the first constructor would throw.
	 */
	private static final List<SkillBase> skills = new ArrayList<SkillBase>();

	public static final SkillBase attack = new SkillBase("attack", 0x9B2020, 0xD8C040);
	public static final SkillBase strength = new SkillBase("strength", 0x1F7A3A, 0xB03030);
	public static final SkillBase defence = new SkillBase("defence", 0x4060B0, 0xC0C0C0);
	public static final SkillBase ranged = new SkillBase("ranged", 0x507A20, 0x8A5A2A);
	public static final SkillBase prayer = new SkillBase("prayer", 0xE0E0A0, 0xFFFFFF);
	public static final SkillBase magic = new SkillBase("magic", 0x3050C0, 0x9060D0);
	public static final SkillBase runecrafting = new SkillBase("runecrafting", 0xB0A070, 0x6040A0);
	public static final SkillBase construction = new SkillBase("construction", 0xA08050, 0x605040);
	/**
	 * Constitution alone starts at level 10; every other skill goes through the three-argument
	 * constructor and starts at 1.
	 */
	public static final SkillBase constitution = new SkillBase("constitution", 0xC02020, 0xF0F0F0, 10);
	public static final SkillBase agility = new SkillBase("agility", 0x2A3A8A, 0x60A060);
	public static final SkillBase herblore = new SkillBase("herblore", 0x20A030, 0x806040);
	public static final SkillBase thieving = new SkillBase("thieving", 0x6A3A7A, 0x303030);
	public static final SkillBase crafting = new SkillBase("crafting", 0x8A6A40, 0xD0B080);
	public static final SkillBase fletching = new SkillBase("fletching", 0x1A6A6A, 0xA08040);
	public static final SkillBase slayer = new SkillBase("slayer", 0x3A3A3A, 0xA02020);
	public static final SkillBase hunter = new SkillBase("hunter", 0x7A6A3A, 0x3A5A2A);
	public static final SkillBase mining = new SkillBase("mining", 0x5A6A7A, 0xA08060);
	public static final SkillBase smithing = new SkillBase("smithing", 0x7A7A7A, 0xE08030);
	public static final SkillBase fishing = new SkillBase("fishing", 0x5A8AC0, 0xC0D0E0);
	public static final SkillBase cooking = new SkillBase("cooking", 0x6A2A6A, 0xE0A040);
	public static final SkillBase firemaking = new SkillBase("firemaking", 0xE06020, 0xF0D040);
	public static final SkillBase woodcutting = new SkillBase("woodcutting", 0x3A6A2A, 0x8A6A3A);
	public static final SkillBase farming = new SkillBase("farming", 0x2A8A2A, 0x8A6A2A);
	public static final SkillBase summoning = new SkillBase("summoning", 0x20A0A0, 0xE0E060);

	private final String name;
	private final int primaryColor;
	private final int secondaryColor;
	private final int startingLevel;
	/**
	 * Each skill has its own guide instance, which callers fill through addGuideObject.
	 */
	private final SkillGuide skillGuide = new SkillGuide();
	private final ResourceLocation skillIcon;

	private SkillBase(String name, int primaryColor, int secondaryColor) {
		this(name, primaryColor, secondaryColor, 1);
	}

	private SkillBase(String name, int primaryColor, int secondaryColor, int startingLevel) {
		this.name = name;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
		this.startingLevel = startingLevel;
		// Built from the name, so attack's icon is rsmc:textures/gui/skillIcons/attack.png.
		this.skillIcon = new ResourceLocation("rsmc", "textures/gui/skillIcons/" + name + ".png");
		skills.add(this);
	}

	/** Lower-case; the key in saved data and packets, and the icon name. */
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		// Capitalises the first letter of each word, so runecrafting shows as Runecrafting.
		return WordUtils.capitalize(name);
	}

	public int getPrimaryColor() {
		return primaryColor;
	}

	public int getSecondaryColor() {
		return secondaryColor;
	}

	/** The level a new player starts at. */
	public int getStartingLevel() {
		return startingLevel;
	}

	public SkillGuide getSkillGuide() {
		return skillGuide;
	}

	public ResourceLocation getSkillIcon() {
		return skillIcon;
	}

	public static List<SkillBase> getSkills() {
		// A read-only view of the live list, in declaration order.
		return Collections.unmodifiableList(skills);
	}

	/** Any case; null for an unknown name. */
	public static SkillBase getSkillByName(String name) {
		// Linear search that returns the first match; a null name matches nothing, since
		// equalsIgnoreCase returns false for null.
		for (SkillBase skill : skills)
			if (skill.name.equalsIgnoreCase(name))
				return skill;
		return null;
	}

	/** The highest possible total level. */
	public static int getMaxTotal() {
		// Every registered skill at MAX_LEVEL: with the 24 skills declared here, 24 times 99 is
		// 2376.
		return skills.size() * MAX_LEVEL;
	}

	/**
	 * A firework rocket with one explosion.
	 *
	 * @param type 0 small ball, 1 large ball, 2 star, 3 creeper, 4 burst
	 * @param flight flight duration
	 * @param colors 0xRRGGBB colours of the explosion
	 */
	public static ItemStack makeFirework(byte flicker, byte trail, byte type, byte flight, int[] colors) {
		// Builds the explosion compound from the flicker, trail and type bytes and the colour
		// array.
		NBTTagCompound explosion = new NBTTagCompound();
		explosion.func_74774_a("Flicker", flicker);
		explosion.func_74774_a("Trail", trail);
		explosion.func_74774_a("Type", type);
		explosion.func_74783_a("Colors", colors);

		// The rocket's explosions go in a list, and this one holds just the single explosion.
		NBTTagList explosions = new NBTTagList();
		explosions.func_74742_a(explosion);

		NBTTagCompound fireworks = new NBTTagCompound();
		fireworks.func_74774_a("Flight", flight);
		fireworks.func_74782_a("Explosions", explosions);

		// The nesting is the root tag, then Fireworks with Flight and Explosions, then each
		// explosion compound.
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74782_a("Fireworks", fireworks);

		ItemStack rocket = new ItemStack(Items.field_151152_bP);
		rocket.func_77982_d(tag);
		return rocket;
	}
}
