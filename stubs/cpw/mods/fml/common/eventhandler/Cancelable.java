// Stand-in for FML's Cancelable (the host): only what this project calls.
package cpw.mods.fml.common.eventhandler;

public @interface Cancelable {
}
