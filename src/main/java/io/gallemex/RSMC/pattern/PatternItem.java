package io.gallemex.RSMC.pattern;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * One cell of a pattern: which block may stand there, and what a guide shows for it.
 */
public abstract class PatternItem {
	public abstract boolean matches(World world, int x, int y, int z);

	public abstract ItemStack getDisplayStack();
}
