// Stand-in for FML's RenderingRegistry (the host): only what this project calls.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    private static final Map<Class<? extends Entity>, Render> entityRenderers = new HashMap<Class<? extends Entity>, Render>();

    public static void registerEntityRenderingHandler(Class<? extends Entity> entityClass, Render renderer) {
        entityRenderers.put(entityClass, renderer);
    }

    /** The renderer registered for that entity class, or null. */
    public static Render getRenderer(Class<? extends Entity> entityClass) {
        return entityRenderers.get(entityClass);
    }
}
