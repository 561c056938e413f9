/*
 * Tells the client to reset one skill, named by its SkillBase name, so its copy matches the
 * server's reset.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

/** Server to client: a skill was reset to level 1. */
public class ResetSkillMessage extends AbstractMessage<ResetSkillMessage> {
    private String skillName;

    public ResetSkillMessage() {
    }

    public ResetSkillMessage(String skillName) {
        this.skillName = skillName;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The skill name is the whole payload, written and read as one UTF-8 string.
        skillName = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, skillName);
    }

    @Override
    protected void process(EntityPlayer player) {
        // The skill is looked up by name through getSkill. What the skill returns to is decided by
        // reset.
        getSkill(player, skillName).reset();
    }
}
