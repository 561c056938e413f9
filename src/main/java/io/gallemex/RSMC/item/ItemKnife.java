/*
 * Defines a single-stack knife that fletches logs where they stand. Using it on the side of a log
 * copies the logs in a vertical 3x3 square around the clicked block, in the plane of the clicked
 * face, into a crafting grid. FletchingRecipeManager is then asked for a match. A match with
 * output clears every log in that square, damages the knife, hands over all outputs and, on the
 * server, adds Fletching XP; otherwise the server explains why nothing happened.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.FletchingRecipeManager;
import io.gallemex.RSMC.recipes.ICraftingRecipe;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class ItemKnife extends ItemBase
{
    public ItemKnife()
    {
        super("itemKnife", CreativeTab.tabLumber);
        // Stacks to one and takes the same maximum durability as the iron tool material.
        func_77625_d(1);
        func_77656_e(Item.ToolMaterial.IRON.func_77997_a());
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int blockX, int blockY, int blockZ, int side, float hitX, float hitY, float hitZ)
    {
        RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
        Block block = world.func_147439_a(blockX, blockY, blockZ);
        world.func_72805_g(blockX, blockY, blockZ);
        
        if(block == BlockLibrary.blockLog)
        {
        	// 0: clicked a side facing along Z, so the grid runs along X; 1: the grid runs along Z
        	int orientation = side == 2 || side == 3 ? 0 : side == 4 || side == 5 ? 1 : -1;
        	
        	// Top or bottom faces give -1 and are refused below.
        	if(orientation > -1)
        	{
	    		InventoryCraftingItem inv = new InventoryCraftingItem(player, null);
	    		// y covers the rows below, at and above the clicked block, and off runs across
	    		// along the chosen axis. Positions without a log stay empty in the grid.
	    		for(int y = -1; y <= 1; y++)
	    			for(int off = -1; off <= 1; off++)
	    			{
	    				int x = orientation == 0 ? blockX + off : blockX;
	    				int z = orientation == 1 ? blockZ + off : blockZ;
	    						
	    				Block b = world.func_147439_a(x, blockY + y, z);
	    				if (b == BlockLibrary.blockLog)
	    				{
	    					int m = world.func_72805_g(x, blockY + y, z);
	    					ItemStack blockStack = new ItemStack(b, 1, m);
	    					// The row above fills slots 0-2 and the row below fills slots 6-8;
	    					// y=1, off=-1 gives slot 0, and y=-1, off=1 gives 6-0+2=8.
	    					inv.func_70299_a(6 - (y + 1) * 3 + (off + 1), blockStack);
	    				}
	    			}
	    		
	    		ICraftingRecipe recipe = FletchingRecipeManager.getInstance().findMatchingRecipe(inv);
	    		if(recipe != null)
	    		{
	    			ItemStack[] output = recipe.getCraftingResult(inv);
	    			if(output != null)
	    			{
	    				// Decodes each l into a row y and an offset x over the same square; l=0
	    				// gives y=-1, x=-1 and l=8 gives y=1, x=1. Each position still holding a
	    				// log becomes Blocks.field_150350_a.
	    				for(int l = 0; l < 9; l++)
	    				{
	    					int y = (int) Math.floor(l / 3.0) - 1;
	    					int x = l - ((y + 1) * 3) - 1;
	    					
	    					if(orientation == 0)
	    					{
		    					if(world.func_147439_a(blockX + x, blockY + y, blockZ) == block)
		    						world.func_147449_b(blockX + x, blockY + y, blockZ, Blocks.field_150350_a);
	    					}
	    					else
	    					{
	    						if(world.func_147439_a(blockX, blockY + y, blockZ + x) == block)
		    						world.func_147449_b(blockX, blockY + y, blockZ + x, Blocks.field_150350_a);
	    					}
	    				}
	    				
	    				// One durability is used per fletch, however many outputs the recipe
	    				// returns.
	    				stack.func_77972_a(1, player);
	    				for (ItemStack out : output)
	    				{
		    				InventoryUtils.addPlayerItem(player, out, true);
		    			}
	    				// XP is added on the server only, using the recipe's value for this grid.
	    				if(!world.field_72995_K)
	    					rsmcPlayer.getSkillList().getSkill(SkillBase.fletching).addXP(recipe.getExperienceValue(inv));
	    				
	    				return true;	
	    			}
	    			else
						return false;
	    		}
	    		else
	    		{
					// With no direct match, a second lookup passes SkillBase.fletching and
					// SkillBase.MAX_LEVEL. A null result sends INVALID_RECIPE; otherwise the
					// recipe's level is compared below.
					ICraftingRecipe r = FletchingRecipeManager.getInstance().findMatchingRecipe(inv, SkillBase.fletching, SkillBase.MAX_LEVEL);
					
					if(r == null)
					{
						if(!world.field_72995_K)
							player.func_145747_a(INVALID_RECIPE);
					}
					else
					{
						// A message naming the required level is sent only from the server, and
						// only when the player's effective Fletching level is below it; otherwise
						// the use fails silently.
						int req = FletchingRecipeManager.getInstance().getRecipeLevel(r);
						if(rsmcPlayer.getSkillList().getSkill(SkillBase.fletching).getEffectiveLevel() < req && !world.field_72995_K)
							player.func_145747_a(new ChatComponentText("You need a Fletching level of " + req + " to make this!"));
					}
					
					return false;
	    		}
        	}
        	else if(!world.field_72995_K)
				player.func_145747_a(IMPROPER_TECHNIQUE);
			
        	return false;
        }
        
        // Any block other than a log is ignored.
        return false;
    }

    private final static ChatComponentText INVALID_RECIPE = new ChatComponentText("You can't fletch anything from this!");
    private final static ChatComponentText IMPROPER_TECHNIQUE = new ChatComponentText("You can only fletch items from the side!");
}
