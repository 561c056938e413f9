// Stand-in for Minecraft 1.7.10's PotionEffect (the host): only what this project calls.
package net.minecraft.potion;

/** An active effect at its amplifier (0 = level I). */
public class PotionEffect {
    private int amplifier;

    /** getAmplifier */
    public int func_76458_c() {
        return amplifier;
    }
}
