// Stand-in for Minecraft 1.7.10's BlockSlab (the host): only what this project calls.
package net.minecraft.block;

public class BlockSlab extends net.minecraft.block.Block {
}
