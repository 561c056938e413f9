/*
 * Tells the server which of the player's two abilities to toggle, as one boolean: true for the
 * primary, false for the secondary.
 */
package io.gallemex.RSMC.network.messages.server;

import io.gallemex.RSMC.network.AbstractMessage;
import io.gallemex.RSMC.player.PlayerTracker;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

/** Client to server: the player toggled the primary or the secondary ability. */
public class AbilityToggleMessage extends AbstractMessage<AbilityToggleMessage> {
    private boolean isPrimary;

    public AbilityToggleMessage() {
    }

    public AbilityToggleMessage(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // A single boolean is the whole payload.
        isPrimary = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(isPrimary);
    }

    @Override
    protected void process(EntityPlayer player) {
        // The message carries only which ability, not a target state. toggleAbilityEnabled on the
        // server's tracked player decides the result.
        PlayerTracker.getPlayer(player).toggleAbilityEnabled(isPrimary);
    }
}
