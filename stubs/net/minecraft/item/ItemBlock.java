// Stand-in for Minecraft 1.7.10's ItemBlock (the host): only what this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** The item of a block: using it on a block face places the block there. */
public class ItemBlock extends Item {
    private static final int[] DX = {0, 0, 0, 0, -1, 1}, DY = {-1, 1, 0, 0, 0, 0}, DZ = {0, 0, -1, 1, 0, 0};
    /** the block */
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        field_150939_a = block;
    }

    /** The block's unlocalized name. */
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }

    /** Places the block (metadata from func_77647_b of the damage, then the block's onBlockPlaced) in the air cell against the clicked face. */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (!world.func_147437_c(x, y, z)) {
            x += DX[side];
            y += DY[side];
            z += DZ[side];
        }
        if (stack.field_77994_a == 0 || !player.func_82247_a(x, y, z, side, stack) || !world.func_147437_c(x, y, z)
                || !field_150939_a.func_149742_c(world, x, y, z)) return false;
        int meta = field_150939_a.func_149660_a(world, x, y, z, side, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()));
        if (world.func_147465_d(x, y, z, field_150939_a, meta, 3)) {
            field_150939_a.func_149689_a(world, x, y, z, player, stack);
            stack.field_77994_a--;
        }
        return true;
    }

    /** canPlaceItemBlockOnSide: whether func_77648_a would find an air cell */
    public boolean func_150936_a(World world, int x, int y, int z, int side, EntityPlayer player, ItemStack stack) {
        if (!world.func_147437_c(x, y, z)) {
            x += DX[side];
            y += DY[side];
            z += DZ[side];
        }
        return world.func_147437_c(x, y, z);
    }
}
