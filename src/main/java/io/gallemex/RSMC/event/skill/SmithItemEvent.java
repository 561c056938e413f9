package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.item.ItemStack;

/**
 * Posted by TileEntitySmithingAnvil. Pre can be cancelled; Post's fields are read back and
 * applied; Hits lets handlers change the number of hammer hits an item needs.
 */
public class SmithItemEvent extends RSMCPlayerEvent {

    public ItemStack[] output;
    public Skill skill;
    public double exp;

    public SmithItemEvent(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp) {
        super(rsmcPlayer);
        this.output = output;
        this.skill = skill;
        this.exp = exp;
    }

    /**
     * Event for finishing a smithed item, before anything is applied
     */
    public static class Pre extends SmithItemEvent {

        public Pre(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp) {
            super(rsmcPlayer, output, skill, exp);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /**
     * Event for applying a finished smithed item
     */
    public static class Post extends SmithItemEvent {

        public Post(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp) {
            super(rsmcPlayer, output, skill, exp);
        }
    }

    /**
     * Event for working out the hits an item needs
     */
    public static class Hits extends SmithItemEvent {
        public int requiredHits;

        public Hits(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp, int requiredHits) {
            super(rsmcPlayer, output, skill, exp);
            this.requiredHits = requiredHits;
        }
    }
}
