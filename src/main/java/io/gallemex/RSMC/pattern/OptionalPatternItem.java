package io.gallemex.RSMC.pattern;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A cell holding the primary item, or the alternative; a pattern lets at most maxAlternatives of
 * its cells use the alternative (one water block in a dirt plot, say).
 */
public class OptionalPatternItem extends PatternItem {
	private final PatternItem primary;
	private final PatternItem alternative;
	private final int maxAlternatives;

	public OptionalPatternItem(PatternItem primary, PatternItem alternative, int maxAlternatives) {
		this.primary = primary;
		this.alternative = alternative;
		this.maxAlternatives = maxAlternatives;
	}

	@Override
	public boolean matches(World world, int x, int y, int z) {
		return primary.matches(world, x, y, z) || alternative.matches(world, x, y, z);
	}

	/** True when the cell is filled by the alternative rather than the primary. */
	public boolean usesAlternative(World world, int x, int y, int z) {
		return !primary.matches(world, x, y, z) && alternative.matches(world, x, y, z);
	}

	public int getMaxAlternatives() {
		return maxAlternatives;
	}

	@Override
	public ItemStack getDisplayStack() {
		return primary.getDisplayStack();
	}
}
