/*
 * Potion effect tied to a skill given at construction. Its description reports a restore amount
 * scaled from that skill's effective level. Drinking it only sends a message and returns false,
 * and using it on a block also returns false, so no points are changed here.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class PotionEffectRestorePoints extends PotionEffect {

	public PotionEffectRestorePoints(String name, SkillBase skill) {
		super(name);
		this.skillBase = skill;
	}

	@Override
	public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency,
			double dynamicPotency) {
		if (!world.field_72995_K) player.func_145747_a(NO_USE);
		return false;
	}

	@Override
	public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency,
			double dynamicPotency) {
		return false;
	}

	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		return String.format("Restores %.1f %s points", getRestoreAmount(player, staticPotency, dynamicPotency), skillBase.getDisplayName());
	}

	@Override
	public boolean consumable() {
		return true;
	}
	
	private float getRestoreAmount(EntityPlayer player, int staticPotency, double dynamicPotency) {
		Skill constitution = PlayerTracker.getPlayer(player).getSkillList().getSkill(skillBase);
		int level = constitution.getEffectiveLevel();
		// Same formula as the health potion: effective level 30, dynamicPotency 0.2 and
		// staticPotency 1 give floor(10 * 7) = 70.
		float amount = (float) Math.floor(10F * ((float)(level * dynamicPotency + staticPotency)));
		return amount;
	}
	
	private static final ChatComponentText NO_USE = new ChatComponentText("Nothing interesting happens.");
	
	/**
	 * Set per instance, so one class serves any skill passed to the constructor.
	 */
	private final SkillBase skillBase;

}
