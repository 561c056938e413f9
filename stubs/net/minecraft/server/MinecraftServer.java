// Stand-in for Minecraft 1.7.10's MinecraftServer (the host): only what this project calls.
package net.minecraft.server;

public class MinecraftServer {
}
