/*
 * Keeps one SlayerData per entity class and builds new tasks from them. getSlayerTaskForPlayer
 * filters the entries by the player's effective slayer level, each entry's own check and the last
 * task name. It then rolls a kill count for every entry that passes and picks one at random, and
 * getSlayerData serves lookups by exact class.
 */
package io.gallemex.RSMC.skill.slayer;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class SlayerRegistry {
	/**
	 * Keys compare by exact Class, so a subclass does not match its parent's entry.
	 */
	public static HashMap<Class<? extends EntityLivingBase>, SlayerData> slayerData = new HashMap<Class<? extends EntityLivingBase>, SlayerData>();
	
	public static void addSlayerData(Class<? extends EntityLivingBase> c, SlayerData data) {
		// The first registration for a class is kept, and later ones for the same class are
		// ignored without notice.
		if(!slayerData.containsKey(c)) {
			slayerData.put(c, data);
		}
	}
	
	public static NBTTagCompound getSlayerTaskForPlayer(EntityPlayer player) {
		List<NBTTagCompound> possible = new ArrayList<NBTTagCompound>();
		// Seeding from the name hash plus func_70654_ax() makes the draws repeat for the same
		// values, and an int overflow in the sum only wraps the seed.
		int seed = player.func_70005_c_().hashCode() + player.func_70654_ax();
		Random r = new Random(seed);
		int slayer = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.slayer).getEffectiveLevel();
		
		// HashMap order is unspecified, and every candidate uses one random draw, so the result
		// depends on both the set of entries and their iteration order.
		for(SlayerData d : slayerData.values()) {
			if(slayer >= d.getLevel(player) && d.canPlayerGetAsTask(player) && !d.getTaskName(player).equals(player.getEntityData().func_74779_i("lastSlayerTask"))) {
				int min = d.getMinAmount(player);
				int max = d.getMaxAmount(player);
				// The bound is the size of the inclusive range: for min 10 and max 40, nextInt(31)
				// gives 0 to 30, and adding 10 gives 10 to 40.
				int amt = r.nextInt(max - min + 1) + min;
				NBTTagCompound task = new NBTTagCompound();
				task.func_74768_a("amount", amt);
				// Only "amount" and "monsterName" go into this compound, and reward points and the
				// entity id are not stored here.
				task.func_74778_a("monsterName", d.getTaskName(player));
				possible.add(task);
			}
		}
		
		if(possible.isEmpty()) {
			// Callers get null when nothing qualifies, for example when the only eligible entry
			// matches the last task name.
			return null;
		}
		else {
			return possible.get(r.nextInt(possible.size()));
		}
	}
	
	public static SlayerData getSlayerData(Class<? extends EntityLivingBase> c) {
		if(slayerData.containsKey(c)) {
			return slayerData.get(c);
		}
		return null;
	}
}
