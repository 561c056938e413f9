// Stand-in for Minecraft 1.7.10's EntityCreeper (the host): only what this project calls.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCreeper extends net.minecraft.entity.EntityLivingBase {
    public EntityCreeper(World world) {
        super(world);
    }
}
