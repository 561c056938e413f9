// Stand-in for Minecraft 1.7.10's Profiler (the host): only what this project calls.
package net.minecraft.profiler;

/** Times nothing: sections are only opened and closed. */
public class Profiler {
    public void func_76320_a(String section) {
    }

    public void func_76319_b() {
    }
}
