/*
 * Signals a skill level change, carrying the skill and whether the change went UP or DOWN.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.skill.Skill;

public class LevelEvent extends SkillEvent {

    public static enum Type {
        UP,
        DOWN;
    }

    public final Type type;

    public LevelEvent(Skill skill, Type type) {
        super(skill);
        this.type = type;
    }
}
