/*
 * Drinkable potion that heals the player by an amount scaled from their effective constitution
 * level; using it on a block does nothing. getRestoreAmount drives both the heal and the
 * description text.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class PotionEffectRestoreHealth extends PotionEffect {

	public PotionEffectRestoreHealth(String name) {
		super(name);
	}

	@Override
	public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency,
			double dynamicPotency) {
		// Only exactly full health is refused, with a message and false. Any lower health takes
		// the heal, which is applied on both sides.
		if (player.func_110143_aJ() == player.func_110138_aP()) {
			if (!world.field_72995_K) player.func_145747_a(HEALTH_FULL);
			return false;
		}
		float amount = getRestoreAmount(player, staticPotency, dynamicPotency);
		player.func_70691_i(amount);
		return true;
	}

	@Override
	public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency,
			double dynamicPotency) {
		return false;
	}

	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		return String.format("Restores %.1f points of health", getRestoreAmount(player, staticPotency, dynamicPotency));
	}

	@Override
	public boolean consumable() {
		return true;
	}
	
	private float getRestoreAmount(EntityPlayer player, int staticPotency, double dynamicPotency) {
		Skill constitution = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.constitution);
		int level = constitution.getEffectiveLevel();
		// Ten times (level * dynamicPotency + staticPotency), floored: level 50, dynamicPotency
		// 0.1 and staticPotency 2 give 10 * 7 = 70.
		float amount = (float) Math.floor(10F * ((float)(level * dynamicPotency + staticPotency)));
		return amount;
	}
	
	private static final ChatComponentText HEALTH_FULL = new ChatComponentText("Your health is already full!");

}
