// Stand-in for Forge's RenderGameOverlayEvent (the host): only what this project calls.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

/** Posted around each HUD element drawn: Pre (cancel skips the element), then Post. */
public class RenderGameOverlayEvent extends Event {
    public enum ElementType { HEALTH, ARMOR, FOOD, AIR, EXPERIENCE, CHAT }

    public final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ElementType type) {
        this.type = type;
    }

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(float partialTicks, ElementType type) {
            super(partialTicks, type);
        }
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(float partialTicks, ElementType type) {
            super(partialTicks, type);
        }
    }
}
