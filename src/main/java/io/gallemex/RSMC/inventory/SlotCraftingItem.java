/*
 * Backs one cell of a crafting grid built on an InventoryCraftingItem. A constructor flag decides
 * whether the cell is an input or the output. For the output, taking is allowed only when
 * CraftingRecipeManager matches a recipe against the whole grid and no listener cancels the
 * CraftItemEvent.Try built from it. After a take, it posts CraftItemEvent.Post, grants skill XP on
 * the server and consumes one unit from each input cell. Input cells accept any item and skip all
 * of this.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.event.skill.CraftItemEvent;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.item.SpecialContainerItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.CraftingRecipeManager;
import io.gallemex.RSMC.recipes.ICraftingRecipe;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

public class SlotCraftingItem extends Slot 
{	
	/**
	 * False marks the output cell: it refuses insertion, and taking from it runs the recipe checks
	 * and consumption below.
	 */
	public boolean canInsert = true;
	/**
	 * Kept with its concrete type so recipe lookups can read the whole grid, not just this cell.
	 */
	private InventoryCraftingItem crafting;

	public SlotCraftingItem(InventoryCraftingItem inv, int id, int x, int y)
	{
		this(inv, id, x, y, true);
	}

	public SlotCraftingItem(InventoryCraftingItem inv, int id, int x, int y, boolean insertable)
	{
		super(inv, id, x, y);
		canInsert = insertable;
		crafting = inv;
	}
	
	@Override
	public boolean func_82869_a(EntityPlayer player) // canPlayerTakeItem
	{
		if (!canInsert)
		{
			RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
			// The recipe is matched again from the current grid contents on every call; nothing is
			// cached between calls.
			ICraftingRecipe recipe = CraftingRecipeManager.getInstance().findMatchingRecipe(crafting); 
			if(recipe != null)
			{	
				double exp = recipe.getExperienceValue(crafting);
				ItemStack[] output = recipe.getCraftingResult(crafting);
				Skill sk = recipe.getSkillToUpdate(player.func_70005_c_());
				
				CraftItemEvent tryTake = new CraftItemEvent.Try(rsmcPlayer, output, sk, exp);
				
				MinecraftForge.EVENT_BUS.post(tryTake);
				// Any event listener can veto the take by cancelling the event.
				return !tryTake.isCanceled();
			}
			else 
			{
				return false;
			}
		}
		else // input slots can always be taken from
		{
			return true;
		}
	}
	
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stackInHand) // onPickupFromSlot
	{
		// Give the player the achievement for making an anvil / smelter
		
		if(!canInsert)
		{
			if(stackInHand.func_77973_b() == Item.func_150898_a(BlockLibrary.blockAnvil))
			{
				player.func_71029_a(Achievements.makeAnvil);
			}
			if(stackInHand.func_77973_b() == Item.func_150898_a(BlockLibrary.blockSmelter))
			{
				player.func_71029_a(Achievements.makeSmelter);
			}
			
			// Matching must happen before the input loops below, because consuming the inputs
			// changes what the grid matches.
			ICraftingRecipe recipe = CraftingRecipeManager.getInstance().findMatchingRecipe(crafting); 
			double  xp       = recipe.getExperienceValue(crafting);
			ItemStack[] output   = recipe.getCraftingResult(crafting);
			Skill   sk		 = recipe.getSkillToUpdate(player.func_70005_c_());
			
			RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
			
			CraftItemEvent post = new CraftItemEvent.Post(rsmcPlayer, output, sk, xp);
			MinecraftForge.EVENT_BUS.post(post);
			// Reads exp and skill back from the event, so values changed by listeners are the ones
			// applied; only the server side adds XP.
			if(post.exp > 0 && !player.field_70170_p.field_72995_K) // World not remote
			{
				post.skill.addXP(post.exp);
			}
			
			ItemStack inThisSlot = this.func_75211_c();
			System.out.println(inThisSlot);
			if(inThisSlot == player.field_71071_by.func_70445_o()) 
			{
				player.field_71071_by.func_70437_b(null);
			}
			
			// Each non-null stack in indices 9 to 17, other than this cell's own index, is offered
			// to the player inventory, and whatever func_70441_a refuses is passed to
			// func_71019_a.
			for (int i = 9; i < 18; ++i)
			{
				if(i != this.field_75222_d)
				{
					ItemStack stack = this.field_75224_c.func_70301_a(i);
					if (stack != null && !player.field_71071_by.func_70441_a(stack))
					{
						player.func_71019_a(stack, false);
					}
				}
			}

			// Each non-empty input cell in 0 to 8 loses one item, so a stack of 5 becomes 4. A
			// SpecialContainerItem is instead replaced by its container stack, or the cell is
			// cleared if that stack is null.
			for (int i = 0; i < 9; ++i)
			{
				ItemStack stack = this.field_75224_c.func_70301_a(i);

				if (stack != null)
				{
					// Decrease the amount of normal items only if the container isn't a special container
					if(stack.func_77973_b() instanceof SpecialContainerItem)
					{
						ItemStack container = ((SpecialContainerItem)stack.func_77973_b()).getSpecialContainerItemStack(stack);
						if(container != null) this.field_75224_c.func_70299_a(i, container);
						else this.field_75224_c.func_70299_a(i, null);
					}
					else
					{
						this.field_75224_c.func_70298_a(i, 1);
					}
				}
			}
		}
	}

	@Override
	public void func_75220_a(ItemStack oldStack, ItemStack newStack)
	{
		super.func_75220_a(oldStack, newStack);
	}

	
	/**
	 * Input cells accept any item, and the output cell accepts none.
	 */
	public boolean func_75214_a(ItemStack stack) 
	{
		return canInsert; // input slots: yes, output slot: no
	}
}
