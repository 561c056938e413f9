// Stand-in for FML's MessageContext (the host): only what this project calls.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    /** The side receiving the message. */
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
        this.side = side;
    }

    /** On the server: the connection of the player who sent the message. */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
