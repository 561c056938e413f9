/*
 * Container screen for a smelter, built on a ContainerSmelter for the same block entity and
 * player. Each frame the foreground previews the recipe output that matches this player's own
 * smelter inventory. The background draws the panel and a progress arrow scaled from that player's
 * cook progress.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.block.TileEntitySmelter;
import io.gallemex.RSMC.inventory.ContainerSmelter;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.recipes.SmeltingRecipeManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiSmelter extends GuiGuffContainer {

	private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/smithing_utility.png");
	
	private EntityPlayer usingPlayer;
	private TileEntitySmelter theSmelter;
	
	public GuiSmelter(TileEntitySmelter smelter, EntityPlayer player)
    {
        // super receives the container that handles the slots; the block entity and player are
        // kept to look up this player's inventory and progress each frame.
        super(new ContainerSmelter(smelter, player));
        theSmelter = smelter;
        usingPlayer = player;
    }

    protected void func_146979_b(int i, int j)
    {
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("Smelter"), 60, 6, 4210752);
        // Positioned from the panel height so the label sits just above the player's inventory
        // rows.
        this.field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, this.field_147000_g - 96 + 2, 4210752);
        
        
        InventoryIndividual inv = theSmelter.getSmelterInventory(usingPlayer.func_70005_c_());
		// Null when nothing matches, and then no preview is drawn; otherwise the first stack is
		// the output shown in the result area.
		ItemStack[] stacks = SmeltingRecipeManager.getInstance().findMatchingItemStacks(inv);
		
		if (stacks != null) {

			ItemStack result = stacks[0];

			field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(), result, 80, 50);
			// An empty string hides the count for a single item, so only stacks of two or more
			// show a number.
			String size = result.field_77994_a > 1 ? result.field_77994_a+"" : "";
			field_146296_j.func_94148_a(field_146289_q, field_146297_k.func_110434_K(), result, 80, 50, size);
		}
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
    	GL11.glColor4f(1F, 1F, 1F, 1F);
        field_146297_k.field_71446_o.func_110577_a(background);
        int guiLeft = (this.field_146294_l - this.field_146999_f) / 2;
        int guiTop = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g);
        
        //Draw progress arrow
        int req = theSmelter.getRequiredCookTime(usingPlayer.func_70005_c_());
        if (req > 0) {
	        // Multiplying before dividing keeps integer precision: 30 of 120 gives 24*30/120 = 6
	        // px, while dividing 30/120 first would give 0. The req check above avoids a division
	        // by zero when the required time is 0.
	        int progressWidth = 24 * theSmelter.getCookProgress(usingPlayer.func_70005_c_()) / req;
	        this.func_73729_b(guiLeft + 76, guiTop + 34, 176, 0, progressWidth, 16);
        }
    }
}
