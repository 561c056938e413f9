// Stand-in for FML's IMessageHandler (the host): only what this project calls.
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** A non-null reply is sent back to the other side. */
    REPLY onMessage(REQ message, MessageContext ctx);
}
