/*
 * Carries a map from name to coin value from server to client. toBytes writes the count and then
 * each name and value; fromBytes reads them back in the same order into the empty default map. The
 * client handler then gives the map to CVManager.
 */
package com.teltavel.guffcore.packets;

import com.teltavel.guffcore.value.CVManager;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's coin values, which replace the client's.
 */
public class ValueMessage implements IMessage {
    /**
     * Starts empty so that fromBytes, run on a message made by the no-argument constructor, has a
     * map to fill.
     */
    private Map<String, Integer> values = new HashMap<String, Integer>();

    public ValueMessage() {
    }

    public ValueMessage(Map<String, Integer> values) {
        // The given map is kept as it is, so changes to it before the message is encoded change
        // what is sent.
        this.values = values;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            // A name that was sent as null arrives as a null key, which HashMap accepts; a
            // repeated name keeps its last value.
            values.put(PacketDispatcher.readString(buf), buf.readInt());
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(values.size());
        for (Map.Entry<String, Integer> entry : values.entrySet()) {
            PacketDispatcher.writeString(buf, entry.getKey());
            buf.writeInt(entry.getValue());
        }
    }

    public static class Handler implements IMessageHandler<ValueMessage, IMessage> {
        @Override
        public IMessage onMessage(ValueMessage message, MessageContext ctx) {
            CVManager.getInstance().setValues(message.values);
            return null;
        }
    }
}
