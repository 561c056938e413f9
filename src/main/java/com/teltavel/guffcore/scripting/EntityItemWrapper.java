/*
 * Script view of a dropped item entity, giving the stack it carries.
 */
package com.teltavel.guffcore.scripting;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;

public class EntityItemWrapper extends EntityWrapper {
    public EntityItemWrapper(EntityItem entity) {
        super(entity);
    }

    public ItemStack getItemStack() {
        // The constructor takes an EntityItem, so the cast matches the entity passed in.
        return ((EntityItem) theEntity).func_92059_d();
    }
}
