// Stand-in for Forge's LivingFallEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.living;

public class LivingFallEvent extends cpw.mods.fml.common.eventhandler.Event {
}
