package io.gallemex.RSMC.pattern;

import net.minecraft.world.World;

/**
 * A layout of blocks checked around a position.
 */
public abstract class Pattern {
	/** True when the blocks around (x, y, z) follow the layout. */
	public abstract boolean matches(World world, int x, int y, int z);
}
