// Stand-in for Minecraft 1.7.10's StatList (the host): only what this project calls.
package net.minecraft.stats;

public class StatList {
    /** mineBlockStatArray, by block id */
    public static final StatBase[] field_75934_C = new StatBase[4096];

    static {
        for (int i = 0; i < field_75934_C.length; i++) field_75934_C[i] = new StatBase("stat.mineBlock." + i);
    }
}
