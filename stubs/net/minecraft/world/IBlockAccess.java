// Stand-in for Minecraft 1.7.10's IBlockAccess (the host): only what this project calls.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;

public interface IBlockAccess {
    /** getBlock (air where nothing is set) */
    Block func_147439_a(int x, int y, int z);

    /** getBlockMetadata */
    int func_72805_g(int x, int y, int z);

    /** getTileEntity */
    TileEntity func_147438_o(int x, int y, int z);
}
