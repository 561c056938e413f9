// Stand-in for Forge's ChestGenHooks (the host): only what this project calls.
package net.minecraftforge.common;

public class ChestGenHooks {
}
