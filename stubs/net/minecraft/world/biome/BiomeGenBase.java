// Stand-in for Minecraft 1.7.10's BiomeGenBase (the host): only what this project calls.
package net.minecraft.world.biome;

public class BiomeGenBase {
}
