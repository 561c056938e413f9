// Stand-in for Minecraft 1.7.10's AxisAlignedBB (the host): only what this project calls.
package net.minecraft.util;

public class AxisAlignedBB {
}
