/*
 * Gives ghast tasks from slayer level 25 with 20 to 40 kills and 20 reward points, with no damage
 * restriction and a 1.1 experience factor.
 */
package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.player.EntityPlayer;

public class SlayerDataGhast implements SlayerData<EntityGhast> {
	@Override
	public String canDealDamage(EntityPlayer player, EntityGhast entity) {
		return null;
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		return true;
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntityGhast entity) {
		// Rounding happens before the factor, so a value of 10 gives floor(1.0) * 1.1 = 1.1.
		return Math.floor(entity.func_110138_aP() / 10.0) * 1.1;
	}
	@Override
	public int getLevel(EntityPlayer player) {
		// The registry offers this task only when the player's effective slayer level is at least
		// 25.
		return 25;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		return 40;
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		return 20;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		return "Ghast";
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntityGhast entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 20;
	}
	@Override
	public String getEntityID() {
		return (String) EntityList.field_75626_c.get(EntityGhast.class);
	}
}
