// Stand-in for FML's NetworkRegistry (the host): only what this project calls.
package cpw.mods.fml.common.network;

public class NetworkRegistry {
}
