package com.teltavel.guffcore.scripting;

import net.minecraft.entity.EntityLivingBase;

public class LivingWrapper extends EntityWrapper {
    public LivingWrapper(EntityLivingBase entity) {
        super(entity);
    }

    /**
     * Moves the entity and tells its clients, like a teleport.
     */
    public void setLocation(double x, double y, double z) {
        ((EntityLivingBase) theEntity).func_70634_a(x, y, z);
    }
}
