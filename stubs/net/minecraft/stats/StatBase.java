// Stand-in for Minecraft 1.7.10's StatBase (the host): only what this project calls.
package net.minecraft.stats;

/** A statistic players count, named by its id. */
public class StatBase {
    public final String statId;

    public StatBase(String statId) {
        this.statId = statId;
    }

    public String toString() {
        return statId;
    }
}
