// Stand-in for Forge's BiomeManager (the host): only what this project calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.world.biome.BiomeGenBase;

/** Biome lists by climate for world generation; the stand-in starts them empty. */
public class BiomeManager {
    public enum BiomeType { DESERT, WARM, COOL, ICY }

    public static class BiomeEntry {
        public BiomeGenBase biome;
    }

    private static final EnumMap<BiomeType, List<BiomeEntry>> biomes = new EnumMap<BiomeType, List<BiomeEntry>>(BiomeType.class);

    static {
        for (BiomeType t : BiomeType.values())
            biomes.put(t, new ArrayList<BiomeEntry>());
    }

    public static boolean removeBiome(BiomeType type, BiomeEntry entry) {
        return biomes.get(type).remove(entry);
    }

    public static List<BiomeEntry> getBiomes(BiomeType type) {
        return new ArrayList<BiomeEntry>(biomes.get(type));
    }
}
