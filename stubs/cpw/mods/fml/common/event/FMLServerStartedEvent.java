// Stand-in for FML's FMLServerStartedEvent (the host): only what this project calls.
package cpw.mods.fml.common.event;

public class FMLServerStartedEvent {
}
