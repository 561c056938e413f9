// Stand-in for Forge's RenderGameOverlayEvent (the host): only what this project calls.
package net.minecraftforge.client.event;

public class RenderGameOverlayEvent extends cpw.mods.fml.common.eventhandler.Event {
}
