// Stand-in for Minecraft 1.7.10's FontRenderer (the host): only what this project calls.
package net.minecraft.client.gui;

/** Measures 6 pixels a character and draws nothing. */
public class FontRenderer {
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    /** Draws with a shadow; returns the x after the text. */
    public int func_78261_a(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    /** Draws; returns the x after the text. */
    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }
}
