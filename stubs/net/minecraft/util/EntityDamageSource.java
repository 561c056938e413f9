// Stand-in for Minecraft 1.7.10's EntityDamageSource (the host): only what this project calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Damage dealt by an entity. */
public class EntityDamageSource extends DamageSource {
    protected Entity damageSourceEntity;

    public EntityDamageSource(String damageType, Entity entity) {
        super(damageType);
        damageSourceEntity = entity;
    }

    public Entity func_76346_g() {
        return damageSourceEntity;
    }
}
