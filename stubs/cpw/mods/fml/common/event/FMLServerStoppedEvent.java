// Stand-in for FML's FMLServerStoppedEvent (the host): only what this project calls.
package cpw.mods.fml.common.event;

public class FMLServerStoppedEvent {
}
