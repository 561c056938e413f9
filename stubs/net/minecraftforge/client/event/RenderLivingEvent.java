// Stand-in for Forge's RenderLivingEvent (the host): only what this project calls.
package net.minecraftforge.client.event;

public class RenderLivingEvent extends cpw.mods.fml.common.eventhandler.Event {
}
