// Stand-in for Minecraft 1.7.10's BlockFence (the host): only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

public class BlockFence extends Block {
    public BlockFence(String texture, Material material) {
        super(material);
        func_149658_d(texture);
    }

    /** canConnectFenceTo: another fence or a solid full block */
    public boolean func_149826_e(IBlockAccess world, int x, int y, int z) {
        Block b = world.func_147439_a(x, y, z);
        return b instanceof BlockFence || (b.func_149688_o().func_76220_a() && b.func_149686_d());
    }

    public boolean func_149662_c() {
        return false;
    }

    public boolean func_149686_d() {
        return false;
    }
}
