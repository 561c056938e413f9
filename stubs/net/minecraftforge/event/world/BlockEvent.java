// Stand-in for Forge's BlockEvent (the host): only what this project calls.
package net.minecraftforge.event.world;

public class BlockEvent extends cpw.mods.fml.common.eventhandler.Event {
}
