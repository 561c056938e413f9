// Stand-in for Minecraft 1.7.10's WorldGenerator (the host): only what this project calls.
package net.minecraft.world.gen.feature;

import java.util.Random;
import net.minecraft.world.World;

public abstract class WorldGenerator {
    /** generate at x, y, z; true when something was placed */
    public abstract boolean func_76484_a(World world, Random random, int x, int y, int z);
}
