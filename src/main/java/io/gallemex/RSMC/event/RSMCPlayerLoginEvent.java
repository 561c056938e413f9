package io.gallemex.RSMC.event;

import io.gallemex.RSMC.player.RSMCPlayer;

/**
 * Posted on MinecraftForge.EVENT_BUS by PlayerTracker once a player's data is loaded at login.
 * isNewPlayer is true when no saved data was found for the player.
 */
public class RSMCPlayerLoginEvent extends RSMCPlayerEvent {
    public boolean isNewPlayer;

    public RSMCPlayerLoginEvent(RSMCPlayer rsmcPlayer, boolean isNewPlayer) {
        super(rsmcPlayer);
        this.isNewPlayer = isNewPlayer;
    }
}
