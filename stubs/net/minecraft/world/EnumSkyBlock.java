// Stand-in for Minecraft 1.7.10's EnumSkyBlock (the host): only what this project calls.
package net.minecraft.world;

public enum EnumSkyBlock {
    Sky, Block
}
