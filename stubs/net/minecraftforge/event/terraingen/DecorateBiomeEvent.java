// Stand-in for Forge's DecorateBiomeEvent (the host): only what this project calls.
package net.minecraftforge.event.terraingen;

import java.util.Random;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.World;

/** Biome decoration events, posted on TERRAIN_GEN_BUS (the stand-in generates no terrain). */
public class DecorateBiomeEvent extends Event {
    public DecorateBiomeEvent(World world, Random rand, int chunkX, int chunkZ) {
    }

    /** One decoration kind about to generate; Result.DENY stops it. */
    public static class Decorate extends DecorateBiomeEvent {
        public enum EventType { BIG_SHROOM, CACTUS, CLAY, DEAD_BUSH, LILYPAD, FLOWERS, GRASS, LAKE, PUMPKIN, REED, SAND, SAND_PASS2, SHROOM, TREE, CUSTOM }

        public final EventType type;

        public Decorate(World world, Random rand, int chunkX, int chunkZ, EventType type) {
            super(world, rand, chunkX, chunkZ);
            this.type = type;
        }
    }
}
