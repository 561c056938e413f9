// Stand-in for Minecraft 1.7.10's NetHandlerPlayServer (the host): only what this project calls.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** A player's server-side connection; here it only names the player. */
public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }
}
