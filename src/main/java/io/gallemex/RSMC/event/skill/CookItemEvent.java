/*
 * Cooking events carrying the item, block coordinates, the noBurn value and an experience amount.
 * Pre overrides isCancelable to return true, so Forge handlers may cancel it; Post keeps the
 * default.
 */
package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.item.ItemStack;

public class CookItemEvent extends RSMCPlayerEvent {

    /**
     * These fields are public and non-final, so any handler can reassign them on the event object
     * it receives.
     */
    public ItemStack item;
    public int x, y, z;
    public int noBurn;
    public double exp;

    public CookItemEvent(RSMCPlayer rsmcPlayer, ItemStack item, int x, int y, int z, int noBurn, double exp) {
        super(rsmcPlayer);
        this.item = item;
        this.x = x;
        this.y = y;
        this.z = z;
        this.noBurn = noBurn;
        this.exp = exp;
    }

    /**
     * Event for attempting to cook an item
     */
    public static class Pre extends CookItemEvent {

        public Pre(RSMCPlayer rsmcPlayer, ItemStack item, int x, int y, int z, int noBurn, double exp) {
            super(rsmcPlayer, item, x, y, z, noBurn, exp);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /**
     * Event for successfully cooking an item
     */
    public static class Post extends CookItemEvent {

        public Post(RSMCPlayer rsmcPlayer, ItemStack item, int x, int y, int z, int noBurn, double exp) {
            super(rsmcPlayer, item, x, y, z, noBurn, exp);
        }
    }
}
