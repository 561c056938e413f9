/*
 * Sends one skill's effective level, keyed by the skill's name, from server to client.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

/** Server to client: the effective level of a skill. */
public class SetLevelMessage extends AbstractMessage<SetLevelMessage> {
    private String skillName;
    private int level;

    public SetLevelMessage() {
    }

    public SetLevelMessage(String skillName, int level) {
        this.skillName = skillName;
        this.level = level;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        skillName = ByteBufUtils.readUTF8String(buf);
        // The read order matches toBytes: the name first, then a four-byte int.
        level = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, skillName);
        buf.writeInt(level);
    }

    @Override
    protected void process(EntityPlayer player) {
        // The received level is passed to setEffectiveLevel unchecked. No range test happens in
        // this message.
        getSkill(player, skillName).setEffectiveLevel(level);
    }
}
