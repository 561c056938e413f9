// Stand-in for Forge's RenderLivingEvent (the host): only what this project calls.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.EntityLivingBase;

public class RenderLivingEvent extends Event {
    public RenderLivingEvent(EntityLivingBase entity, double x, double y, double z) {
    }

    /** Around an entity's specials (such as its name tag). */
    public static class Specials extends RenderLivingEvent {
        public Specials(EntityLivingBase entity, double x, double y, double z) {
            super(entity, x, y, z);
        }

        @Cancelable
        public static class Pre extends Specials {
            public Pre(EntityLivingBase entity, double x, double y, double z) {
                super(entity, x, y, z);
            }
        }
    }
}
