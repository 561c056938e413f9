// Stand-in for Minecraft 1.7.10's WorldGenerator (the host): only what this project calls.
package net.minecraft.world.gen.feature;

public class WorldGenerator {
}
