// Stand-in for FML's Side (the host): only what this project calls.
package cpw.mods.fml.relauncher;

public enum Side {
}
