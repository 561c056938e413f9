// Stand-in for Minecraft 1.7.10's RenderItem (the host): only what this project calls.
package net.minecraft.client.renderer.entity;

public class RenderItem {
}
