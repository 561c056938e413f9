/*
 * Draws extras for living entities on the client. An attack stamps the entity with the current
 * time, and a health bar is drawn for ten seconds after that stamp. Name-tag extras are drawn each
 * time, with a no-pickpocket marker while the local player's stored time for that entity is still
 * in the future.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.event.client.RenderLivingEntityExtras;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.render.RenderEntityExtras;
import io.gallemex.RSMC.render.RenderHealthBar;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class RenderExtraHandler extends RSMCEventHandler {
	@SubscribeEvent
	public void markHurt(LivingAttackEvent event) {
		event.entityLiving.getEntityData().func_74772_a("lastHealthTime", System.currentTimeMillis());
	}

	@SubscribeEvent
	public void renderHealthBar(RenderLivingEntityExtras event) {
		long lastDamagedTime = event.entity.getEntityData().func_74763_f("lastHealthTime");
		// A never-attacked entity reads 0, so the elapsed time is huge and no bar is drawn; e.g. a
		// stamp 9000 ms ago shows the bar, and one 11000 ms ago does not.
		if (System.currentTimeMillis() - lastDamagedTime < 10000L) {
			EntityLivingBase cameraEntity = Minecraft.func_71410_x().field_71451_h;
			RenderHealthBar.renderHealthBar(event.entity, event.partialTicks, cameraEntity);
		}
	}

	@SubscribeEvent
	public void renderNameTag(RenderLivingEntityExtras event) {
		EntityLivingBase cameraEntity = Minecraft.func_71410_x().field_71451_h;
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(Minecraft.func_71410_x().field_71439_g);
		// The key includes the entity id, so each entity has its own expiry time in the local
		// player's extra data.
		long lastPickpocketTime = rsmcPlayer.getExtraData().func_74763_f("lastPickpocket_" + event.entity.func_145782_y());
		boolean showNoPickpocket = System.currentTimeMillis() < lastPickpocketTime;
		RenderEntityExtras.renderExtras(event.entity, event.partialTicks, cameraEntity, showNoPickpocket);
	}
}
