// Stand-in for Minecraft 1.7.10's EntityHorse (the host): only what this project calls.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityHorse extends net.minecraft.entity.EntityLivingBase {
    public EntityHorse(World world) {
        super(world);
    }
}
