// Stand-in for Minecraft 1.7.10's AbstractClientPlayer (the host): only what this project calls.
package net.minecraft.client.entity;

public class AbstractClientPlayer extends net.minecraft.entity.player.EntityPlayer {
}
