// Stand-in for Forge's PlayerEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.player;

public class PlayerEvent extends cpw.mods.fml.common.eventhandler.Event {
}
