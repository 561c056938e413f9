/*
 * Gives zombie tasks with no slayer level needed, 20 to 50 kills and 5 reward points, with no
 * damage restriction and nothing done on a kill.
 */
package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;

public class SlayerDataZombies implements SlayerData<EntityZombie> {
	@Override
	public String canDealDamage(EntityPlayer player, EntityZombie entity) {
		return null;
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		return true;
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntityZombie entity) {
		// A tenth of func_110138_aP() is rounded down, so a value of 20 gives 2.0.
		return Math.floor(entity.func_110138_aP() / 10.0);
	}
	@Override
	public int getLevel(EntityPlayer player) {
		// A requirement of 0 means any effective slayer level of 0 or more passes the registry's
		// level check.
		return 0;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		return 50;
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		return 20;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		return "Zombie";
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntityZombie entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 5;
	}
	@Override
	public String getEntityID() {
		return (String) EntityList.field_75626_c.get(EntityZombie.class);
	}
}
