// Stand-in for FML's Mod (the host): only what this project calls.
package cpw.mods.fml.common;

public @interface Mod {
}
