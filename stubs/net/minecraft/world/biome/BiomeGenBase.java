// Stand-in for Minecraft 1.7.10's BiomeGenBase (the host): only what this project calls.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;

public class BiomeGenBase {
    private static final BiomeGenBase[] biomeList = new BiomeGenBase[256];

    public static final BiomeGenBase field_76771_b = new BiomeGenBase(0, "Ocean", 0.5F, 0.5F);
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1, "Plains", 0.8F, 0.4F);
    public static final BiomeGenBase field_76781_i = new BiomeGenBase(7, "River", 0.5F, 0.5F);
    public static final BiomeGenBase field_76782_w = new BiomeGenBase(21, "Jungle", 0.95F, 0.9F);
    public static final BiomeGenBase field_150575_M = new BiomeGenBase(24, "Deep Ocean", 0.5F, 0.5F);
    public static final BiomeGenBase field_150585_R = new BiomeGenBase(29, "Roofed Forest", 0.7F, 0.8F);

    public static class FlowerEntry {
        public final Block block;

        public FlowerEntry(Block block, int metadata, int weight) {
            // The metadata and weight are dropped in this stub, unlike Minecraft's FlowerEntry,
            // which keeps them.
            this.block = block;
        }
    }

    public String field_76791_y;
    public float temperature;
    public float field_76751_G;
    public final List<FlowerEntry> flowers = new ArrayList<FlowerEntry>();

    public BiomeGenBase(int id, String name, float temperature, float rainfall) {
        this.field_76791_y = name;
        this.temperature = temperature;
        this.field_76751_G = rainfall;
        biomeList[id] = this;
    }

    /** getBiomeGenArray (unused ids are null) */
    public static BiomeGenBase[] func_150565_n() {
        return biomeList;
    }

    /** getFloatTemperature */
    public float func_150564_a(int x, int y, int z) {
        // This stub ignores x, y and z, unlike Minecraft, which lowers the temperature with
        // height.
        return temperature;
    }

    /** getIntRainfall */
    public int func_76744_g() {
        return (int) (field_76751_G * 65536.0F);
    }

    public void addFlower(Block block, int metadata, int weight) {
        flowers.add(new FlowerEntry(block, metadata, weight));
    }
}
