// Stand-in for FML's FMLCommonHandler (the host): only what this project calls.
package cpw.mods.fml.common;

public class FMLCommonHandler {
}
