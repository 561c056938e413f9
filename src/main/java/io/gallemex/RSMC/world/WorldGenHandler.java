package io.gallemex.RSMC.world;

import com.teltavel.guffcore.utility.WeightedRandomFloat;

import cpw.mods.fml.common.IWorldGenerator;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.Config;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

/**
 * Puts the mod's ores and trees into each new chunk. Ores and woods are picked by their material
 * weight; higher ores lie deeper. With vanilla trees turned off the mod's trees are more common.
 */
public class WorldGenHandler implements IWorldGenerator {
	private static final int VEINS_PER_CHUNK = 16;

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
		// Offset by 8 so features reaching past the chunk land in chunks that already exist.
		int baseX = chunkX * 16 + 8, baseZ = chunkZ * 16 + 8;
		for (int i = 0; i < VEINS_PER_CHUNK; i++)
			generateOre(world, random, baseX + random.nextInt(16), baseZ + random.nextInt(16));
		int trees = Config.disableVanillaTreeGen ? 4 : 1;
		for (int i = 0; i < trees; i++)
			generateTree(world, random, baseX + random.nextInt(16), baseZ + random.nextInt(16));
	}

	/** A small vein of one ore, replacing stone only. */
	private void generateOre(World world, Random random, int x, int z) {
		Material ore = WeightedRandomFloat.getRandomItem(random, MaterialRegistry.newWeightedList(EnumMaterial.ORE)).theObject;
		int meta = MaterialRegistry.getEntries(EnumMaterial.ORE).indexOf(ore);
		// Level 1 ores lie up to y 72; level 95 ones only below y 12.
		int y = 4 + random.nextInt(Math.max(8, 70 - ore.getLevel() * 2 / 3));
		int size = 3 + random.nextInt(4);
		for (int i = 0; i < size; i++) {
			if (world.func_147439_a(x, y, z) == Blocks.field_150348_b)
				world.func_147465_d(x, y, z, BlockLibrary.blockOre, meta, 2);
			x += random.nextInt(3) - 1;
			y += random.nextInt(3) - 1;
			z += random.nextInt(3) - 1;
		}
	}

	/** One tree of a random wood on the highest grass block, if the generator finds room. */
	private void generateTree(World world, Random random, int x, int z) {
		int y = 255;
		while (y > 0 && (world.func_147437_c(x, y, z) || world.func_147439_a(x, y, z).isLeaves(world, x, y, z)))
			y--;
		if (world.func_147439_a(x, y, z) != Blocks.field_150349_c)
			return;
		Material wood = WeightedRandomFloat.getRandomItem(random, MaterialRegistry.newWeightedList(EnumMaterial.LUMBER)).theObject;
		MaterialLibrary.getTreeGenerator(wood.getName()).generateTree(world, random, x, y + 1, z);
	}
}
