// Stand-in for FML's IGuiHandler (the host): only what this project calls.
package cpw.mods.fml.common.network;

public interface IGuiHandler {
}
