package io.gallemex.RSMC.skill.slayer;

import io.gallemex.RSMC.player.RSMCNBTData;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

/** A player's Slayer task, last task and Slayer points, saved with the player's data. */
public class SlayerManager implements RSMCNBTData {
	public SlayerTask currentTask;
	public SlayerTask previousTask;
	public int slayerPoints;

	private final RSMCPlayer player;

	public SlayerManager(RSMCPlayer player) {
		this.player = player;
		player.addListener(this);
	}

	/**
	 * A task drawn by SlayerRegistry, which skips the task named "lastSlayerTask", joined with the
	 * SlayerData of that name for its points and entity id. Null when none fits.
	 */
	public SlayerTask getRandomTask() {
		EntityPlayer entity = player.getThePlayer();
		if (previousTask != null)
			entity.getEntityData().func_74778_a("lastSlayerTask", previousTask.getMonsterName());
		NBTTagCompound task = SlayerRegistry.getSlayerTaskForPlayer(entity);
		if (task == null)
			return null;
		String name = task.func_74779_i("monsterName");
		for (SlayerData data : SlayerRegistry.slayerData.values()) {
			if (data.getTaskName(entity).equals(name)) {
				String id = data.getEntityID();
				return new SlayerTask(name, task.func_74762_e("amount"), data.getRewardPoints(entity), id == null ? "" : id);
			}
		}
		return null;
	}

	/** Counts a kill toward the task; when none are left the points are paid and true returned. */
	public boolean onTaskKill() {
		if (--currentTask.remaining > 0)
			return false;
		slayerPoints += currentTask.getRewardPoints();
		previousTask = currentTask;
		currentTask = null;
		return true;
	}

	@Override
	public String getNBTTagName() {
		return "Slayer";
	}

	@Override
	public NBTTagCompound saveData() {
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("Points", slayerPoints);
		if (currentTask != null)
			tag.func_74782_a("Current", writeTask(currentTask));
		if (previousTask != null)
			tag.func_74782_a("Previous", writeTask(previousTask));
		return tag;
	}

	@Override
	public void restoreData(NBTTagCompound tag) {
		slayerPoints = tag.func_74762_e("Points");
		currentTask = readTask(tag, "Current");
		previousTask = readTask(tag, "Previous");
	}

	/** Nothing to send: the client asks the server through the Slayer Master. */
	@Override
	public void sendDataToClient() {
	}

	private static NBTTagCompound writeTask(SlayerTask task) {
		NBTTagCompound nbt = new NBTTagCompound();
		task.writeToNBT(nbt);
		return nbt;
	}

	private static SlayerTask readTask(NBTTagCompound tag, String key) {
		if (!tag.func_74764_b(key))
			return null;
		SlayerTask task = new SlayerTask();
		task.readFromNBT(tag.func_74775_l(key));
		return task;
	}
}
