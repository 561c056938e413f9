/*
 * A cell matches when the world block at the position is this exact block, ignoring metadata.
 * Guides show it as a one-item stack of that block.
 */
package io.gallemex.RSMC.pattern;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A cell holding one given block, of any metadata.
 */
public class BlockPatternItem extends PatternItem {
	private final Block block;

	public BlockPatternItem(Block block) {
		this.block = block;
	}

	@Override
	public boolean matches(World world, int x, int y, int z) {
		return world.func_147439_a(x, y, z) == block;
	}

	@Override
	public ItemStack getDisplayStack() {
		return new ItemStack(block);
	}
}
