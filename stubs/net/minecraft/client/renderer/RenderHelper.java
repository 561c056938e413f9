// Stand-in for Minecraft 1.7.10's RenderHelper (the host): only what this project calls.
package net.minecraft.client.renderer;

public class RenderHelper {
    /** Turns item lighting off: nothing to do here. */
    public static void func_74518_a() {}
}
