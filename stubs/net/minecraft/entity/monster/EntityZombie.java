// Stand-in for Minecraft 1.7.10's EntityZombie (the host): only what this project calls.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityZombie extends net.minecraft.entity.EntityLivingBase {
    public EntityZombie(World world) {
        super(world);
    }
}
