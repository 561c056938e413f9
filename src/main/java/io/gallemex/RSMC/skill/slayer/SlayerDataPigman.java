/*
 * Gives zombie pig tasks from slayer level 15 with 15 to 30 kills and 12 reward points, with no
 * damage restriction and a 1.1 experience factor.
 */
package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.player.EntityPlayer;

public class SlayerDataPigman implements SlayerData<EntityPigZombie> {
	@Override
	public String canDealDamage(EntityPlayer player, EntityPigZombie entity) {
		return null;
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		return true;
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntityPigZombie entity) {
		// Rounding happens before the factor, so a value of 20 gives floor(2.0) * 1.1 = 2.2.
		return Math.floor(entity.func_110138_aP() / 10.0) * 1.1;
	}
	@Override
	public int getLevel(EntityPlayer player) {
		return 15;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		return 30;
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		return 15;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		// The registry compares this name with the player's lastSlayerTask entry, so changing it
		// changes which task counts as a repeat.
		return "Zombie Pig";
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntityPigZombie entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 12;
	}
	@Override
	public String getEntityID() {
		return (String) EntityList.field_75626_c.get(EntityPigZombie.class);
	}
}
