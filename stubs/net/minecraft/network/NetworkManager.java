// Stand-in for Minecraft 1.7.10's NetworkManager (the host): only what this project calls.
package net.minecraft.network;

public class NetworkManager {
}
