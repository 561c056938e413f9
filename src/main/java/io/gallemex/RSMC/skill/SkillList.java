/*
 * Keeps one Skill per registered SkillBase for a player and handles saving, loading and syncing
 * them. The constructor builds each skill in the order SkillBase.getSkills returns, stores it in a
 * map for lookup and a list for ordered iteration, then registers the list as a listener on the
 * player. saveData writes each skill under its base name into one NBT compound, and
 * restoreSkillsFromTag reads them back by the same names. sendDataToClient sends that saved
 * compound to the player, then refreshes combat level and stats.
 */
package io.gallemex.RSMC.skill;

import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.SkillsMessage;
import io.gallemex.RSMC.player.RSMCNBTData;
import io.gallemex.RSMC.player.RSMCPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.minecraft.nbt.NBTTagCompound;

public class SkillList implements RSMCNBTData, Iterable<Skill>
{
	/**
	 * Player object
	 */
	public RSMCPlayer rsmcPlayer;
	
	/**
	 * Queue of xp messages
	 */
	public Queue<Message> XPMessages = new LinkedList<>();
	
	/**
	 * Queue of other messages
	 */
	public Queue<Message> messages = new LinkedList<>();
	
	/**
	 * Map of player skills
	 */
	private HashMap<SkillBase, Skill> skillsMap = new HashMap<SkillBase, Skill>();
	
	/**
	 * List of player skills
	 */
	private List<Skill> skillsList = new ArrayList<Skill>();
	
	public long lastFirework;
	
	/**
	 * Was the last level up a milestone
	 */
	public boolean lastLevelWasMilestone;
	
	public SkillList(RSMCPlayer player)
	{
		rsmcPlayer = player;
		lastFirework = 0;
		lastLevelWasMilestone = false;
		
		for(SkillBase skillBase: SkillBase.getSkills())
		{
			Skill skill = new Skill(skillBase, player.getThePlayer(), this);
			skillsMap.put(skillBase, skill);
			skillsList.add(skill);
		}
		
		player.addListener(this);
	}
	
	/**
	 * Get the player's skill for a skill base
	 */
	public Skill getSkill(SkillBase skillBase)
	{
		// A null base returns null before reaching the map; a base missing from the map also
		// yields null.
		if(skillBase == null) return null;
		return skillsMap.get(skillBase);
	}
	
	/**
	 * Get a count of the players total xp
	 */
	public double getTotalXP()
	{
		double totalXP = 0;
		
		for(Skill skill: this)
		{
			totalXP += skill.getTotalXP();
		}
		
		return totalXP;
	}
	
	/**
	 * Get the players total level
	 */
	public int getTotalLevel()
	{
		int totalLevel = 0;
		
		for(Skill skill: this)
		{
			// Adds current levels, not effective levels.
			totalLevel += skill.getCurrentLevel();
		}
		
		return totalLevel;
	}
	
	@Override
	public String getNBTTagName()
	{
		return "Skills";
	}
	
	/**
	 * Restore skills from nbt data
	 */
	public void restoreSkillsFromTag(NBTTagCompound tag)
	{
		for(Skill skill: this)
		{
			// Reads each sub-compound under the same name saveData writes, so a skill base's name
			// must stay unchanged for saved data to load back into it.
			NBTTagCompound skillNBT = tag.func_74775_l(skill.getSkillBase().getName());
			skill.readFromNBT(skillNBT);
		}
	}

	@Override
	public void restoreData(NBTTagCompound tag)
	{
		restoreSkillsFromTag(tag);
	}

	@Override
	public void sendDataToClient()
	{
		// The packet carries a full snapshot from saveData, not only the skills that changed.
		SkillsMessage skillPacket = new SkillsMessage(saveData());
		PacketDispatcher.sendTo(skillPacket, rsmcPlayer.getThePlayer());

		// Combat level and stat overrides are refreshed after the packet is sent.
		rsmcPlayer.updateCombatLevel();
		rsmcPlayer.overrideStats();
	}

	@Override
	public NBTTagCompound saveData()
	{
		NBTTagCompound skillTag = new NBTTagCompound();
		
		for(Skill skill: this)
		{
			NBTTagCompound skillNBT = new NBTTagCompound();
			skill.writeToNBT(skillNBT);
			skillTag.func_74782_a(skill.getSkillBase().getName(), skillNBT);
		}

		return skillTag;
	}
	
	/**
	 * Iterator of skills
	 */
	@Override
	public Iterator<Skill> iterator()
	{
		return skillsList.iterator();
	}
}
