/*
 * Compost bin screen over a ContainerCompostBin: it draws the same smithing_utility texture as
 * GuiChisel, centred, writes two labels, then overlays a progress strip whose width scales with
 * the bin's compost progress for this player.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.block.TileEntityCompostBin;
import io.gallemex.RSMC.inventory.ContainerCompostBin;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiCompostBin extends GuiGuffContainer {
    private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/smithing_utility.png");

    private EntityPlayer usingPlayer;
    private TileEntityCompostBin theCompostBin;

    public GuiCompostBin(TileEntityCompostBin compostBin, EntityPlayer player) {
        super(new ContainerCompostBin(compostBin, player));
        this.theCompostBin = compostBin;
        this.usingPlayer = player;
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("Compost Bin"), 60, 6, 4210752);
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, this.field_147000_g - 96 + 2, 4210752);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(background);
        int guiLeft = (this.field_146294_l - this.field_146999_f) / 2;
        int guiTop = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g);

        // Progress is looked up by the string from usingPlayer.func_70005_c_(). Multiplying before
        // dividing keeps integer precision: progress 300 gives 24 * 300 / 600 = 12, while dividing
        // first would give 0 for anything under 600.
        int scale = 24 * theCompostBin.getCompostProgress(usingPlayer.func_70005_c_()) / 600;
        // The strip is copied from texture position 176, 0 at height 16, so its width grows from 0
        // toward 24 as progress nears 600.
        this.func_73729_b(guiLeft + 76, guiTop + 34, 176, 0, scale, 16);
    }
}
