/*
 * Supplies fixed cave spider task values: slayer level 5, 10 to 40 kills and 10 reward points,
 * with no damage restriction and nothing done on a kill.
 */
package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.player.EntityPlayer;

public class SlayerDataCaveSpider implements SlayerData<EntityCaveSpider> {
	@Override
	public String canDealDamage(EntityPlayer player, EntityCaveSpider entity) {
		// Returning null lets the player damage every cave spider, with no gear or skill check.
		return null;
	}
	@Override
	public int getLevel(EntityPlayer player) {
		return 5;
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		return true;
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntityCaveSpider entity) {
		// Experience is a tenth of func_110138_aP(), rounded down, so a value of 12 gives
		// floor(1.2) = 1.0.
		return Math.floor(entity.func_110138_aP() / 10.0);
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		return 10;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		return 40;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		return "Cave Spider";
	}
	@Override
	public String getEntityID() {
		// The id is whatever EntityList.field_75626_c holds for the cave spider class, cast to
		// String.
		return (String) EntityList.field_75626_c.get(EntityCaveSpider.class);
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntityCaveSpider entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 10;
	}
}
