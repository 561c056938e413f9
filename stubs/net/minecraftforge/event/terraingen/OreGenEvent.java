// Stand-in for Forge's OreGenEvent (the host): only what this project calls.
package net.minecraftforge.event.terraingen;

import java.util.Random;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

/** Ore generation events, posted on ORE_GEN_BUS (the stand-in generates no terrain). */
public class OreGenEvent extends Event {
    public OreGenEvent(World world, Random rand, int worldX, int worldZ) {
    }

    /** One vein kind about to generate; Result.DENY stops it. */
    public static class GenerateMinable extends OreGenEvent {
        public enum EventType { COAL, DIAMOND, DIRT, GOLD, GRAVEL, IRON, LAPIS, REDSTONE, QUARTZ, CUSTOM }

        public final EventType type;

        public GenerateMinable(World world, Random rand, WorldGenerator generator, int worldX, int worldZ, EventType type) {
            super(world, rand, worldX, worldZ);
            this.type = type;
        }
    }
}
