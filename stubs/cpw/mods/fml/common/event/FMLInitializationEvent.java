// Stand-in for FML's FMLInitializationEvent (the host): only what this project calls.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
