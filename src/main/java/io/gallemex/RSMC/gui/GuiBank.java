/*
 * Draws the bank screen: it binds the bank texture, draws it centred, writes a title from the
 * player's display name, then shows the neighbouring page numbers read from the container's bank
 * inventory. Page numbers wrap around at both ends.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.inventory.ContainerBank;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiBank extends GuiGuffContainer {

    private static final ResourceLocation bankBackground = new ResourceLocation("rsmc", "textures/gui/bank.png");

    private EntityPlayer thePlayer;
    private ContainerBank theBank;

    public GuiBank(EntityPlayer player, ContainerBank bank) {
        super(bank);
        this.thePlayer = player;
        this.theBank = bank;
        // This 240 feeds the vertical centring in func_146976_a below.
        this.field_147000_g = 240;
    }

    /**
     * The game keeps running while the bank is open
     */
    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(bankBackground);
        int guiLeft = (this.field_146294_l - this.field_146999_f) / 2;
        // Despite its name, guiRight is the vertical offset and is used as the y coordinate for
        // the background, the title and the page labels.
        int guiRight = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(guiLeft, guiRight, 0, 0, this.field_146999_f, this.field_147000_g);

        this.func_73732_a(this.field_146289_q, thePlayer.getDisplayName() + "'s Bank", this.field_146294_l / 2, guiRight + 4, 0xFFFF00);


        // Pages are shown 1-based. With 5 pages and index 0, currentPage is 1, prev wraps to 5 and
        // next is 2; at index 4, prev is 4 and next wraps to 1. With one page both labels read 1.
        int currentPage = theBank.getBankInventory().getCurrentPageIndex() + 1;
        int total = theBank.getBankInventory().getTotalPages();
        int prev = currentPage - 1 == 0 ? total : currentPage - 1;
        int next = currentPage + 1 > total ? 1 : currentPage + 1;
        this.func_73732_a(this.field_146289_q, prev + "", guiLeft + 15, guiRight + 148, 0x666666);
        this.func_73732_a(this.field_146289_q, next + "", guiLeft + 159, guiRight + 148, 0x666666);

    }
}
