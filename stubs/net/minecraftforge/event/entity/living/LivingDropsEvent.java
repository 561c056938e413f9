// Stand-in for Forge's LivingDropsEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.living;

import java.util.ArrayList;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.DamageSource;

/** Posted with the dying entity's drops; listeners may change the list, canceling drops nothing. */
@Cancelable
public class LivingDropsEvent extends LivingEvent {
    public final ArrayList<EntityItem> drops;

    public LivingDropsEvent(EntityLivingBase entity, DamageSource source, ArrayList<EntityItem> drops, int lootingLevel, boolean recentlyHit) {
        super(entity);
        this.drops = drops;
    }
}
