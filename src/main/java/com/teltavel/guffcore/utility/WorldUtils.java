package com.teltavel.guffcore.utility;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class WorldUtils {
    /**
     * Spawns a copy of the stack as an item entity at a random point inside the block, on the
     * server only. A null stack is skipped.
     */
    public static void dropStackInWorldAsEntity(World world, ItemStack stack, int x, int y, int z) {
        if (stack == null || world.field_72995_K) {
            return;
        }
        float dx = world.field_73012_v.nextFloat() * 0.8F + 0.1F;
        float dy = world.field_73012_v.nextFloat() * 0.8F + 0.1F;
        float dz = world.field_73012_v.nextFloat() * 0.8F + 0.1F;
        world.func_72838_d(new EntityItem(world, x + dx, y + dy, z + dz, stack.func_77946_l()));
    }
}
