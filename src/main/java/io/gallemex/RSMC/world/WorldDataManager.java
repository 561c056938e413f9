package io.gallemex.RSMC.world;

import cpw.mods.fml.common.registry.GameData;

import io.gallemex.RSMC.RSMC;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.minecraft.block.Block;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Data the mod keeps about world positions, keyed by x, y, z alone (one world): a free compound
 * per position (construction progress) and the tracked blocks (rune altars) that getClosest
 * searches. Both live in one compound saved as worldData.dat in RSMC.dataDir.
 */
public class WorldDataManager {
	private static final String POSITIONS = "positions", BLOCKS = "blocks";
	private static NBTTagCompound data = new NBTTagCompound();

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	private static NBTTagCompound section(String name) {
		if (!data.func_74764_b(name))
			data.func_74782_a(name, new NBTTagCompound());
		return data.func_74775_l(name);
	}

	/** The compound kept at a position; without create, null when there is none. */
	public static NBTTagCompound getCompoundAt(int x, int y, int z, boolean create) {
		NBTTagCompound positions = section(POSITIONS);
		String key = key(x, y, z);
		if (!positions.func_74764_b(key)) {
			if (!create)
				return null;
			positions.func_74782_a(key, new NBTTagCompound());
		}
		return positions.func_74775_l(key);
	}

	public static void removeTag(int x, int y, int z) {
		section(POSITIONS).func_82580_o(key(x, y, z));
	}

	/** Tracks a block with its meta at a position, replacing what was tracked there. */
	public static void setData(int x, int y, int z, Block block, int meta) {
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("xCoord", x);
		tag.func_74768_a("yCoord", y);
		tag.func_74768_a("zCoord", z);
		tag.func_74778_a("block", GameData.getBlockRegistry().func_148750_c(block));
		tag.func_74768_a("meta", meta);
		section(BLOCKS).func_74782_a(key(x, y, z), tag);
	}

	/** Stops tracking the position if it holds that block and meta. */
	public static void removeData(int x, int y, int z, Block block, int meta) {
		NBTTagCompound blocks = section(BLOCKS);
		String key = key(x, y, z);
		if (blocks.func_74764_b(key) && matches(blocks.func_74775_l(key), block, meta))
			blocks.func_82580_o(key);
	}

	/**
	 * The tracked block of that kind nearest to x, y, z: a compound with int keys xCoord, yCoord
	 * and zCoord, or null when none is tracked.
	 */
	public static NBTTagCompound getClosest(int x, int y, int z, Block block, int meta) {
		NBTTagCompound blocks = section(BLOCKS);
		NBTTagCompound closest = null;
		long best = Long.MAX_VALUE;
		for (Object key : blocks.func_150296_c()) {
			NBTTagCompound tag = blocks.func_74775_l((String) key);
			if (!matches(tag, block, meta))
				continue;
			long dx = tag.func_74762_e("xCoord") - x, dy = tag.func_74762_e("yCoord") - y, dz = tag.func_74762_e("zCoord") - z;
			long dist = dx * dx + dy * dy + dz * dz;
			if (dist < best) {
				best = dist;
				closest = tag;
			}
		}
		return closest;
	}

	private static boolean matches(NBTTagCompound tag, Block block, int meta) {
		return tag.func_74762_e("meta") == meta && tag.func_74779_i("block").equals(GameData.getBlockRegistry().func_148750_c(block));
	}

	private static File getFile() {
		return new File(RSMC.dataDir, "worldData.dat");
	}

	/** Reads the saved data (when the world loads); without a file, the data starts empty. */
	public static void load() {
		data = new NBTTagCompound();
		File file = getFile();
		if (!file.exists())
			return;
		try (InputStream in = new FileInputStream(file)) {
			data = CompressedStreamTools.func_74796_a(in);
		} catch (IOException e) {
			File kept = new File(file.getPath() + "." + System.currentTimeMillis() + ".bak");
			if (file.renameTo(kept))
				RSMC.logger.error("Could not read the world data, kept as " + kept.getName() + ": " + e);
			else
				RSMC.logger.error("Could not read the world data: " + e);
		}
	}

	/** Writes the data (when the world saves). */
	public static void save() {
		File file = getFile();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			CompressedStreamTools.func_74799_a(data, out);
		} catch (IOException e) {
			RSMC.logger.error("Could not save the world data: " + e);
		}
	}
}
