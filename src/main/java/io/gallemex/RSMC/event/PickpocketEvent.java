/*
 * Pickpocket events for a player and a living target, split into a cancelable Pre and a plain Post
 * subclass. Each subclass accepts either the mod's player object or a raw EntityPlayer, which it
 * resolves through PlayerTracker.getPlayer before the shared constructor stores the target.
 */
package io.gallemex.RSMC.event;

import cpw.mods.fml.common.eventhandler.Cancelable;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public abstract class PickpocketEvent extends RSMCPlayerEvent {
    private EntityLivingBase target;

    public PickpocketEvent(RSMCPlayer player, EntityLivingBase target) {
        super(player);
        this.target = target;
    }

    @Cancelable
    public static class Pre extends PickpocketEvent {
        public Pre(RSMCPlayer player, EntityLivingBase target) {
            super(player, target);
        }

        /**
         * If PlayerTracker.getPlayer returns null here, construction fails inside RSMCPlayerEvent
         * when it calls getThePlayer.
         */
        public Pre(EntityPlayer player, EntityLivingBase target) {
            super(PlayerTracker.getPlayer(player), target);
        }
    }

    public static class Post extends PickpocketEvent {

        public Post(RSMCPlayer player, EntityLivingBase target) {
            super(player, target);
        }

        public Post(EntityPlayer player, EntityLivingBase target) {
            super(PlayerTracker.getPlayer(player), target);
        }

    }

    public EntityLivingBase getTheTarget() {
        return this.target;
    }
}
