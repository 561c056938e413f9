/*
 * Gives spider tasks from slayer level 1 with 20 to 60 kills and 2 reward points, with no damage
 * restriction and nothing done on a kill.
 */
package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.player.EntityPlayer;

public class SlayerDataSpider implements SlayerData<EntitySpider> {
	@Override
	public String canDealDamage(EntityPlayer player, EntitySpider entity) {
		return null;
	}
	@Override
	public int getLevel(EntityPlayer player) {
		return 1;
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		return true;
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntitySpider entity) {
		// A tenth of func_110138_aP() is rounded down, so a value of 16 gives floor(1.6) = 1.0.
		return Math.floor(entity.func_110138_aP() / 10.0);
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		// With getMaxAmount, the registry draws one of 41 counts, from 20 to 60 inclusive.
		return 20;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		return 60;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		return "Spider";
	}
	@Override
	public String getEntityID() {
		return (String) EntityList.field_75626_c.get(EntitySpider.class);
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntitySpider entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 2;
	}
}
