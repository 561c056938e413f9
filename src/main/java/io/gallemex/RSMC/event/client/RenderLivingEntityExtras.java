/*
 * Client render event exposing the living entity being drawn and its partialTicks value; it
 * declares no cancelation.
 */
package io.gallemex.RSMC.event.client;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.EntityLivingBase;

public class RenderLivingEntityExtras extends Event {
    public final EntityLivingBase entity;
    public final float partialTicks;

    public RenderLivingEntityExtras(EntityLivingBase entity, float partialTicks) {
        this.entity = entity;
        this.partialTicks = partialTicks;
    }
}
