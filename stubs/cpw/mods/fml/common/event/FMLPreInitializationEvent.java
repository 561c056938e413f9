// Stand-in for FML's FMLPreInitializationEvent (the host): only what this project calls.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent {
}
