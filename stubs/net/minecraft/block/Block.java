// Stand-in for Minecraft 1.7.10's Block (the host): only what this project calls.
package net.minecraft.block;

public class Block {
}
