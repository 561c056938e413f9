// Stand-in for Forge's EntityInteractEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.player;

public class EntityInteractEvent extends cpw.mods.fml.common.eventhandler.Event {
}
