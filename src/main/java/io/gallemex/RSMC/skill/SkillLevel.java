/*
 * Holds one required level for a skill and checks a player against it. The player's effective or
 * current level is used, depending on a flag fixed at construction.
 */
package io.gallemex.RSMC.skill;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.player.EntityPlayer;

public class SkillLevel {
    private final int mLevel;
    /**
     * Left false by the one-argument constructor, so such requirements compare against the current
     * level.
     */
    private boolean mUseEffectiveLevel;

    public SkillLevel(int level) {
        mLevel = level;
    }
    public SkillLevel(int level, boolean useEffectiveLevel) {
        mLevel = level;
        mUseEffectiveLevel = useEffectiveLevel;
    }

    public int getLevel() {
        return mLevel;
    }

    public boolean useEffectiveLevel() {
        return mUseEffectiveLevel;
    }

    public boolean hasLevel(RSMCPlayer rsmcPlayer, SkillBase skillBase) {
        final Skill skill = rsmcPlayer.getSkillList().getSkill(skillBase);
        final int playerLevel = useEffectiveLevel() ? skill.getEffectiveLevel() : skill.getCurrentLevel();
        // A level equal to the requirement passes; e.g. requirement 40 with player level 40
        // returns true.
        return playerLevel >= getLevel();
    }

    public boolean hasLevel(EntityPlayer entityPlayer, SkillBase skillBase) {
        final RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(entityPlayer);
        return hasLevel(rsmcPlayer, skillBase);
    }
}
