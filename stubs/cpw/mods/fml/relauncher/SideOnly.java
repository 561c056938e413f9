// Stand-in for FML's SideOnly (the host): only what this project calls.
package cpw.mods.fml.relauncher;

public @interface SideOnly {
}
