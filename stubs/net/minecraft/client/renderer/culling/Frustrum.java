// Stand-in for Minecraft 1.7.10's Frustrum (the host): only what this project calls.
package net.minecraft.client.renderer.culling;

public class Frustrum {
}
