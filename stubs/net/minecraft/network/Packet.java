// Stand-in for Minecraft 1.7.10's Packet (the host): only what this project calls.
package net.minecraft.network;

public class Packet {
}
