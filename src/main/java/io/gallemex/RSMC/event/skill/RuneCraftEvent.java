/*
 * Runecrafting events carrying block coordinates, the rune name, essence and crafted counts and an
 * experience amount. Pre is cancelable through its isCancelable override and Post is not; all
 * fields are public and assignable.
 */
package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;

public class RuneCraftEvent extends RSMCPlayerEvent {
    public String rune;
    public int x, y, z;
    public int amountEssence;
    public int amountCrafted;
    public double exp;
    /**
     * The parameter order is x, y, z, then rune, then amountEssence before amountCrafted; both
     * counts are plain ints, so swapping them at a call site still compiles.
     */
    public RuneCraftEvent(RSMCPlayer rsmcPlayer, int x, int y, int z, String rune, int amountEssence, int amountCrafted, double exp) {
        super(rsmcPlayer);
        this.x = x;
        this.y = y;
        this.z = z;
        this.amountEssence = amountEssence;
        this.amountCrafted = amountCrafted;
        this.rune = rune;
        this.exp = exp;
    }
    
    /**
     * Event for starting to craft runes
     */
    public static class Pre extends RuneCraftEvent {
        public Pre(RSMCPlayer rsmcPlayer, int x, int y, int z, String rune, int amountEssence, int amountCrafted, double exp) {
            super(rsmcPlayer, x, y, z, rune, amountEssence, amountCrafted, exp);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }
    
    /**
     * Event for successfully crafting runes
     */
    public static class Post extends RuneCraftEvent {
        /**
         * Post takes the same arguments as Pre, in the same order.
         */
        public Post(RSMCPlayer rsmcPlayer, int x, int y, int z, String rune, int amountEssence, int amountCrafted, double exp) {
            super(rsmcPlayer, x, y, z, rune, amountEssence, amountCrafted, exp);
        }
    }
}
