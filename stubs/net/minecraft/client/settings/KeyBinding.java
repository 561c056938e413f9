// Stand-in for Minecraft 1.7.10's KeyBinding (the host): only what this project calls.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** Holds a pressed state: held while the key is down; each press counts once for func_151468_f. */
public class KeyBinding {
    private static final List<KeyBinding> all = new ArrayList<KeyBinding>();

    private final int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
        all.add(this);
    }

    /** Sets the held state of every binding on that key; going down counts one press. */
    public static void func_74510_a(int keyCode, boolean pressed) {
        for (KeyBinding binding : all) {
            if (binding.keyCode == keyCode) {
                if (pressed && !binding.pressed) binding.pressTime++;
                binding.pressed = pressed;
            }
        }
    }

    public int func_151463_i() {
        return keyCode;
    }

    /** Held down. */
    public boolean func_151470_d() {
        return pressed;
    }

    /** True once for each press not yet taken. */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }
}
