/*
 * Base for the mod's player events: it keeps the mod's player object and passes its underlying
 * player to Forge's PlayerEvent, so handlers can reach both.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraftforge.event.entity.player.PlayerEvent;

public class RSMCPlayerEvent extends PlayerEvent {
    private RSMCPlayer rsmcPlayer;

    public RSMCPlayerEvent(RSMCPlayer rsmcPlayer) {
        super(rsmcPlayer.getThePlayer());
        this.rsmcPlayer = rsmcPlayer;
    }

    public RSMCPlayer getRSMCPlayer() {
        return this.rsmcPlayer;
    }

    public static class OpenedSkills extends RSMCPlayerEvent {
        public OpenedSkills(RSMCPlayer rsmcPlayer) {
            super(rsmcPlayer);
        }
    }
}
