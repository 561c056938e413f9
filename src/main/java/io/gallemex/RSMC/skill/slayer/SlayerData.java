package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/* 
 * This class holds data about each mob that can be killed for the slayer skill.
 * All the given methods to be implemented provide the data about a skill per monster.
 */
public interface SlayerData<T extends EntityLivingBase> {
	// The level required to receive this slayer task
	int getLevel(EntityPlayer player);
	
	// Does the player fulfill all the required parameters to be able to get this slayer monster as a task?
	boolean canPlayerGetAsTask(EntityPlayer player);
	
	// The base slayer experience to get on kill
	double getBaseExp(EntityPlayer player, T entity);
	
	// The minimum amount the player can have to kill as a task
	int getMinAmount(EntityPlayer player);
	
	// The maximum amount the player can have to kill as a task
	int getMaxAmount(EntityPlayer player);
	
	// The name the monster is given in messages
	String getTaskName(EntityPlayer player);
	
	// Can the player deal damage to the mob?
	// If so, return null. If not, return a message saying they can't.
	String canDealDamage(EntityPlayer player, T entity);
	
	// What to do when killed by the given player?
	// Does the player have bad bonuses, etc?
	void onMonsterSlain(EntityPlayer player, T entity);
	
	// How many slayer points this task gives
	int getRewardPoints(EntityPlayer player);
	
	// The entity's registered name in EntityList
	String getEntityID();
}
