// Stand-in for Minecraft 1.7.10's EntitySkeleton (the host): only what this project calls.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySkeleton extends net.minecraft.entity.EntityLivingBase {
    public EntitySkeleton(World world) {
        super(world);
    }
}
