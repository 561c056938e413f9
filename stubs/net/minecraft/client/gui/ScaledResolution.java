// Stand-in for Minecraft 1.7.10's ScaledResolution (the host): only what this project calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The GUI size: the display divided by the largest scale that still leaves at least 320x240. */
public class ScaledResolution {
    private final int width;
    private final int height;

    public ScaledResolution(Minecraft mc, int displayWidth, int displayHeight) {
        int scale = 1;
        while (displayWidth / (scale + 1) >= 320 && displayHeight / (scale + 1) >= 240) scale++;
        width = displayWidth / scale;
        height = displayHeight / scale;
    }

    public int func_78326_a() {
        return width;
    }

    public int func_78328_b() {
        return height;
    }
}
