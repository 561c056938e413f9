// Stand-in for Forge's PlayerDestroyItemEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.player;

public class PlayerDestroyItemEvent extends cpw.mods.fml.common.eventhandler.Event {
}
