/*
 * Defines a shapeless grid recipe. matches succeeds when the occupied slots of the 3x3 inventory
 * use up the ingredient list exactly, with a func_77960_j of 32767 accepting any value.
 * getCraftingResult then returns a new array built by func_77946_l from the single output. Skill,
 * experience and level requirement are fixed when the recipe is built.
 */
package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class CraftingShapelessRecipe implements ICraftingRecipe
{

	private final ItemStack[] recipeOutput;
	private final ItemStack[] recipeInput;
	public final List<ItemStack> recipeItems;
	private SkillBase toLevel;
	private double exp;
	private int levelRequirement;

	public CraftingShapelessRecipe(final ItemStack par1ItemStack, final List<ItemStack> par2List, final SkillBase sk, final double exp, final int level)
	{
		this.recipeOutput = new ItemStack[]{par1ItemStack};
		this.recipeItems = par2List;
		this.toLevel = sk;
		this.exp = exp;
		this.levelRequirement = level;
		// recipeItems keeps the caller's list, while recipeInput is an array taken from it once.
		this.recipeInput = recipeItems.toArray(new ItemStack[0]);
	}

	public ItemStack[] getRecipeOutput()
	{
		final ItemStack[] ret = new ItemStack[recipeOutput.length];
		for (int i = 0; i < ret.length; i++)
			ret[i] = recipeOutput[i].func_77946_l();
		return ret;
	}

	private ItemStack getStackInRowAndColumn(final IInventory inventory, final int row, final int column)
	{
		if (row >= 0 && row < 3)
		{
			final int k = row + column * 3;
			return inventory.func_70301_a(k);
		}
		return null;
	}

	@Override
	public boolean matches(final InventoryCraftingItem inv)
	{
		// Slots are visited 0 to 8, and each occupied slot removes the first matching entry from
		// this copy. Any leftover entry, as with a recipe of two A against one placed A, makes the
		// match fail.
		final ArrayList arraylist = new ArrayList(this.recipeItems);

		for (int i = 0; i < 3; ++i)
		{
			for (int j = 0; j < 3; ++j)
			{
				final ItemStack itemstack = this.getStackInRowAndColumn(inv, j, i);

				if (itemstack != null)
				{
					boolean flag = false;
					final Iterator iterator = arraylist.iterator();

					while (iterator.hasNext())
					{
						final ItemStack itemstack1 = (ItemStack) iterator.next();

						if (itemstack.func_77973_b() == itemstack1.func_77973_b()
							&& (itemstack1.func_77960_j() == 32767 || itemstack.func_77960_j() == itemstack1.func_77960_j()))
						{
							flag = true;
							arraylist.remove(itemstack1);
							break;
						}
					}

					if (!flag) return false;
				}
			}
		}

		return arraylist.isEmpty();
	}

	@Override
	public ItemStack[] getCraftingResult(final InventoryCraftingItem inv)
	{
		return this.getRecipeOutput();
	}

	@Override
	public ItemStack[] getRecipeInput()
	{
		return recipeInput;
	}

	@Override
	public int getWidth()
	{
		// Example: five ingredients give width 3 and height ceil(5 / 3) = 2; two give width 2 and
		// height 1.
		return Math.min(3, recipeItems.size());
	}

	@Override
	public int getHeight()
	{
		return (int) Math.ceil((double) recipeItems.size() / 3);
	}

	@Override
	public Skill getSkillToUpdate(final String playerName)
	{
		// Looks up the player by name through PlayerTracker and returns their Skill for toLevel.
		return PlayerTracker.getPlayer(playerName).getSkillList().getSkill(this.toLevel);
	}

	@Override
	public double getExperienceValue(final InventoryCraftingItem inv)
	{
		return this.exp;
	}

	@Override
	public int getLevelRequirement()
	{
		return this.levelRequirement;
	}

}
