/*
 * Potion effect whose description reports summoning points restored, scaled from the player's
 * effective summoning level. Drinking it only sends a message and returns false, and using it on a
 * block also returns false, so no points change here.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class PotionEffectRestoreSummoning extends PotionEffect {

	public PotionEffectRestoreSummoning(String name) {
		super(name);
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
		// Both the amount and the skill name come from SkillBase.summoning, so apart from its
		// message this behaves like PotionEffectRestorePoints built with that skill.
		return String.format("Restores %.1f %s points", getRestoreAmount(player, staticPotency, dynamicPotency), SkillBase.summoning.getDisplayName());
	}

	@Override
	public boolean consumable() {
		return true;
	}
	
	private float getRestoreAmount(EntityPlayer player, int staticPotency, double dynamicPotency) {
		Skill constitution = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.summoning);
		int level = constitution.getEffectiveLevel();
		// Effective level 40, dynamicPotency 0.25 and staticPotency 3 give floor(10 * 13) = 130.
		float amount = (float) Math.floor(10F * ((float)(level * dynamicPotency + staticPotency)));
		return amount;
	}
	
	private static final ChatComponentText NO_USE = new ChatComponentText("Nothing interesting happens");

}
