// Stand-in for Minecraft 1.7.10's RenderPlayer (the host): only what this project calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.entity.Entity;

/** The player renderer; draws nothing, but sets up each armour slot's pass as the game does. */
public class RenderPlayer extends Render {
    /** doRender: each armour slot's pass, then its overlay pass when the armour pass draws. */
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        for (int slot = 0; slot < 4 && entity instanceof AbstractClientPlayer; slot++)
            if (func_77032_a((AbstractClientPlayer) entity, slot, partialTicks) > 0)
                func_82408_c((AbstractClientPlayer) entity, slot, partialTicks);
    }

    /** The armor pass for a slot: -1 when nothing is drawn. */
    protected int func_77032_a(AbstractClientPlayer player, int slot, float partialTicks) {
        return -1;
    }

    /** The armor overlay pass for a slot. */
    protected void func_82408_c(AbstractClientPlayer player, int slot, float partialTicks) {}
}
