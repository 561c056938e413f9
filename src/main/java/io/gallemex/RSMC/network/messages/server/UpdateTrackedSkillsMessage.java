/*
 * Carries one request to add or remove a skill from the player's HUD-tracked skills, encoded as
 * two UTF-8 strings. On arrival, process fetches the server-side RSMCPlayer from PlayerTracker and
 * the named skill, then applies the change.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

/** Client to server: "add" or "remove" a skill from the ones shown on the HUD. */
public class UpdateTrackedSkillsMessage extends AbstractMessage<UpdateTrackedSkillsMessage> {
    private String action;
    private String skillName;

    /**
     * Leaves both fields null until fromBytes fills them.
     */
    public UpdateTrackedSkillsMessage() {
    }

    public UpdateTrackedSkillsMessage(String action, String skillName) {
        this.action = action;
        this.skillName = skillName;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Must read in the same order toBytes writes: action first, then skill name.
        action = ByteBufUtils.readUTF8String(buf);
        skillName = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, action);
        ByteBufUtils.writeUTF8String(buf, skillName);
    }

    @Override
    protected void process(EntityPlayer player) {
        RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
        Skill skill = getSkill(player, skillName);
        // Only the exact strings "add" and "remove" change anything; any other action, including
        // null, is ignored.
        if ("add".equals(action)) {
            rsmcPlayer.addTrackedSkill(skill);
        } else if ("remove".equals(action)) {
            rsmcPlayer.removeTrackedSkill(skill);
        }
    }
}
