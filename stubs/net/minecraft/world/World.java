// Stand-in for Minecraft 1.7.10's World (the host): only what this project calls.
package net.minecraft.world;

public class World {
}
