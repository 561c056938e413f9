/*
 * Holds one player's progress on one quest as a stage string, saved under the "QuestStage" NBT
 * key. setStage is the only place that completes a quest. When the stage becomes "complete" it
 * launches two firework rockets at the player. It then moves this object from the player's active
 * quests to completed quests, keyed by the quest's script name, and picks another active quest or
 * clears it. loadFromNBT rebuilds an instance by looking up the script named under "QuestName" and
 * then reading the stage.
 */
package io.gallemex.RSMC.quests;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.quest.ScriptQuest;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class QuestData {
	
	/**
	 * Default until setStage or readFromNBT replaces it.
	 */
	private String questStage = "Not Started";
	private ScriptQuest questBase;
	/**
	 * Set to true only by setStage and never reset here.
	 */
	private boolean complete = false;
	private EntityPlayer thePlayer;
	
	public QuestData(EntityPlayer player, ScriptQuest base){
		this(player);
		this.questBase = base;
	}
	
	/**
	 * Leaves questBase null; loadFromNBT fills it in afterwards.
	 */
	public QuestData(EntityPlayer player){
		thePlayer = player;
	}
	
	public ScriptQuest getQuestBase(){
		return questBase;
	}
	
	public void writeToNBT(NBTTagCompound nbt){
		nbt.func_74778_a("QuestStage", questStage);
	}
	
	public void readFromNBT(NBTTagCompound nbt){
		questStage = nbt.func_74779_i("QuestStage");
	}
	
	public void setStage(String stage){
		questStage = stage;
		// The match ignores case, so "Complete" also triggers completion, and every repeated call
		// with it runs the side effects again.
		if(questStage.equalsIgnoreCase("complete")){
			complete = true;
			ItemStack rocket1 = SkillBase.makeFirework((byte) 0, (byte)1, (byte)4, (byte)1, new int[]{15});
	        ItemStack rocket2 = SkillBase.makeFirework((byte) 0, (byte)1, (byte)4, (byte)1, new int[]{11});
	        EntityFireworkRocket re1 = new EntityFireworkRocket(thePlayer.field_70170_p, thePlayer.field_70165_t, thePlayer.field_70163_u, thePlayer.field_70161_v, rocket1);
	        EntityFireworkRocket re2 = new EntityFireworkRocket(thePlayer.field_70170_p, thePlayer.field_70165_t, thePlayer.field_70163_u, thePlayer.field_70161_v, rocket2);
	        // Rockets spawn only when field_72995_K of the player's world is false; the stacks are
	        // built either way.
	        if (!thePlayer.field_70170_p.field_72995_K)
	        {
	        	thePlayer.field_70170_p.func_72838_d(re1);
	        	thePlayer.field_70170_p.func_72838_d(re2);
	        }
			RSMCPlayer player = PlayerTracker.getPlayer(thePlayer);
			// questBase must be non-null here, because its script name is the map key.
			player.completedQuests.put(this.getQuestBase().getScriptName(), this);
			player.activeQuests.remove(this.getQuestBase().getScriptName());
			// The new current quest is whatever key the key-set iterator yields first, so the
			// choice follows the map's own ordering.
			if(player.activeQuests.size() > 0){
				player.activeQuest =player.activeQuests.get(player.activeQuests.keySet().iterator().next()) ;
			}else{
				player.activeQuest = null;
			}
			
		}
	}
	
	public String getStage(){
		return questStage;
	}
	
	public static QuestData loadFromNBT(NBTTagCompound nbt, EntityPlayer player){
		QuestData ret = new QuestData(player);
		String scriptName = nbt.func_74779_i("QuestName");
		// Only a null name skips the lookup; the stage is read in either case.
		if(scriptName != null){
			ScriptQuest base = MasterManagerRSMC.getInstance().getQuestManager().getScript(scriptName);
			ret.questBase = base;
		}
		ret.readFromNBT(nbt);
		return ret;
	}

}
