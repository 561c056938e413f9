/*
 * Sends the names of the skills shown on the HUD from server to client. The client's tracked
 * skills are then made to match that set exactly.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;

import io.netty.buffer.ByteBuf;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;

/** Server to client: the names of the skills shown on the HUD. */
public class TrackedSkillsMessage extends AbstractMessage<TrackedSkillsMessage> {
    private Set<String> skillNames;

    public TrackedSkillsMessage() {
    }

    public TrackedSkillsMessage(Set<String> skillNames) {
        this.skillNames = skillNames;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The set is rebuilt on every read from a count followed by that many names. Duplicate
        // names collapse into one entry, and a count of zero or less gives an empty set.
        skillNames = new HashSet<>();
        for (int i = buf.readInt(); i > 0; i--) {
            skillNames.add(ByteBufUtils.readUTF8String(buf));
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The size prefix goes first, as fromBytes expects.
        buf.writeInt(skillNames.size());
        for (String name : skillNames) {
            ByteBufUtils.writeUTF8String(buf, name);
        }
    }

    /** The client's tracked set becomes exactly the sent one. */
    @Override
    protected void process(EntityPlayer player) {
        RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
        // Walks every skill the player has, not the sent names. A name with no matching skill is
        // ignored, and any skill left out is removed. For example, a set holding one skill's name
        // leaves that skill tracked and removes all the others.
        for (Skill skill : rsmcPlayer.getSkillList()) {
            if (skillNames.contains(skill.getSkillBase().getName())) {
                rsmcPlayer.addTrackedSkill(skill);
            } else {
                rsmcPlayer.removeTrackedSkill(skill);
            }
        }
    }
}
