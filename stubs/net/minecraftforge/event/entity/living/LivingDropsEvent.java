// Stand-in for Forge's LivingDropsEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.living;

public class LivingDropsEvent extends cpw.mods.fml.common.eventhandler.Event {
}
