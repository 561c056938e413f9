// Stand-in for Forge's LivingEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.living;

public class LivingEvent extends cpw.mods.fml.common.eventhandler.Event {
}
