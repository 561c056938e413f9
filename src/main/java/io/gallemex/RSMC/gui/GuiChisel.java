/*
 * Crafting screen built on a ContainerCrafting for the given player and world. It draws the
 * smithing_utility texture centred, writes two labels, and passes itself, as an ICrafting, to its
 * container through two calls when initialised. On each screen update it walks every slot of the
 * container and hands each slot's stack to its own per-slot callback.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.inventory.ContainerCrafting;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class GuiChisel extends GuiGuffContainer implements ICrafting
{
    private static final ResourceLocation background = new ResourceLocation("rsmc","textures/gui/smithing_utility.png");

    private EntityPlayer usingPlayer;

    public GuiChisel(EntityPlayer player, World world)
    {
        super(new ContainerCrafting(player, world));
        this.usingPlayer = player;
    }

    @Override
    public void func_73866_w_()
    {
        // The base setup runs first; only after it is this screen passed to the container through
        // the two calls below.
        super.func_73866_w_();
        this.field_147002_h.func_82847_b(this);
        this.field_147002_h.func_75132_a(this);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY)
    {
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("Crafting"), 60, 6, 4210752);
        // The inventory label's y is 94 less than field_147000_g, so it moves with that value.
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, this.field_147000_g - 96 + 2, 4210752);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(background);
        int guiLeft = (this.field_146294_l - this.field_146999_f) / 2;
        int guiTop = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g);
    }

    /**
     * Called every screen update to pass the slot contents on
     */
    @Override
    public void func_73876_c()
    {
        this.func_71110_a(this.field_147002_h, this.field_147002_h.func_75138_a());
    }

    @Override
    public void func_71110_a(Container container, List list)
    {
        // The loop bound comes from container.field_75151_b, not from the list argument, and each
        // index is looked up again through func_75139_a.
        for (int i = 0; i < container.field_75151_b.size(); ++i)
        {
            this.func_71111_a(container, i, container.func_75139_a(i).func_75211_c());
        }
    }

    @Override
    public void func_71111_a(Container container, int slotInd, ItemStack itemStack)
    {
    }

    @Override
    public void func_71112_a(Container container, int progBarInd, int value)
    {
        // Nothing needs to be done here
    }
}
