/*
 * Draws the carry-case screen: a background texture, then one 18-pixel slot frame per case slot,
 * with the stack's display name centred at the top and the player inventory label below. The slot
 * count comes from the held item, so the frames match the layout built by ContainerItemInventory.
 */
package com.teltavel.guffcore.carrycase;

import com.teltavel.guffcore.block.GuiGuffContainer;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiItemInventory extends GuiGuffContainer
{
    private final ResourceLocation textureFile = new ResourceLocation("guffcore", "textures/gui/blankCarryCase.png");
    private final ItemStack theStack;

    public GuiItemInventory(ContainerItemInventory container) {
        super(container);
        this.field_146999_f = 176;
        this.field_147000_g = 184;
        this.theStack = container.getItemStackInventory().theItem;
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items)
     */
    protected void func_146979_b(int mouseX, int mouseY) {
        String name = this.theStack.func_82833_r();
        // The name is centred by subtracting half its width from half the panel width.
        this.field_146289_q.func_78276_b(name, this.field_146999_f / 2 - this.field_146289_q.func_78256_a(name) / 2, 3, 4210752);
        // With the height of 184 set in the constructor, this label sits at y 90.
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, this.field_147000_g - 96 + 2, 4210752);
    }

    /**
     * Draws the background layer of this container (behind the items).
     */
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(textureFile);
        int left = (this.field_146294_l - this.field_146999_f) / 2;
        int top = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(left, top, 0, 0, this.field_146999_f, this.field_147000_g);

        int slotCount = ((ItemInventory) this.theStack.func_77973_b()).numberOfSlots;
        // Gives the same row count as the container: 20 slots give ceil(2.22) = 3 rows.
        int numRows = (int) Math.ceil(slotCount / 9.0);
        int slotsRemaining = slotCount;

        for (int y = 0; y < numRows; y++) {
            int slotInRow = (slotsRemaining >= 9) ? 9 : slotsRemaining;
            for (int x = 0; x < slotInRow; x++) {
                slotsRemaining--;
                // Each frame starts one pixel left of and above its slot, whose position is
                // x*18+8, y*18+12.
                this.func_73729_b(left + 7 + x * 18, top + 11 + y * 18, 176, 0, 18, 18);
            }
        }
    }
}
