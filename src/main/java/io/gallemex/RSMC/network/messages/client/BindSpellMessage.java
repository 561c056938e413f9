package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;
import io.gallemex.RSMC.inventory.ContainerSpellbook;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Client to server, although it sits among the client messages: GuiSpellbook sends it when a spell
 * is bound to the staff in the open spellbook, and the server binds it too.
 */
public class BindSpellMessage extends AbstractMessage<BindSpellMessage> {
    private String spellName;

    public BindSpellMessage() {
    }

    public BindSpellMessage(String spellName) {
        this.spellName = spellName;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        spellName = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, spellName);
    }

    @Override
    protected void process(EntityPlayer player) {
        if (player.field_71070_bA instanceof ContainerSpellbook) {
            ((ContainerSpellbook) player.field_71070_bA).bindItem(spellName);
        }
    }
}
