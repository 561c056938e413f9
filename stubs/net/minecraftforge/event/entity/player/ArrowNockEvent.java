// Stand-in for Forge's ArrowNockEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.player;

public class ArrowNockEvent extends cpw.mods.fml.common.eventhandler.Event {
}
