package com.teltavel.guffcore.packets;

import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

/**
 * One script's source, sent to clients so they run the same scripts as the server.
 */
public class ScriptMessage implements IMessage {
    private String typeName;
    private String scriptName;
    private String scriptSource;
    private String baseName;

    public ScriptMessage() {
    }

    public ScriptMessage(String typeName, String scriptName, String scriptSource, String baseName) {
        this.typeName = typeName;
        this.scriptName = scriptName;
        this.scriptSource = scriptSource;
        this.baseName = baseName;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        typeName = PacketDispatcher.readString(buf);
        scriptName = PacketDispatcher.readString(buf);
        scriptSource = PacketDispatcher.readString(buf);
        baseName = PacketDispatcher.readString(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        PacketDispatcher.writeString(buf, typeName);
        PacketDispatcher.writeString(buf, scriptName);
        PacketDispatcher.writeString(buf, scriptSource);
        PacketDispatcher.writeString(buf, baseName);
    }

    /**
     * The script replaces the one of the same name in the matching manager. Scripts of a mod or
     * type the client does not have are ignored.
     */
    public static class Handler implements IMessageHandler<ScriptMessage, IMessage> {
        @Override
        public IMessage onMessage(ScriptMessage message, MessageContext ctx) {
            MasterManager<?> master = MasterHandler.managers.get(message.baseName);
            ScriptManager<?> manager = master == null ? null : master.getManagers().get(message.typeName);
            if (manager != null) {
                manager.addScriptFromSource(message.scriptName, message.scriptSource, true);
            }
            return null;
        }
    }
}
