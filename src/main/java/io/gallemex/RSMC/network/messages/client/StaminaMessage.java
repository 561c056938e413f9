/*
 * Sends the player's stamina as one double from server to client, where it is stored on the
 * tracked player.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;
import io.gallemex.RSMC.player.PlayerTracker;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

/** Server to client: the player's stamina. */
public class StaminaMessage extends AbstractMessage<StaminaMessage> {
    private double stamina;

    public StaminaMessage() {
    }

    public StaminaMessage(double stamina) {
        this.stamina = stamina;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // One eight-byte double is the whole payload, so there is no field order to keep in step.
        stamina = buf.readDouble();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeDouble(stamina);
    }

    @Override
    protected void process(EntityPlayer player) {
        // The value is set exactly as received. It is not checked or clamped here.
        PlayerTracker.getPlayer(player).setStamina(stamina);
    }
}
