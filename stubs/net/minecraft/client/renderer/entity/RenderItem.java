// Stand-in for Minecraft 1.7.10's RenderItem (the host): only what this project calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

/** Draws nothing but a stack's overlay text. */
public class RenderItem {
    /** An icon at x, y. */
    public void func_94149_a(int x, int y, IIcon icon, int width, int height) {}

    /** A stack in a GUI. */
    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {}

    /** A stack's overlay text (count) in a GUI: only the text is drawn, with the font given. */
    public void func_94148_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y, String text) {
        if (text != null) font.func_78261_a(text, x + 17 - font.func_78256_a(text), y + 9, 0xFFFFFF);
    }
}
