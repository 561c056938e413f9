// Stand-in for Forge's AdvancedModelLoader (the host): only what this project calls.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

public class AdvancedModelLoader {
    /** A model that draws nothing; a model file missing from the classpath is warned about. */
    public static IModelCustom loadModel(ResourceLocation resource) {
        TextureManager.checkResource("model", resource);
        return new IModelCustom() {
            public void renderAll() {}

            public void renderOnly(String... groupNames) {}

            public void renderPart(String partName) {}
        };
    }
}
