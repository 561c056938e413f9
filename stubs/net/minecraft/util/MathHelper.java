// Stand-in for Minecraft 1.7.10's MathHelper (the host): only what this project calls.
package net.minecraft.util;

public class MathHelper {
    /** floor_double */
    public static int func_76128_c(double v) {
        return (int) Math.floor(v);
    }

    /** ceiling_float_int */
    public static int func_76123_f(float v) {
        return (int) Math.ceil(v);
    }

    /** ceiling_double_int */
    public static int func_76143_f(double v) {
        return (int) Math.ceil(v);
    }
}
