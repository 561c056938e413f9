// Stand-in for Minecraft 1.7.10's EntityFireworkRocket (the host): only what this project calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A launched rocket: it flies for a while (nothing is shown) and is gone. */
public class EntityFireworkRocket extends Entity {
    public EntityFireworkRocket(World world, double x, double y, double z, ItemStack rocket) {
        super(world);
        func_70107_b(x, y, z);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70173_aa > 30)
            func_70106_y();
    }
}
