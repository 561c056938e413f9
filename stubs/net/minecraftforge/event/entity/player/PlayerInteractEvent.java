// Stand-in for Forge's PlayerInteractEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent extends cpw.mods.fml.common.eventhandler.Event {
}
