// Stand-in for FML's FMLServerStartingEvent (the host): only what this project calls.
package cpw.mods.fml.common.event;

public class FMLServerStartingEvent {
}
