package io.gallemex.RSMC.skill.slayer;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Kept apart from the other counts so that progress can drop while killNumber keeps the original
 * total.
 */
public class SlayerTask {
	private String monsterName;
	private int killNumber;
	private int rewardPoints;
	public int remaining;
	private String entityID;
	public SlayerTask(String name, int amt, int pts, String id) {
		this.monsterName = name;
		this.killNumber = amt;
		this.rewardPoints = pts;
		this.remaining = amt;
		this.entityID = id;
	}
	/**
	 * Leaves every field at its default until readFromNBT runs, so writeToNBT before that would
	 * pass null strings.
	 */
	public SlayerTask() {
	}
	/**
	 * Stores the five fields under the keys Monster, Amount, RewardPoints, Remaining and EntityID,
	 * which are different keys from the registry's task compound.
	 */
	public void writeToNBT(NBTTagCompound nbt) {
		nbt.func_74778_a("Monster", this.getMonsterName());
		nbt.func_74768_a("Amount",this.getKillNumber());
		nbt.func_74768_a("RewardPoints", this.getRewardPoints());
		nbt.func_74768_a("Remaining", this.remaining);
		nbt.func_74778_a("EntityID", this.getEntityID());
	}
	/**
	 * Reads back exactly the keys writeToNBT writes, so the two methods must change together.
	 */
	public void readFromNBT(NBTTagCompound nbt) {
		this.monsterName = nbt.func_74779_i("Monster");
		this.killNumber = nbt.func_74762_e("Amount");
		this.rewardPoints = nbt.func_74762_e("RewardPoints");
		this.remaining = nbt.func_74762_e("Remaining");
		this.entityID = nbt.func_74779_i("EntityID");
	}
	public int getRewardPoints() {
		return rewardPoints;
	}
	public String getEntityID() {
		return entityID;
	}
	public String getMonsterName() {
		return monsterName;
	}
	public int getKillNumber() {
		return killNumber;
	}
}
