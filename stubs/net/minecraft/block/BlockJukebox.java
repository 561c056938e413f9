// Stand-in for Minecraft 1.7.10's BlockJukebox (the host): only what this project calls.
package net.minecraft.block;

public class BlockJukebox extends net.minecraft.block.Block {
}
