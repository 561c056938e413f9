// Stand-in for Minecraft 1.7.10's BlockJukebox (the host): only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** Holds a record in its tile entity. */
public class BlockJukebox extends Block {
    public static class TileEntityJukebox extends TileEntity {
        private ItemStack record;

        /** the record playing, or null */
        public ItemStack func_145856_a() {
            return record;
        }

    }

    public BlockJukebox() {
        super(Material.field_151575_d);
    }

    public boolean hasTileEntity(int meta) {
        return true;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return new TileEntityJukebox();
    }
}
