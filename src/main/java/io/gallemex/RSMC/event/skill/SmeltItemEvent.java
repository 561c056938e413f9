package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.item.ItemStack;

/**
 * Posted by TileEntitySmelter. Pre can be cancelled; Post's fields are read back and applied;
 * Ticks lets handlers change the number of ticks a smelt takes.
 */
public class SmeltItemEvent extends RSMCPlayerEvent {

    public ItemStack[] output;
    public Skill skill;
    public double exp;
    /** Chance of success in [0, 1]. */
    public double success;

    public SmeltItemEvent(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp, double success) {
        super(rsmcPlayer);
        this.output = output;
        this.skill = skill;
        this.exp = exp;
        this.success = success;
    }

    /**
     * Event for finishing a smelt, before anything is applied
     */
    public static class Pre extends SmeltItemEvent {

        public Pre(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp, double success) {
            super(rsmcPlayer, output, skill, exp, success);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /**
     * Event for applying a finished smelt
     */
    public static class Post extends SmeltItemEvent {

        public Post(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp, double success) {
            super(rsmcPlayer, output, skill, exp, success);
        }
    }

    /**
     * Event for working out the ticks a smelt needs
     */
    public static class Ticks extends SmeltItemEvent {
        public int requiredTicks;

        public Ticks(RSMCPlayer rsmcPlayer, ItemStack[] output, Skill skill, double exp, double success, int requiredTicks) {
            super(rsmcPlayer, output, skill, exp, success);
            this.requiredTicks = requiredTicks;
        }
    }
}
