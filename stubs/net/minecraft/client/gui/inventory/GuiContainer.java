// Stand-in for Minecraft 1.7.10's GuiContainer (the host): only what this project calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

import org.lwjgl.input.Keyboard;

/** A screen over a Container: clicks on its slots run slotClick; closing closes the container. */
public abstract class GuiContainer extends GuiScreen {
    /**
     * The integrated server's player, set by the launcher: slot clicks and closing reach its open
     * container too, as the game's packets would.
     */
    public static EntityPlayer serverPlayer;

    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;
    public Container field_147002_h;

    public GuiContainer(Container container) {
        field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_146979_b(mouseX, mouseY);
    }

    /** drawGuiContainerForegroundLayer */
    protected void func_146979_b(int mouseX, int mouseY) {}

    /** drawGuiContainerBackgroundLayer */
    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /** Presses a button, or clicks the slot under the mouse (shift held: mode 1); outside the panel is slot -999. */
    @Override
    protected void func_73864_a(int x, int y, int mouseButton) {
        super.func_73864_a(x, y, mouseButton);
        if (mouseButton != 0 && mouseButton != 1) return;
        int slotId = -1;
        for (int i = 0; i < field_147002_h.field_75151_b.size(); i++) {
            Slot slot = field_147002_h.func_75139_a(i);
            int sx = field_147003_i + slot.field_75223_e, sy = field_147009_r + slot.field_75221_f;
            if (x >= sx - 1 && x < sx + 17 && y >= sy - 1 && y < sy + 17) slotId = slot.field_75222_d;
        }
        if (x < field_147003_i || y < field_147009_r || x >= field_147003_i + field_146999_f || y >= field_147009_r + field_147000_g)
            slotId = -999;
        if (slotId == -1) return;
        int mode = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT) ? 1 : 0;
        field_147002_h.func_75144_a(slotId, mouseButton, mode, field_146297_k.field_71439_g);
        if (serverPlayer != null && serverPlayer.field_71070_bA != serverPlayer.field_71069_bz) {
            cpw.mods.fml.common.FMLCommonHandler fml = cpw.mods.fml.common.FMLCommonHandler.instance();
            fml.setEffectiveSide(cpw.mods.fml.relauncher.Side.SERVER); // the click as the server receives it
            try {
                serverPlayer.field_71070_bA.func_75144_a(slotId, mouseButton, mode, serverPlayer);
            } finally {
                fml.setEffectiveSide(cpw.mods.fml.relauncher.Side.CLIENT);
            }
        }
    }

    @Override
    public void func_146281_b() {
        EntityPlayer player = field_146297_k.field_71439_g;
        if (player != null) {
            field_147002_h.func_75134_a(player);
            player.field_71070_bA = player.field_71069_bz;
        }
        if (serverPlayer != null && serverPlayer.field_71070_bA != serverPlayer.field_71069_bz)
            serverPlayer.func_71053_j();
    }
}
