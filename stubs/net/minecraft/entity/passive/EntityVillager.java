// Stand-in for Minecraft 1.7.10's EntityVillager (the host): only what this project calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityVillager extends EntityLivingBase {
    private int profession;

    public EntityVillager(World world) {
        this(world, 0);
    }

    public EntityVillager(World world, int profession) {
        super(world);
        this.profession = profession;
    }

    /** getProfession */
    public int func_70946_n() {
        return profession;
    }

}
