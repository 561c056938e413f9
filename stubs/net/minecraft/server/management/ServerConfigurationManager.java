// Stand-in for Minecraft 1.7.10's ServerConfigurationManager (the host): only what this project calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;

public class ServerConfigurationManager {
    /** playerEntityList: the logged-in players */
    public final List<EntityPlayer> field_72404_b = new ArrayList<EntityPlayer>();

    /** sendChatMsg: to every logged-in player */
    public void func_148539_a(IChatComponent message) {
        for (EntityPlayer p : field_72404_b) p.func_145747_a(message);
    }
}
