// Stand-in for Minecraft 1.7.10's Minecraft (the host): only what this project calls.
package net.minecraft.client;

public class Minecraft {
}
