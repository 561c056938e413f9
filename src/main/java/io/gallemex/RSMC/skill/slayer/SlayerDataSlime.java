/*
 * Gives slime tasks from slayer level 17 with 34 to 37 kills and 15 reward points, with no damage
 * restriction and a 1.1 experience factor.
 */
package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.player.EntityPlayer;

public class SlayerDataSlime implements SlayerData<EntitySlime> {
	@Override
	public String canDealDamage(EntityPlayer player, EntitySlime entity) {
		return null;
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		return true;
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntitySlime entity) {
		// Rounding happens before the factor, so a value of 16 gives floor(1.6) * 1.1 = 1.1.
		return Math.floor(entity.func_110138_aP() / 10.0) * 1.1;
	}
	@Override
	public int getLevel(EntityPlayer player) {
		return 17;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		return 37;
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		// The narrow range means the registry calls nextInt(37 - 34 + 1) = nextInt(4), which gives
		// 34 to 37 kills.
		return 34;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		return "Slime";
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntitySlime entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 15;
	}
	@Override
	public String getEntityID() {
		return (String) EntityList.field_75626_c.get(EntitySlime.class);
	}
}
