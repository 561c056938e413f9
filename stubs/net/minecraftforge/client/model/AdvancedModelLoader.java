// Stand-in for Forge's AdvancedModelLoader (the host): only what this project calls.
package net.minecraftforge.client.model;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;

public class AdvancedModelLoader {
    /**
     * A model that draws nothing; a model file missing from the classpath is warned about, and so is
     * a part (an OBJ group, "g" or "o" line) asked for that the file does not have.
     */
    public static IModelCustom loadModel(final ResourceLocation resource) {
        final Set<String> groups = new HashSet<String>();
        final boolean found = TextureManager.checkResource("model", resource);
        if (found) {
            try {
                InputStream in = AdvancedModelLoader.class.getResourceAsStream("/assets/" + resource.func_110624_b() + "/" + resource.func_110623_a());
                for (String line : IOUtils.readLines(in, "UTF-8"))
                    if (line.startsWith("g ") || line.startsWith("o ")) groups.add(line.substring(2).trim());
                in.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return new IModelCustom() {
            public void renderAll() {}

            public void renderPart(String partName) {
                if (found && !groups.contains(partName))
                    LogManager.getLogger().warn("Failed to load model part " + partName + " of " + resource.func_110624_b() + ":" + resource.func_110623_a());
            }
        };
    }
}
