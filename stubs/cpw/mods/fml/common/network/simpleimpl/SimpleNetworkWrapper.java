// Stand-in for FML's SimpleNetworkWrapper (the host): only what this project calls.
package cpw.mods.fml.common.network.simpleimpl;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import standin.Launcher;

/**
 * Delivers in this process: toBytes into a buffer, fromBytes into a fresh instance, then the
 * handler registered for the receiving side. A handler's reply goes back the other way.
 */
public class SimpleNetworkWrapper {
    private final Map<Class<?>, IMessageHandler> serverHandlers = new HashMap<Class<?>, IMessageHandler>();
    private final Map<Class<?>, IMessageHandler> clientHandlers = new HashMap<Class<?>, IMessageHandler>();

    public SimpleNetworkWrapper(String channel) {
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageType, int discriminator, Side side) {
        registerMessage(newInstance(handlerClass), messageType, discriminator, side);
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> messageType, int discriminator, Side side) {
        (side == Side.SERVER ? serverHandlers : clientHandlers).put(messageType, handler);
    }

    public void sendToServer(IMessage message) {
        if (Launcher.current != null)
            deliver(message, Side.SERVER, Launcher.current.player);
    }

    /** Reaches the client only when that player is the one playing on this client. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (Launcher.current != null && Launcher.current.player == player)
            deliver(message, Side.CLIENT, player);
    }

    public void sendToAll(IMessage message) {
        if (Launcher.current != null)
            deliver(message, Side.CLIENT, Launcher.current.player);
    }

    /** The game's one client plays the launcher's player; a dedicated server has no client. */
    private void deliver(IMessage message, Side side, EntityPlayerMP player) {
        IMessageHandler handler = (side == Side.SERVER ? serverHandlers : clientHandlers).get(message.getClass());
        if (handler == null || player == null)
            return;
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage copy = newInstance(message.getClass());
        copy.fromBytes(buf);
        FMLCommonHandler fml = FMLCommonHandler.instance();
        Side before = fml.getEffectiveSide();
        fml.setEffectiveSide(side);
        IMessage reply;
        try {
            reply = handler.onMessage(copy, new MessageContext(side == Side.SERVER ? new NetHandlerPlayServer(player) : null, side));
        } finally {
            fml.setEffectiveSide(before);
        }
        if (reply != null)
            deliver(reply, side == Side.SERVER ? Side.CLIENT : Side.SERVER, player);
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + type.getName(), e);
        }
    }
}
