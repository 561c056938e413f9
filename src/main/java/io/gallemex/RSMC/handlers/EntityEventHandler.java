package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

/** Mobs marked "WasSpawned" (born next to a mob spawner) drop nothing. */
public class EntityEventHandler extends RSMCEventHandler {
	@SubscribeEvent
	public void onLivingDrops(LivingDropsEvent event) {
		if (!(event.entityLiving instanceof EntityPlayer) && event.entityLiving.getEntityData().func_74767_n("WasSpawned"))
			event.setCanceled(true);
	}
}
