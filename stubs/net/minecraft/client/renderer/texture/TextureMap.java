// Stand-in for Minecraft 1.7.10's TextureMap (the host): only what this project calls.
package net.minecraft.client.renderer.texture;

public class TextureMap {
}
