// Stand-in for Minecraft 1.7.10's EntityDamageSourceIndirect (the host): only what this project calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Damage dealt through another entity (an arrow, a spell) on behalf of a shooter. */
public class EntityDamageSourceIndirect extends EntityDamageSource {
    protected Entity indirectEntity;

    public EntityDamageSourceIndirect(String damageType, Entity source, Entity indirect) {
        super(damageType, source);
        indirectEntity = indirect;
    }

    /** The shooter. */
    public Entity func_76346_g() {
        return indirectEntity;
    }

    /** The projectile. */
    public Entity func_76364_f() {
        return damageSourceEntity;
    }
}
