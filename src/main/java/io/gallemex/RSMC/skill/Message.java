package io.gallemex.RSMC.skill;

/**
 * A client HUD notice: an experience drop, a level-up banner or a total-level milestone.
 */
public class Message {
	public enum MessageTypes {
		XP, LEVELED, MILESTONE
	}

	public MessageTypes type;
	/** Set by the HUD when it first shows the message. */
	public long startTime = 0;
	/** The skill name, also the HUD icon's name. */
	public String message;
	public double exp;
	/** Progress through the current level, 0 to 1. */
	public double Percent;
	/** The level, or the total level for a milestone. */
	public int Num;
	public int Color;

	public Message addXPMessage(String skill, double exp, double percent, int level, int color) {
		this.type = MessageTypes.XP;
		this.message = skill;
		this.exp = exp;
		this.Percent = percent;
		this.Num = level;
		this.Color = color;
		return this;
	}

	public Message addLevelMessage(String skill, int level, int color) {
		this.type = MessageTypes.LEVELED;
		this.message = skill;
		this.Num = level;
		this.Color = color;
		return this;
	}

	public Message addMilestoneMessage(int totalLevel) {
		this.type = MessageTypes.MILESTONE;
		this.Num = totalLevel;
		return this;
	}
}
