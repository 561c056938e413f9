// Stand-in for Forge's RenderWorldLastEvent (the host): only what this project calls.
package net.minecraftforge.client.event;

public class RenderWorldLastEvent extends cpw.mods.fml.common.eventhandler.Event {
}
