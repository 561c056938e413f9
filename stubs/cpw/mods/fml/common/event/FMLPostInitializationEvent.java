// Stand-in for FML's FMLPostInitializationEvent (the host): only what this project calls.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}
