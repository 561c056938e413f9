/*
 * Gates iron golem tasks on the Attack skill rather than only on slayer level. Each call reads the
 * player's current Attack level through PlayerTracker, and the same threshold of 20 controls both
 * getting the task and dealing damage. Slayer level 1 is enough, and a task asks for 5 to 15 kills
 * and pays 5 points.
 */
package io.gallemex.RSMC.skill.slayer;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.player.EntityPlayer;

public class SlayerDataGolem implements SlayerData<EntityIronGolem> {
	@Override
	public String canDealDamage(EntityPlayer player, EntityIronGolem entity) {
		// Below 20 the message is returned and blocks damage. At exactly 20 or above, null is
		// returned and damage is allowed.
		if(PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.attack).getCurrentLevel() < 20) {
        	return "You need level 20 Attack to be able to pierce an Iron Golem's armor.";	
		}
        else {
        	return null;
        }
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		// Uses the same threshold of 20 as canDealDamage, so a player offered this task can also
		// hurt golems as long as their current Attack level stays there.
		return (PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.attack).getCurrentLevel() >= 20);
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntityIronGolem entity) {
		return Math.floor(entity.func_110138_aP() / 10.0);
	}
	@Override
	public int getLevel(EntityPlayer player) {
		return 1;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		return 15;
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		// With getMaxAmount, the registry draws 5 to 15 kills inclusive, so there are 11 possible
		// counts.
		return 5;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		return "Iron Golem";
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntityIronGolem entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 5;
	}
	@Override
	public String getEntityID() {
		return (String) EntityList.field_75626_c.get(EntityIronGolem.class);
	}
}
