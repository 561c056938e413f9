package io.gallemex.RSMC.pattern;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;

/**
 * A flat grid of cells centred on the checked position, rows along z and columns along x. A null
 * cell (the centre, where the plant goes) accepts anything.
 */
public class Pattern2D extends Pattern {
	private final PatternItem[][] grid;

	public Pattern2D(PatternItem[][] grid) {
		this.grid = grid;
	}

	public PatternItem[][] getGrid() {
		return grid;
	}

	@Override
	public boolean matches(World world, int x, int y, int z) {
		Map<OptionalPatternItem, Integer> alternativesUsed = new HashMap<OptionalPatternItem, Integer>();
		int rowOffset = grid.length / 2;
		for (int row = 0; row < grid.length; row++) {
			int colOffset = grid[row].length / 2;
			for (int col = 0; col < grid[row].length; col++) {
				PatternItem item = grid[row][col];
				if (item == null)
					continue;
				int cx = x + col - colOffset;
				int cz = z + row - rowOffset;
				if (!item.matches(world, cx, y, cz))
					return false;
				if (item instanceof OptionalPatternItem) {
					OptionalPatternItem optional = (OptionalPatternItem) item;
					if (optional.usesAlternative(world, cx, y, cz)) {
						Integer used = alternativesUsed.get(optional);
						int count = used == null ? 1 : used + 1;
						if (count > optional.getMaxAlternatives())
							return false;
						alternativesUsed.put(optional, count);
					}
				}
			}
		}
		return true;
	}
}
