/*
 * Gives creeper tasks from slayer level 5 with 10 to 20 kills and 6 reward points, with no damage
 * restriction and nothing done on a kill.
 */
package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.player.EntityPlayer;

public class SlayerDataCreeper implements SlayerData<EntityCreeper> {
	@Override
	public String canDealDamage(EntityPlayer player, EntityCreeper entity) {
		return null;
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		return true;
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntityCreeper entity) {
		// A tenth of func_110138_aP() is rounded down, so a value of 20 gives 2.0 experience.
		return Math.floor(entity.func_110138_aP() / 10.0);
	}
	@Override
	public int getLevel(EntityPlayer player) {
		return 5;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		// Must stay at or above getMinAmount (10), because the registry passes max - min + 1 to
		// Random.nextInt, which rejects a bound of zero or less.
		return 20;
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		return 10;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		return "Creeper";
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntityCreeper entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 6;
	}
	@Override
	public String getEntityID() {
		return (String) EntityList.field_75626_c.get(EntityCreeper.class);
	}
}
