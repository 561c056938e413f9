// Stand-in for FML's SidedProxy (the host): only what this project calls.
package cpw.mods.fml.common;

public @interface SidedProxy {
}
