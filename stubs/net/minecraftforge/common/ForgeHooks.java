// Stand-in for Forge's ForgeHooks (the host): only what this project calls.
package net.minecraftforge.common;

public class ForgeHooks {
}
