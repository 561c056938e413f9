/*
 * Owns GuffCore's FML network channel: it registers the message types, sends them to one player or
 * to all, and holds the string encoding that both messages use for their fields.
 */
package com.teltavel.guffcore.packets;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * GuffCore's network channel. Both messages go from the server to clients.
 */
public class PacketDispatcher {
    /**
     * Created when the class loads, on a channel named by the mod id.
     */
    private static final SimpleNetworkWrapper dispatcher = NetworkRegistry.INSTANCE.newSimpleChannel(GuffCore.MOD_ID);

    public static void registerPackets() {
        // The discriminators 0 and 1 pick the message type on arrival, so both sides must register
        // the same types with the same numbers.
        dispatcher.registerMessage(ScriptMessage.Handler.class, ScriptMessage.class, 0, Side.CLIENT);
        dispatcher.registerMessage(ValueMessage.Handler.class, ValueMessage.class, 1, Side.CLIENT);
    }

    public static void sendTo(IMessage message, EntityPlayer player) {
        // The player must be a server-side EntityPlayerMP, or the cast throws.
        dispatcher.sendTo(message, (EntityPlayerMP) player);
    }

    public static void sendToAll(IMessage message) {
        dispatcher.sendToAll(message);
    }

    /**
     * A length-prefixed UTF-8 string; null is sent as length -1.
     */
    static void writeString(ByteBuf buf, String s) {
        if (s == null) {
            buf.writeInt(-1);
        } else {
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            // The prefix counts bytes, not characters: "é" is written as length 2 followed by two
            // bytes.
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
    }

    static String readString(ByteBuf buf) {
        int length = buf.readInt();
        // Any negative length reads back as null, matching the -1 that writeString uses for null.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
