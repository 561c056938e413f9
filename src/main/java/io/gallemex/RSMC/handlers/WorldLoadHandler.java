package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraftforge.event.world.WorldEvent;

/** The mod's per-position world data is read when the server world loads and written when it saves. */
public class WorldLoadHandler extends RSMCEventHandler {
	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) {
		if (!event.world.field_72995_K)
			WorldDataManager.load();
	}

	@SubscribeEvent
	public void onWorldSave(WorldEvent.Save event) {
		if (!event.world.field_72995_K)
			WorldDataManager.save();
	}
}
