/*
 * Forwards the login, logout, respawn and dimension-change player events from the FML bus to the
 * proxy's player tracker, which is created on first use. Of the tracker methods reached, only
 * login has a body.
 */
package com.teltavel.guffcore.main;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

/**
 * PlayerEventHandler
 * listens to these player events and forwards them
 * to the proxy's player tracker
 */
public class PlayerEventHandler
{
    /**
     * The tracker checks the effective side itself, so this handler is the same on client and
     * server.
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event)
    {
    	GuffCore.guffCoreProxy.getPlayerTracker().onPlayerLogin(event.player);
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event)
    {
    	GuffCore.guffCoreProxy.getPlayerTracker().onPlayerLogout(event.player);
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
    	GuffCore.guffCoreProxy.getPlayerTracker().onPlayerRespawn(event.player);
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event)
    {
    	GuffCore.guffCoreProxy.getPlayerTracker().onPlayerChangedDimension(event.player);
    }
}
