/*
 * Skill-bound player event whose player is taken from skill.skillList.rsmcPlayer, so callers pass
 * only the skill.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.skill.Skill;

public class SkillEvent extends RSMCPlayerEvent {
    private Skill skill;

    public SkillEvent(Skill skill) {
        super(skill.skillList.rsmcPlayer);
        this.skill = skill;
    }

    public Skill getSkill() {
        return skill;
    }
}
