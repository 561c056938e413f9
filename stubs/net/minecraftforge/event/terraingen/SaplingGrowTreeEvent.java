// Stand-in for Forge's SaplingGrowTreeEvent (the host): only what this project calls.
package net.minecraftforge.event.terraingen;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;

/** A sapling at x, y, z about to grow into a tree, posted on TERRAIN_GEN_BUS; Result.DENY stops it. */
public class SaplingGrowTreeEvent extends WorldEvent {
    public final int x;
    public final int y;
    public final int z;

    public SaplingGrowTreeEvent(World world, Random rand, int x, int y, int z) {
        super(world);
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
