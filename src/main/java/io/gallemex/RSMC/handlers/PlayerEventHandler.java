/*
 * Logs each player login, logout, respawn and dimension change, then passes the player to the
 * matching player-tracker method. On login, every registered promotion script is also called with
 * a wrapped form of the player, after the tracker has handled the login.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.scripting.EntityWrapper;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.promotion.ScriptPromotion;

public class PlayerEventHandler extends RSMCEventHandler {

	@SubscribeEvent
	public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		RSMC.logger.info("PlayerLoggedInEvent: " + event.player.func_70005_c_());
		PlayerTracker.onPlayerLogin(event.player);

		// Loops over the promotion manager's script map values, so each registered promotion gets
		// one login call per player login.
		for (ScriptPromotion promotion : MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values()) {
			promotion.onPlayerLogin(EntityWrapper.wrapEntity(event.player).getAsPlayer());
		}
	}

	@SubscribeEvent
	public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		RSMC.logger.info("PlayerLoggedOutEvent: " + event.player.func_70005_c_());
		PlayerTracker.onPlayerLogout(event.player);
	}

	@SubscribeEvent
	public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		RSMC.logger.info("PlayerRespawnEvent: " + event.player.func_70005_c_());
		PlayerTracker.onPlayerRespawn(event.player);
	}

	@SubscribeEvent
	public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		RSMC.logger.info("PlayerChangedDimensionEvent: " + event.player.func_70005_c_());
		PlayerTracker.onPlayerChangedDimension(event.player);
	}
}
