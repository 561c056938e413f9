// Stand-in for Minecraft 1.7.10's BlockStairs (the host): only what this project calls.
package net.minecraft.block;

public class BlockStairs extends net.minecraft.block.Block {
}
