// Stand-in for Minecraft 1.7.10's BossStatus (the host): only what this project calls.
package net.minecraft.entity.boss;

/** The boss bar the HUD shows; no boss here sets it. */
public class BossStatus {
    public static String field_82827_c; // bossName
    public static int field_82826_b; // statusBarTime
}
