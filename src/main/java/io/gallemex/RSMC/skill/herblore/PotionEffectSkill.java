/*
 * Drinkable potion that sets a chosen skill's effective level to its current level plus a
 * potency-based boost; using it on a block does nothing. getNewLevel feeds both the applied level
 * and the description, so the text shows the level that drinking would set.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class PotionEffectSkill extends PotionEffect {

	public PotionEffectSkill(String name, SkillBase skill) {
		super(name);
		this.skillBase = skill;
	}

	@Override
	public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency,
			double dynamicPotency) {
		Skill playerSkill = PlayerTracker.getPlayer(player).getSkillList().getSkill(skillBase);
		int level = getNewLevel(playerSkill, staticPotency, dynamicPotency);
		// Runs on both sides and replaces the effective level rather than adding to it. Drinking
		// twice sets the same level again while the current level is unchanged.
		playerSkill.setEffectiveLevel(level);
		return true;
	}

	@Override
	public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency,
			double dynamicPotency) {
		return false;
	}

	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		Skill skill = PlayerTracker.getPlayer(player).getSkillList().getSkill(skillBase);
		int level = getNewLevel(skill, staticPotency, dynamicPotency);
		String desc = String.format("Temporarily raises %s to %d", skillBase.getDisplayName(), level);
		return desc;
	}

	@Override
	public boolean consumable() {
		return true;
	}
	
	private int getNewLevel(Skill skill, int staticPotency, double dynamicPotency) {
		int level = skill.getCurrentLevel();
		// Based on the current level, not the effective one: current level 40, dynamicPotency 0.1
		// and staticPotency 3 give a boost of 4 + 3 = 7, so level 47.
		int boost = (int) Math.floor(skill.getCurrentLevel() * dynamicPotency) + staticPotency;
		return level + boost;
	}
	
	private final SkillBase skillBase;
}
