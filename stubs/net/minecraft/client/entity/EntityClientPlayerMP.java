// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP (the host): only what this project calls.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

/** The client's player, created by the launcher in the client world. */
public class EntityClientPlayerMP extends AbstractClientPlayer {
    public EntityClientPlayerMP(World world, String name) {
        super(world, name);
    }

    /** closeScreen: closes the open screen (a container screen closes its container), then any container. */
    @Override
    public void func_71053_j() {
        Minecraft.func_71410_x().func_147108_a(null);
        super.func_71053_j();
    }
}
