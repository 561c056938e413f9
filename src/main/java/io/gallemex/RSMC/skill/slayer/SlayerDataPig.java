/*
 * Gives pig tasks from slayer level 1 with 30 to 60 kills and 1 reward point, with no requirement
 * on the player, on damage or on a kill.
 */
package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayer;

public class SlayerDataPig implements SlayerData<EntityPig> {
	@Override
	public String canDealDamage(EntityPlayer player, EntityPig entity) {
		return null;
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		return true;
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntityPig entity) {
		// A tenth of func_110138_aP() is rounded down, so a value of 10 gives 1.0 experience.
		return Math.floor(entity.func_110138_aP() / 10.0);
	}
	@Override
	public int getLevel(EntityPlayer player) {
		return 1;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		return 60;
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		// With getMaxAmount, the registry draws a kill count from 30 to 60 inclusive.
		return 30;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		return "Pig";
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntityPig entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 1;
	}
	@Override
	public String getEntityID() {
		return (String) EntityList.field_75626_c.get(EntityPig.class);
	}
}
