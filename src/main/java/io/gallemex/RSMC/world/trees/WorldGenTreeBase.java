package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

/**
 * Grows the tree of one LUMBER material (generated logs and leaves of that wood) or one FRUIT
 * material (a normal trunk under fruit tree leaves). Higher woods grow taller, and from level 60
 * on the trunk is 2x2, filling the square that saplings and logs clear before growing.
 */
public class WorldGenTreeBase extends WorldGenerator {
	private final EnumMaterial type;
	private final String name;

	public WorldGenTreeBase(EnumMaterial type, String name) {
		this.type = type;
		this.name = name;
	}

	@Override
	public boolean func_76484_a(World world, Random random, int x, int y, int z) {
		return generateTree(world, random, x, y, z);
	}

	/**
	 * Grows the tree with its trunk's low corner at x, y, z. Nothing is placed, and false returned,
	 * unless the trunk stands on soil and has room to grow.
	 */
	public boolean generateTree(World world, Random random, int x, int y, int z) {
		Material material = MaterialRegistry.getEntry(type, name);
		// The block library is read here, not when MaterialLibrary builds the generators before it.
		Block leaves = type == EnumMaterial.FRUIT ? BlockLibrary.blockFruitTreeLeaves : BlockLibrary.blockLeaves;
		int leavesMeta = MaterialRegistry.getEntries(type).indexOf(material);
		// Fruit trees grow on the first (normal) wood.
		int logMeta = type == EnumMaterial.FRUIT ? 0 : leavesMeta;
		int width = material.getLevel() >= 60 ? 2 : 1;
		int height = 3 + (int) LevelHelper.getLumberId(material.getLevel()) + random.nextInt(3);
		int radius = 1 + width;

		if (y < 1 || y + height + 2 > 255)
			return false;
		for (int dx = 0; dx < width; dx++) {
			for (int dz = 0; dz < width; dz++) {
				if (!isSoil(world.func_147439_a(x + dx, y - 1, z + dz)))
					return false;
				for (int dy = 0; dy < height; dy++) {
					if (!isReplaceable(world.func_147439_a(x + dx, y + dy, z + dz)))
						return false;
				}
			}
		}

		// A round crown centred on the top of the trunk, one block higher than it.
		int top = y + height - 1;
		for (int dy = -radius; dy <= 1; dy++) {
			for (int dx = -radius; dx < radius + width; dx++) {
				for (int dz = -radius; dz < radius + width; dz++) {
					int ox = dx < 0 ? -dx : dx >= width ? dx - width + 1 : 0;
					int oz = dz < 0 ? -dz : dz >= width ? dz - width + 1 : 0;
					if (ox * ox + oz * oz + dy * dy <= radius * radius + 1
							&& world.func_147437_c(x + dx, top + dy, z + dz))
						world.func_147465_d(x + dx, top + dy, z + dz, leaves, leavesMeta, 2);
				}
			}
		}
		for (int dx = 0; dx < width; dx++)
			for (int dz = 0; dz < width; dz++)
				for (int dy = 0; dy < height; dy++)
					world.func_147465_d(x + dx, y + dy, z + dz, BlockLibrary.blockLogGenerated, logMeta, 2);
		return true;
	}

	private static boolean isSoil(Block block) {
		return block == Blocks.field_150349_c || block == Blocks.field_150346_d || block == Blocks.field_150458_ak
				|| block == BlockLibrary.blockCompost;
	}

	/** Air, leaves and plants (saplings, grass) give way to the tree. */
	private static boolean isReplaceable(Block block) {
		net.minecraft.block.material.Material m = block.func_149688_o();
		return m == net.minecraft.block.material.Material.field_151579_a || m == net.minecraft.block.material.Material.field_151584_j
				|| m == net.minecraft.block.material.Material.field_151585_k || m == net.minecraft.block.material.Material.field_151582_l;
	}
}
