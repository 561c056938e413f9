/*
 * Defines an anvil recipe whose inputs may sit anywhere in the 3x3 grid. matches takes one recipe
 * entry for each occupied slot, and getCraftingResult returns the output built by func_77946_l.
 * When calculateScrap is set, it may also add an itemScrapMetal stack carrying the input mass left
 * after the output's weight. Hit counts come from the static table in AnvilShapedRecipe, while
 * skill, experience and level are fixed at construction.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class AnvilShapelessRecipe implements IAnvilRecipe
{

	private final ItemStack[] recipeOutput;
	private final ItemStack[] recipeInput;
	public final List<ItemStack> recipeItems;
	private SkillBase toLevel;
	private double exp;
	private int levelReq;
	private boolean calculateScrap;

	public AnvilShapelessRecipe(ItemStack par1ItemStack, List<ItemStack> par2List, SkillBase sk, double exp, int level, boolean flag)
	{
		this.recipeOutput = new ItemStack[]{par1ItemStack};
		this.recipeItems = par2List;
		this.toLevel = sk;
		this.exp = exp;
		this.levelReq = level;
		this.calculateScrap = flag;
		// recipeItems holds par2List itself, but recipeInput is an array taken from it once here,
		// so later edits to the list affect matching and scrap sums but not getRecipeInput.
		this.recipeInput = recipeItems.toArray(new ItemStack[0]);
	}

	public ItemStack[] getRecipeOutput()
	{
		final ItemStack[] ret = new ItemStack[recipeOutput.length];
		for (int i = 0; i < ret.length; i++)
			ret[i] = recipeOutput[i].func_77946_l();
		return ret;
	}

	public ItemStack[] getRecipeInput()
	{
		return recipeInput;
	}

	private ItemStack getStackInRowAndColumn(IInventory inventory, int row, int column)
	{
		if (row >= 0 && row < 3)
		{
			// Slot index is row + column * 3; only row is range-checked, and the callers here pass
			// columns 0 to 2.
			final int k = row + column * 3;
			return inventory.func_70301_a(k);
		}
		return null;
	}

	@Override
	public boolean matches(final InventoryIndividual inv)
	{
		// Works on a copy so removals leave the recipe intact. Each occupied slot must remove one
		// matching entry, so a second A in the grid fails against a recipe listing A once. A
		// leftover entry at the end also fails the match.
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
	public ItemStack[] getCraftingResult(InventoryIndividual inventory)
	{
		final ItemStack[] itemstack = this.getRecipeOutput();
		if (calculateScrap)
		{
			int amt = 0;
			int dmg = -1;
			double outputWeight = 0;
			final List<ItemStack> ret = new ArrayList<ItemStack>();
			boolean continueCalc = true;
			for (final ItemStack out : itemstack)
			{
				if (out == null) continue;
				outputWeight += ItemDataRegistry.getItemWeight(out);
				ret.add(out);
			}
			
			if (outputWeight == 0) return ret.toArray(new ItemStack[ret.size()]);
			
			double inputMass = 0;
			// Mass comes from the recipe's own entries, not the grid. Every itemBar entry must
			// share the first bar's func_77960_j; with no bar or a mismatch, the method returns
			// the plain outputs. Example: inputs weighing 3.0 against an output of 2.0 add scrap
			// tagged with mass 1.0.
			for (final ItemStack stack : recipeItems)
			{
				if (stack == null) continue;
				if (!continueCalc) break;
				if (stack.func_77973_b() == ItemLibrary.itemBar)
				{
					if (dmg == -1) dmg = stack.func_77960_j();
					if (stack.func_77960_j() != dmg) continueCalc = false;
				}
				inputMass +=ItemDataRegistry.getItemWeight(stack, 1);
			}
			
			if (inputMass == 0) return ret.toArray(new ItemStack[ret.size()]);

			if (continueCalc && dmg > -1)
			{
				final double excess = inputMass - outputWeight;
				if (excess > 0)
				{
					final ItemStack scrap = new ItemStack(ItemLibrary.itemScrapMetal, 1, dmg);
					TaggingUtility.setDouble(scrap, "itemInfo", "mass", excess);
					ret.add(scrap);
				}
				return ret.toArray(new ItemStack[ret.size()]);
			}
		}
		return itemstack;
	}
	
	@Override
	public int getWidth()
	{
		final int size = this.recipeItems.size();
		// Five ingredients give width 3 and height ceil(5 / 3.0) = 2; two give width 2 and height
		// 1.
		if (size >= 3) return 3;
		else return size;
	}
	
	@Override
	public int getHeight()
	{
		final int size = this.recipeItems.size();
		final int height = (int) Math.ceil(size / 3.0);
		return height;
	}
	
	@Override
	public double getExperienceValue(InventoryIndividual inv)
	{
		return this.exp;
	}

	@Override
	public int getRequiredHits(InventoryIndividual inv)
	{
		final List<ItemStack> inputs = this.recipeItems;
		int numHits = 0;
		for (final ItemStack in : inputs)
		{
			if (in == null) continue;
			// Unregistered inputs add 0 hits, and the total is raised to at least 1.
			numHits += AnvilShapedRecipe.getItemHitAmount(in);
		}
		return numHits > 0 ? numHits : 1;
	}

	@Override
	public Skill getSkillToUpdate(String player)
	{
		return PlayerTracker.getPlayer(player).getSkillList().getSkill(this.toLevel);
	}

	@Override
	public int getRequiredLevel()
	{
		return this.levelReq;
	}
}
