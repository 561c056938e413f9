// Stand-in for Forge's ArrowLooseEvent (the host): only what this project calls.
package net.minecraftforge.event.entity.player;

public class ArrowLooseEvent extends cpw.mods.fml.common.eventhandler.Event {
}
