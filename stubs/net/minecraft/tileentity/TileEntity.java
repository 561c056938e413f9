// Stand-in for Minecraft 1.7.10's TileEntity (the host): only what this project calls.
package net.minecraft.tileentity;

public class TileEntity {
}
