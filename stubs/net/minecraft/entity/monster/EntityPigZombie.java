// Stand-in for Minecraft 1.7.10's EntityPigZombie (the host): only what this project calls.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityPigZombie extends EntityZombie {
    public EntityPigZombie(World world) {
        super(world);
    }
}
