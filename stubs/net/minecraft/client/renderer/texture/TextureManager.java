// Stand-in for Minecraft 1.7.10's TextureManager (the host): only what this project calls.
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Binds nothing; a mod's texture missing from the classpath (/assets/domain/path) is warned about once. */
public class TextureManager {
    private static final Logger logger = LogManager.getLogger();
    private static final Set<String> checked = new HashSet<String>();

    public void func_110577_a(ResourceLocation location) {
        checkResource("texture", location);
    }

    /** Looks the resource up on the classpath; logs a warning naming it the first time it is missing. */
    public static boolean checkResource(String kind, ResourceLocation location) {
        String path = "/assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        // The game's own (minecraft) assets come with the host, which is not here.
        boolean found = "minecraft".equals(location.func_110624_b()) || TextureManager.class.getResource(path) != null;
        synchronized (checked) {
            if (!found && checked.add(path))
                logger.warn("Failed to load " + kind + " " + location.func_110624_b() + ":" + location.func_110623_a() + " (" + path + " is not on the classpath)");
        }
        return found;
    }
}
