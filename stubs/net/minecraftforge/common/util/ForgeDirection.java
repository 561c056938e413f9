// Stand-in for Forge's ForgeDirection (the host): only what this project calls.
package net.minecraftforge.common.util;

public enum ForgeDirection {
}
