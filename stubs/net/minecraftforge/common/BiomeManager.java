// Stand-in for Forge's BiomeManager (the host): only what this project calls.
package net.minecraftforge.common;

public class BiomeManager {
}
