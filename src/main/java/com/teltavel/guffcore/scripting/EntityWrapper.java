/*
 * Gives scripts a plain object for an entity. wrapEntity picks a subclass by the entity's runtime
 * type, and the getAs methods let a script narrow a wrapper it received. The position getters read
 * the entity's current coordinates on each call.
 */
package com.teltavel.guffcore.scripting;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;

/**
 * What scripts get instead of an entity. wrapEntity picks the most specific wrapper.
 */
public class EntityWrapper {
    /**
     * Public and reassignable; the subclasses cast it back to the type their constructor took.
     */
    public Entity theEntity;

    public EntityWrapper(Entity entity) {
        this.theEntity = entity;
    }

    public static EntityWrapper wrapEntity(Entity entity) {
        // Players are also living entities, so this check must come first; swapped, a player would
        // get a LivingWrapper and getAsPlayer would return null.
        if (entity instanceof EntityPlayer) {
            return new PlayerWrapper((EntityPlayer) entity);
        } else if (entity instanceof EntityLivingBase) {
            return new LivingWrapper((EntityLivingBase) entity);
        } else if (entity instanceof EntityItem) {
            return new EntityItemWrapper((EntityItem) entity);
        }
        return new EntityWrapper(entity);
    }

    /**
     * The getAs methods return null when the entity is not of that kind.
     */
    public PlayerWrapper getAsPlayer() {
        // This tests the wrapper's class, not the entity's, so a plain new EntityWrapper around a
        // player still answers null here; only wrapEntity picks the subclass.
        return this instanceof PlayerWrapper ? (PlayerWrapper) this : null;
    }

    public LivingWrapper getAsLiving() {
        return this instanceof LivingWrapper ? (LivingWrapper) this : null;
    }

    public EntityItemWrapper getAsEntityItem() {
        return this instanceof EntityItemWrapper ? (EntityItemWrapper) this : null;
    }

    public double getX() {
        return theEntity.field_70165_t;
    }

    public double getY() {
        return theEntity.field_70163_u;
    }

    public double getZ() {
        return theEntity.field_70161_v;
    }
}
