// Stand-in for Minecraft 1.7.10's Minecraft (the host): only what this project calls.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.profiler.Profiler;
import net.minecraft.world.World;

/**
 * The client game: one instance, made on first use (a new Minecraft() replaces it). The launcher
 * sets field_71439_g (the player), field_71441_e (the client world) and field_71451_h (the camera entity).
 */
public class Minecraft {
    private static Minecraft instance;

    public EntityClientPlayerMP field_71439_g;
    public World field_71441_e;
    public EntityLivingBase field_71451_h;
    public GuiScreen field_71462_r;
    /** True while no screen is open. */
    public boolean field_71415_G = true;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public FontRenderer field_71466_p = new FontRenderer();
    public TextureManager field_71446_o = new TextureManager();
    public GameSettings field_71474_y = new GameSettings();
    public final Profiler field_71424_I = new Profiler();

    public Minecraft() {
        instance = this;
    }

    public static synchronized Minecraft func_71410_x() {
        if (instance == null) new Minecraft();
        return instance;
    }

    public static Minecraft getMinecraft() {
        return func_71410_x();
    }

    /** The HUD is shown. */
    public static boolean func_71382_s() {
        return true;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /** Shows a screen (initialised at the scaled size), or closes the open one with null. */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        field_71462_r = screen;
        if (old != null && old != screen) old.func_146281_b();
        if (screen != null) {
            net.minecraft.client.gui.ScaledResolution res = new net.minecraft.client.gui.ScaledResolution(this, field_71443_c, field_71440_d);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
        field_71415_G = field_71462_r == null;
    }

    /**
     * Stand-in input: a key goes down or up, as the game's input loop sees it. Sets the Keyboard and
     * key-binding state; a key going down is typed into the open screen (it presses no binding). With
     * no screen open, each key event (down or up) posts FML's KeyInputEvent.
     */
    public void keyEvent(int key, char character, boolean down) {
        org.lwjgl.input.Keyboard.setKeyDown(key, down);
        net.minecraft.client.settings.KeyBinding.func_74510_a(key, down && field_71462_r == null);
        if (field_71462_r != null) {
            if (down) field_71462_r.typeKey(character, key);
        } else cpw.mods.fml.common.FMLCommonHandler.instance().bus().post(new cpw.mods.fml.common.gameevent.InputEvent.KeyInputEvent());
    }
}
