package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.player.PlayerTracker;

import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * When the game saves a player's file, the player's RSMC data is saved with it. Loading happens
 * at login (PlayerTracker).
 */
public class FileEventHandler extends RSMCEventHandler {
	@SubscribeEvent
	public void onPlayerSave(PlayerEvent.SaveToFile event) {
		PlayerTracker.savePlayer(event.entityPlayer);
	}
}
