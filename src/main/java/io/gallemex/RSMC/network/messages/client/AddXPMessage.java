/*
 * Carries a skill name and an XP amount from server to client, where the amount is added to the
 * client's copy of that skill.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

/** Server to client: XP the server added to a skill, already scaled. */
public class AddXPMessage extends AbstractMessage<AddXPMessage> {
    private String skillName;
    private double xp;

    public AddXPMessage() {
    }

    public AddXPMessage(String skillName, double xp) {
        this.skillName = skillName;
        this.xp = xp;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads in the same order toBytes writes: the UTF-8 name first, then the double.
        skillName = ByteBufUtils.readUTF8String(buf);
        xp = buf.readDouble();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, skillName);
        buf.writeDouble(xp);
    }

    @Override
    protected void process(EntityPlayer player) {
        // The skill is found by its SkillBase name through getSkill, so both sides must use the
        // same names. addXP receives the amount as sent, together with false.
        getSkill(player, skillName).addXP(xp, false);
    }
}
