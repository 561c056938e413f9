/*
 * Keeps the construction blocks in two static stores that registerConstructionBlock fills. One is
 * a per-block map from metadata to data, used by getData and by the getExp, getLevel and getHits
 * lookups. The other is a flat list in registration order, returned by getAllData. A block
 * registered without a metadata is stored under ANY_META, which getData falls back to when the
 * exact metadata has no entry. Lookups for unregistered blocks give null or 0.
 */
package io.gallemex.RSMC.skill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

/**
 * Blocks that construction builds, with the level, experience and hammer hits each needs. A
 * block registered without a metadata counts for every metadata.
 */
public class ConstructionRegistry {
	/**
	 * Key for entries that match any metadata; getStack turns it into metadata 0.
	 */
	private static final int ANY_META = 32767;
	private static final String DEFAULT_CATEGORY = "Blocks";

	private static final Map<Block, Map<Integer, ConstructionData>> dataMap = new HashMap<Block, Map<Integer, ConstructionData>>();
	private static final List<ConstructionData> allData = new ArrayList<ConstructionData>();

	public static void registerConstructionBlock(Block block, double exp, int level, int hits) {
		registerConstructionBlock(block, ANY_META, exp, level, hits, DEFAULT_CATEGORY);
	}

	public static void registerConstructionBlock(Block block, double exp, int level, int hits, String category) {
		registerConstructionBlock(block, ANY_META, exp, level, hits, category);
	}

	/**
	 * Registering the same block and metadata again replaces the entry for lookups, but allData
	 * keeps both.
	 */
	public static void registerConstructionBlock(Block block, int meta, double exp, int level, int hits, String category) {
		Map<Integer, ConstructionData> byMeta = dataMap.get(block);
		if (byMeta == null) {
			byMeta = new HashMap<Integer, ConstructionData>();
			dataMap.put(block, byMeta);
		}
		ConstructionData data = new ConstructionData(block, meta, exp, level, hits, category);
		byMeta.put(meta, data);
		allData.add(data);
	}

	/** Null for a block that is not a construction block. */
	public static ConstructionData getData(Block block, int meta) {
		Map<Integer, ConstructionData> byMeta = dataMap.get(block);
		if (byMeta == null)
			return null;
		// The exact metadata wins over the wildcard: with entries for meta 3 and ANY_META, meta 3
		// gets its own entry and meta 5 falls back to the ANY_META one.
		ConstructionData data = byMeta.get(meta);
		return data == null ? byMeta.get(ANY_META) : data;
	}

	public static boolean isConstruction(Block block, int meta) {
		return getData(block, meta) != null;
	}

	public static double getExp(Block block, int meta) {
		ConstructionData data = getData(block, meta);
		return data == null ? 0 : data.getExp();
	}

	public static int getLevel(Block block, int meta) {
		ConstructionData data = getData(block, meta);
		return data == null ? 0 : data.getLevel();
	}

	public static int getHits(Block block, int meta) {
		ConstructionData data = getData(block, meta);
		return data == null ? 0 : data.getHits();
	}

	/**
	 * Returns the registry's own list, not a copy, so callers can change it and will see later
	 * registrations.
	 */
	public static List<ConstructionData> getAllData() {
		return allData;
	}

	public static class ConstructionData {
		private final Block block;
		private final int meta;
		private final double exp;
		private final int level;
		private final int hits;
		private final String category;

		public ConstructionData(Block block, int meta, double exp, int level, int hits, String category) {
			this.block = block;
			this.meta = meta;
			this.exp = exp;
			this.level = level;
			this.hits = hits;
			this.category = category;
		}

		public ItemStack getStack() {
			return new ItemStack(block, 1, meta == ANY_META ? 0 : meta);
		}

		public double getExp() {
			return exp;
		}

		public int getLevel() {
			return level;
		}

		public int getHits() {
			return hits;
		}

		public String getCategory() {
			return category;
		}
	}
}
