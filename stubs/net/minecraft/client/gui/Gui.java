// Stand-in for Minecraft 1.7.10's Gui (the host): only what this project calls.
package net.minecraft.client.gui;

/** Drawing helpers; they draw nothing. */
public class Gui {
    protected float field_73735_i;

    /** A filled rectangle. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}

    /** A part (u, v, width, height) of the bound texture at x, y. */
    public void func_73729_b(int x, int y, int u, int v, int width, int height) {}

    protected void func_73733_a(int left, int top, int right, int bottom, int colorTop, int colorBottom) {}

    /** Text centred on x, with a shadow. */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_78261_a(text, x - font.func_78256_a(text) / 2, y, color);
    }

    /** Text from x, with a shadow. */
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        font.func_78261_a(text, x, y, color);
    }
}
