// Stand-in for Forge's ArrowLooseEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Posted when a bow is released; listeners may change charge, canceling fires nothing. */
@Cancelable
public class ArrowLooseEvent extends PlayerEvent {
    public int charge;

    public ArrowLooseEvent(EntityPlayer player, ItemStack bow, int charge) {
        super(player);
        this.charge = charge;
    }
}
