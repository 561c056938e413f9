/*
 * Tells the server that the player opened the skills screen. It carries no data, and the server
 * posts an event in response.
 */
package io.gallemex.RSMC.network.messages.server;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.network.AbstractMessage;
import io.gallemex.RSMC.player.PlayerTracker;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;

/** Client to server: the player opened the skills screen. */
public class OpenSkillsMessage extends AbstractMessage<OpenSkillsMessage> {

    public OpenSkillsMessage() {
    }

    /**
     * There is no payload, because the message arriving is the whole signal.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }

    @Override
    protected void process(EntityPlayer player) {
        // Posts RSMCPlayerEvent.OpenedSkills on the Forge event bus with the server's tracked
        // player, so any subscribed handler can react without this class knowing about it.
        MinecraftForge.EVENT_BUS.post(new RSMCPlayerEvent.OpenedSkills(PlayerTracker.getPlayer(player)));
    }
}
