// Stand-in for Minecraft 1.7.10's BlockSlab (the host): only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/** A half block; meta bit 8 marks the upper half. */
public abstract class BlockSlab extends Block {
    protected final boolean isDouble;

    public BlockSlab(boolean isDouble, Material material) {
        super(material);
        this.isDouble = isDouble;
        if (!isDouble)
            func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
    }

    /** getFullSlabName */
    public abstract String func_150002_b(int meta);

    /** clicked from below, or high on a side: the upper half */
    public int func_149660_a(net.minecraft.world.World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return isDouble || !(side == 0 || (side != 1 && hitY > 0.5F)) ? meta : meta | 8;
    }

    public boolean func_149662_c() {
        return isDouble;
    }

    public boolean func_149686_d() {
        return isDouble;
    }
}
