// Stand-in for Minecraft 1.7.10's GuiScreen (the host): only what this project calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;

/** A screen: Minecraft.func_147108_a shows it; clicks press its buttons, ESC closes it. */
public class GuiScreen extends Gui {
    protected static RenderItem field_146296_j = new RenderItem();
    protected Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    protected FontRenderer field_146289_q;

    /** Shown by mc at that size: sets the fields, clears the buttons and runs initGui. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {}

    /** drawScreen: draws the buttons (their labels). */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton b : field_146292_n)
            func_73732_a(field_146289_q, b.field_146126_j, b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + (b.field_146121_g - 8) / 2, 0xFFFFFF);
    }

    /** updateScreen */
    public void func_73876_c() {}

    /** onGuiClosed */
    public void func_146281_b() {}

    public boolean func_73868_f() {
        return true;
    }

    public void func_146276_q_() {}

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) {}

    /** mouseClicked: a left click on a button presses it. */
    protected void func_73864_a(int x, int y, int mouseButton) {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            if (button.func_146116_c(field_146297_k, x, y)) func_146284_a(button);
        }
    }

    /** keyTyped: ESC (key 1) closes the screen. */
    protected void func_73869_a(char c, int key) {
        if (key == 1) field_146297_k.func_147108_a(null);
    }

    /** Stand-in input: a mouse click at x, y (button 0 left, 1 right). */
    public void clickMouse(int x, int y, int mouseButton) {
        func_73864_a(x, y, mouseButton);
    }

    /** Stand-in input: a key typed into this screen. */
    public void typeKey(char c, int key) {
        func_73869_a(c, key);
    }
}
