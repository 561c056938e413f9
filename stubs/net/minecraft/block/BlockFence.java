// Stand-in for Minecraft 1.7.10's BlockFence (the host): only what this project calls.
package net.minecraft.block;

public class BlockFence extends net.minecraft.block.Block {
}
