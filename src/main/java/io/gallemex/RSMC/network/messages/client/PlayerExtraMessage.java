/*
 * Copies one named long from the server's extra player data into the client's extra-data NBT
 * compound.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;
import io.gallemex.RSMC.player.PlayerTracker;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

/** Server to client: one long in the player's extra data (e.g. a pickpocket cooldown). */
public class PlayerExtraMessage extends AbstractMessage<PlayerExtraMessage> {
    private String key;
    private long value;

    public PlayerExtraMessage() {
    }

    public PlayerExtraMessage(String key, long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        key = ByteBufUtils.readUTF8String(buf);
        // The read order matches toBytes: the UTF-8 key, then an eight-byte long.
        value = buf.readLong();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, key);
        buf.writeLong(value);
    }

    @Override
    protected void process(EntityPlayer player) {
        // Stores the long under the key in the client's extra-data tag, replacing any value
        // already held under that key.
        PlayerTracker.getPlayer(player).getExtraData().func_74772_a(key, value);
    }
}
