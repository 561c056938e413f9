// Stand-in for Minecraft 1.7.10's PotionEffect (the host): only what this project calls.
package net.minecraft.potion;

/** An active effect: which potion, for how many ticks, at which amplifier (0 = level I). */
public class PotionEffect {
    private final int potionID, duration, amplifier;

    public PotionEffect(int potionID, int duration, int amplifier) {
        this.potionID = potionID;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getAmplifier */
    public int func_76458_c() {
        return amplifier;
    }
}
