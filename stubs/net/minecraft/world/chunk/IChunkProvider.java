// Stand-in for Minecraft 1.7.10's IChunkProvider (the host): only what this project calls.
package net.minecraft.world.chunk;

/** The stand-in has no chunks; only the type is passed around. */
public interface IChunkProvider {
}
