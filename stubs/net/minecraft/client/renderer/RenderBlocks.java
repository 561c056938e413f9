// Stand-in for Minecraft 1.7.10's RenderBlocks (the host): only what this project calls.
package net.minecraft.client.renderer;

public class RenderBlocks {
}
