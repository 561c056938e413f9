// Stand-in for Forge's ItemTooltipEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.player;

public class ItemTooltipEvent extends cpw.mods.fml.common.eventhandler.Event {
}
