package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.util.Config;

import net.minecraftforge.event.terraingen.OreGenEvent;
import net.minecraftforge.event.terraingen.OreGenEvent.GenerateMinable.EventType;

/** With vanilla ore generation turned off, only dirt, gravel and other mods' veins generate. */
public class OreGenEventHandler extends RSMCEventHandler {
	@SubscribeEvent
	public void onGenerateMinable(OreGenEvent.GenerateMinable event) {
		if (Config.disableVanillaOreGen && event.type != EventType.DIRT && event.type != EventType.GRAVEL && event.type != EventType.CUSTOM)
			event.setResult(Event.Result.DENY);
	}
}
