// Stand-in for Minecraft 1.7.10's IBlockAccess (the host): only what this project calls.
package net.minecraft.world;

public interface IBlockAccess {
}
