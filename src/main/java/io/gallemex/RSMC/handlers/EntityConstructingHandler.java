/*
 * Attaches RSMCPlayer's extended properties to each player entity as it is constructed; any other
 * entity passes through untouched.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;

/** Every new player entity gets its RSMC extended properties. */
public class EntityConstructingHandler extends RSMCEventHandler {
	@SubscribeEvent
	public void onEntityConstructing(EntityEvent.EntityConstructing event) {
		if (event.entity instanceof EntityPlayer)
			RSMCPlayer.onPlayerConstructed((EntityPlayer) event.entity);
	}
}
