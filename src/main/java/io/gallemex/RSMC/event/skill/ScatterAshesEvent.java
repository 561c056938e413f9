/*
 * Ash-scattering events carrying the item stack used and an experience amount. Pre overrides
 * isCancelable to return true so handlers may cancel it; Post keeps the default.
 */
package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.item.ItemStack;

public class ScatterAshesEvent extends RSMCPlayerEvent {

    /**
     * Both fields are public and non-final, so a handler can swap the stack or change the
     * experience value on the event it gets.
     */
    public ItemStack item;
    public double exp;

    public ScatterAshesEvent(RSMCPlayer rsmcPlayer, ItemStack item, double exp) {
        super(rsmcPlayer);
        this.item = item;
        this.exp = exp;
    }

    /**
     * Event for starting to use Ashes
     */
    public static class Pre extends ScatterAshesEvent {

        public Pre(RSMCPlayer rsmcPlayer, ItemStack item, double exp) {
            super(rsmcPlayer, item, exp);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /**
     * Event for successfully using Ashes
     */
    public static class Post extends ScatterAshesEvent {

        public Post(RSMCPlayer rsmcPlayer, ItemStack item, double exp) {
            super(rsmcPlayer, item, exp);
        }
    }
}
