// Stand-in for Minecraft 1.7.10's Blocks (the host): only what this project calls.
package net.minecraft.init;

public class Blocks {
}
