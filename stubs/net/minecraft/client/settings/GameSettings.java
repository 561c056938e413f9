// Stand-in for Minecraft 1.7.10's GameSettings (the host): only what this project calls.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    /** Debug screen shown. */
    public boolean field_74330_P;
    /** Third-person view: 0 is first person. */
    public int field_74320_O;
    /** The sprint key. */
    public KeyBinding field_151444_V = new KeyBinding("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
}
