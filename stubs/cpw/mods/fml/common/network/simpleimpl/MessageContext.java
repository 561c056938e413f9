// Stand-in for FML's MessageContext (the host): only what this project calls.
package cpw.mods.fml.common.network.simpleimpl;

public class MessageContext {
}
