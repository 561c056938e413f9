// Stand-in for FML's SubscribeEvent (the host): only what this project calls.
package cpw.mods.fml.common.eventhandler;

public @interface SubscribeEvent {
}
