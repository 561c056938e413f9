/*
 * Skill event carrying an experience amount as a double, fixed at construction and read through
 * getAmount.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.skill.Skill;

public class XPEvent extends SkillEvent {

    private final double amount;

    public XPEvent(Skill skill, double amount) {
        super(skill);
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
