// Stand-in for Minecraft 1.7.10's TextureUtil (the host): only what this project calls.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

/** No graphics card here: texture ids are only counted out; uploads keep nothing. */
public class TextureUtil {
    private static int nextId = 1;

    /** A new texture id. */
    public static synchronized int func_110996_a() {
        return nextId++;
    }

    /** Uploads the image as that texture; returns the id. */
    public static int func_110987_a(int textureId, BufferedImage image) {
        return textureId;
    }
}
