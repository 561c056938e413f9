/*
 * Collects per-skill level requirements and checks a player against them. Entries come from the
 * chained put methods or from parallel lists through of, and can be narrowed to combat or
 * non-combat skills. missingReqs gathers each unmet SkillLevel and, when asked, sends one chat
 * message naming them. Iteration walks the map's keys, so its order follows the HashMap rather
 * than insertion.
 */
package io.gallemex.RSMC.skill;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

public class SkillLevelReqs implements Iterable<SkillBase> {
    public enum SkillFilter {
        COMBAT,
        NON_COMBAT,
        NONE
    }

    /**
     * Membership list that getFilteredReqs tests against; Arrays.asList gives a fixed-size list,
     * so add or remove on it throws.
     */
    public static final List<SkillBase> combatSkills = Arrays.asList(new SkillBase[] {
            SkillBase.attack, SkillBase.strength, SkillBase.defence, SkillBase.constitution,
            SkillBase.ranged, SkillBase.magic, SkillBase.prayer, SkillBase.summoning
    });

    /**
     * One requirement per skill; a second put for the same skill logs a warning and then replaces
     * the first.
     */
    private Map<SkillBase, SkillLevel> mSkillLevelMap = new HashMap<>();

    public SkillLevelReqs() {
    }

    public SkillLevelReqs(SkillBase skillBase, int level) {
        put(skillBase, level);
    }

    /**
     * Returns this so calls chain, e.g. new SkillLevelReqs().put(a, 10).put(b, 20).
     */
    public SkillLevelReqs put(SkillBase skillBase, SkillLevel skillLevel) {
        if (mSkillLevelMap.containsKey(skillBase)) {
            RSMC.logger.warn("Skill level map already contains " + skillBase.getDisplayName() + ". Are you sure you meant to add it again?");
        }
        mSkillLevelMap.put(skillBase, skillLevel);
        return this;
    }

    public SkillLevelReqs put(SkillBase skillBase, int level) {
        if (mSkillLevelMap.containsKey(skillBase)) {
            RSMC.logger.warn("Skill level map already contains " + skillBase.getDisplayName() + ". Are you sure you meant to add it again?");
        }
        // Requirements built here compare against the current level, since the one-argument
        // SkillLevel leaves the effective-level flag false.
        final SkillLevel skillLevel = new SkillLevel(level);
        mSkillLevelMap.put(skillBase, skillLevel);
        return this;
    }

    public SkillLevel get(SkillBase skillBase) {
        return mSkillLevelMap.get(skillBase);
    }

    /**
     * Pairs skills and levels by index, e.g. skills [attack, strength] with levels [10, 20] give
     * attack 10 and strength 20; a repeated skill keeps the later level and logs a warning.
     */
    public static SkillLevelReqs of(List<SkillBase> skills, List<Integer> levels) {
        if (skills.size() != levels.size()) {
            throw new RuntimeException("Skills and levels need to be the same length");
        }
        final SkillLevelReqs skillLevelReqs = new SkillLevelReqs();
        for (int i = 0; i < skills.size(); i++) {
            skillLevelReqs.put(skills.get(i), levels.get(i));
        }
        return skillLevelReqs;
    }

    public SkillLevelReqs getFilteredReqs(SkillFilter skillFilter) {
        final SkillLevelReqs filteredSkillLevels = new SkillLevelReqs();
        // With NONE every entry is copied; the result holds the same SkillLevel objects, not new
        // ones.
        for (SkillBase skillBase : this) {
            if (skillFilter == SkillFilter.COMBAT && combatSkills.contains(skillBase)
                    || skillFilter == SkillFilter.NON_COMBAT && !combatSkills.contains(skillBase)
                    || skillFilter == SkillFilter.NONE) {
                filteredSkillLevels.put(skillBase, get(skillBase));
            }
        }
        return filteredSkillLevels;
    }

    public boolean hasAllLevelReqs(EntityPlayer player) {
        // Messages are suppressed here because only the count of unmet requirements matters.
        final Map<SkillBase, SkillLevel> missingReqs = missingReqs(player, false);
        return missingReqs.size() == 0;
    }

    public Map<SkillBase, SkillLevel> missingReqs(EntityPlayer player, boolean sendMessage) {
        final Map<SkillBase, SkillLevel> missingReqs = new HashMap<>();
        final RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
        for (SkillBase skillBase : this) {
            final SkillLevel skillLevel = get(skillBase);
            if (!skillLevel.hasLevel(rsmcPlayer, skillBase)) {
                missingReqs.put(skillBase, skillLevel);
            }
        }
        if (sendMessage && !missingReqs.isEmpty()) {
            sendMissingMessage(player, missingReqs);
        }
        return missingReqs;
    }

    private static void sendMissingMessage(EntityPlayer player, Map<SkillBase, SkillLevel> missingReqs) {
        // Returns without sending anything when the flag field_72995_K on the player's
        // field_70170_p is set.
        if (player.field_70170_p.field_72995_K) {
            return;
        }
        String message = "";
        for (SkillBase skillBase : missingReqs.keySet()) {
            final SkillLevel skillLevel = missingReqs.get(skillBase);
            // Sentences are joined with no separator, so two missing skills give one line with the
            // second sentence directly after the first.
            message = message + "You need a " + skillBase.getDisplayName() + " level of " + skillLevel.getLevel() + " to use this!";
        }
        player.func_145747_a(new ChatComponentText(message));
    }

    @Override
    public Iterator<SkillBase> iterator() {
        return mSkillLevelMap.keySet().iterator();
    }
}
