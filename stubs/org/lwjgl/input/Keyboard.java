// Stand-in for LWJGL 2's Keyboard (the host): only what this project calls.
package org.lwjgl.input;

/** No device here: keys are down when set so (by the game's input loop or a test). */
public class Keyboard {
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_R = 19;
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_X = 45;
    public static final int KEY_C = 46;
    public static final int KEY_RSHIFT = 54;

    private static final boolean[] down = new boolean[256];

    public static boolean isKeyDown(int key) {
        return down[key];
    }

    /** Stand-in input: a key goes down or up. */
    public static void setKeyDown(int key, boolean pressed) {
        down[key] = pressed;
    }
}
