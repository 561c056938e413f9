/*
 * Crafting events posted in three stages, Pre, Try and Post, each carrying the output stacks, the
 * skill, an experience amount and a success value. Pre and Try override isCancelable to return
 * true; Post keeps Forge's default.
 */
package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.item.ItemStack;

public class CraftItemEvent extends RSMCPlayerEvent {

    /**
     * The array is stored as passed, not copied, so changes to its elements are seen by whoever
     * built the event.
     */
    public ItemStack[] output;
    public Skill skill;
    public double exp;
    /**
     * No constructor sets success, so it holds 0.0 until some code assigns it.
     */
    public double success;

    public CraftItemEvent(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp) {
        super(rsmcPlayer);
        this.output = output;
        this.skill = skill;
        this.exp = exp;
    }

    /**
     * Event for starting to do crafting
     */
    public static class Pre extends CraftItemEvent {

        public Pre(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp) {
            super(rsmcPlayer, output, skill, exp);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /**
     * Event for trying to craft an item successfully
     */
    public static class Try extends CraftItemEvent {

        public Try(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp) {
            super(rsmcPlayer, output, skill, exp);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /**
     * Event for crafting an item successfully
     */
    public static class Post extends CraftItemEvent {

        public Post(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp) {
            super(rsmcPlayer, output, skill, exp);
        }
    }
}
