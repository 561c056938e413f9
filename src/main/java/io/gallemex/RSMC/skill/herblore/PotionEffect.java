/*
 * Base class of potion effects and also their registry: each constructor puts the effect into a
 * static map under its name, and getEffectByName reads that map back. The static constants create
 * the effects when the class loads, with those from attack to farming made through the skill
 * helper. Subclasses decide what drinking the potion or using it on a block does, how the effect
 * is described for a given potency and player, and whether it can be drunk at all.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.skill.SkillBase;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * What a potion does when drunk or used on a block. Each effect registers itself under its
 * name, which potions store in their NBT; the name is also shown before the potion's name.
 */
public abstract class PotionEffect {
	/**
	 * Has to be initialised before the effect constants, whose constructors write into it.
	 */
	private static final Map<String, PotionEffect> effects = new HashMap<String, PotionEffect>();

	public static final PotionEffect potionEffectRestoreHealth = new PotionEffectRestoreHealth("Restore Health");
	public static final PotionEffect potionEffectRestoreStamina = new PotionEffectRestoreStamina("Restore Stamina");
	/**
	 * Prayer goes through the points-restoring effect rather than the skill helper.
	 */
	public static final PotionEffect potionEffectRestorePrayer = new PotionEffectRestorePoints("Restore Prayer", SkillBase.prayer);
	public static final PotionEffect potionEffectRestoreSummoning = new PotionEffectRestoreSummoning("Restore Summoning");
	public static final PotionEffect potionEffectPlantCure = new PotionEffectPlantCure("Plant Cure");
	public static final PotionEffect potionEffectGrowPlant = new PotionEffectGrowPlant("Grow Plant");
	public static final PotionEffect potionEffectAttack = skill(SkillBase.attack);
	public static final PotionEffect potionEffectStrength = skill(SkillBase.strength);
	public static final PotionEffect potionEffectDefence = skill(SkillBase.defence);
	public static final PotionEffect potionEffectRanged = skill(SkillBase.ranged);
	public static final PotionEffect potionEffectMagic = skill(SkillBase.magic);
	public static final PotionEffect potionEffectRunecrafting = skill(SkillBase.runecrafting);
	public static final PotionEffect potionEffectConstruction = skill(SkillBase.construction);
	public static final PotionEffect potionEffectAgility = skill(SkillBase.agility);
	public static final PotionEffect potionEffectThieving = skill(SkillBase.thieving);
	public static final PotionEffect potionEffectCrafting = skill(SkillBase.crafting);
	public static final PotionEffect potionEffectFletching = skill(SkillBase.fletching);
	public static final PotionEffect potionEffectSlayer = skill(SkillBase.slayer);
	public static final PotionEffect potionEffectHunter = skill(SkillBase.hunter);
	public static final PotionEffect potionEffectMining = skill(SkillBase.mining);
	public static final PotionEffect potionEffectSmithing = skill(SkillBase.smithing);
	public static final PotionEffect potionEffectFishing = skill(SkillBase.fishing);
	public static final PotionEffect potionEffectCooking = skill(SkillBase.cooking);
	public static final PotionEffect potionEffectFiremaking = skill(SkillBase.firemaking);
	public static final PotionEffect potionEffectWoodcutting = skill(SkillBase.woodcutting);
	public static final PotionEffect potionEffectFarming = skill(SkillBase.farming);

	private static PotionEffect skill(SkillBase skill) {
		// Named by the skill's display name, so the attack effect is registered as Attack.
		return new PotionEffectSkill(skill.getDisplayName(), skill);
	}

	/** Null for an unknown name. */
	public static PotionEffect getEffectByName(String name) {
		// An exact, case-sensitive lookup, unlike SkillBase.getSkillByName.
		return effects.get(name);
	}

	private final String name;

	public PotionEffect(String name) {
		this.name = name;
		// An effect whose name is already registered replaces the earlier one in the map.
		// Registration runs in this base constructor, before any subclass constructor body.
		effects.put(name, this);
	}

	public String getEffectName() {
		return name;
	}

	/**
	 * Same as the effect name here; subclasses may override it for display.
	 */
	public String getDisplayName() {
		return name;
	}

	/** True when a dose is used up. */
	public abstract boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency, double dynamicPotency);

	/** Used on the block at x, y, z; true when a dose is used up. */
	public abstract boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency, double dynamicPotency);

	/**
	 * Text describing the effect at the given potencies for this player.
	 */
	public abstract String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player);

	/** Whether the potion can be drunk. */
	public abstract boolean consumable();
}
