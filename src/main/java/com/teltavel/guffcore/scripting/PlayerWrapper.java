/*
 * Script view of a player, giving the player object back to Java code.
 */
package com.teltavel.guffcore.scripting;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerWrapper extends LivingWrapper {
    public PlayerWrapper(EntityPlayer player) {
        super(player);
    }

    public EntityPlayer getPlayer() {
        return (EntityPlayer) theEntity;
    }
}
