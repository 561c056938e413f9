/*
 * Turns a grid of scrap metal, where every stack shares the output's func_77960_j value, into as
 * many bars as the combined scrap weight covers. Leftover weight comes back as one tagged scrap
 * stack. matches and getCraftingResult run the same slot scan and weight test, so
 * getCraftingResult builds a result only for a grid that matches accepts. getNumBars sums the
 * weight again to scale both experience and cook time by the bar count. Skill progress always goes
 * to smithing, and getSuccessRate always returns 1.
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
import java.util.List;

import net.minecraft.item.ItemStack;

public class SmeltingRecipeScrap implements ISmeltingRecipe
{
	private int levelReq;
	private double exp;
	private int cookTime;
	private ItemStack yield;
	/**
	 * One-element array wrapping the constructor's input stack; getRecipeInput returns this array
	 * itself, and getRecipeOutput pairs its entry with yield.
	 */
	private ItemStack[] input;
	
	public SmeltingRecipeScrap(ItemStack out, ItemStack input, int level, int cook, double exp)
	{
		yield = out;
		levelReq = level;
		cookTime = cook;
		this.exp = exp;
		this.input = new ItemStack[]{input};
	}

	@Override
	public boolean matches(InventoryIndividual inv)
	{
		double weight = 0;
		// -1 means no scrap slot has been seen yet, so the bar weight is looked up only once, from
		// the first scrap stack; if every slot is empty it stays -1 and the final test fails.
		double barWeight = -1;
		for (int i = 0; i < 9; ++i)
		{
			ItemStack inSlot = inv.func_70301_a(i);
			if (inSlot != null)
			{
				if (inSlot.func_77973_b() != ItemLibrary.itemScrapMetal)
				{
					return false;
				}
				int dmg = inSlot.func_77960_j();
				if (dmg != yield.func_77960_j())
				{
					return false;
				}
				if (barWeight == -1)
				{
					barWeight = ItemDataRegistry.getItemWeight(new ItemStack(ItemLibrary.itemBar, 1, dmg));
				}
				weight += ItemDataRegistry.getItemWeight(inSlot, 1);
			}
		}
		return (barWeight > 0 && weight >= barWeight);
	}

	@Override
	public ItemStack[] getCraftingResult(InventoryIndividual inv)
	{
		double weight = 0;
		double barWeight = -1;
		for (int i = 0; i < 9; ++i)
		{
			ItemStack inSlot = inv.func_70301_a(i);
			if (inSlot != null)
			{
				if (inSlot.func_77973_b() != ItemLibrary.itemScrapMetal)
				{
					return null;
				}
				int dmg = inSlot.func_77960_j();
				if (dmg != yield.func_77960_j())
				{
					return null;
				}
				if (barWeight == -1)
				{
					barWeight = ItemDataRegistry.getItemWeight(new ItemStack(ItemLibrary.itemBar, 1, dmg));
				}
				weight += ItemDataRegistry.getItemWeight(inSlot, 1);
			}
		}
		if (barWeight > 0 && weight >= barWeight)
		{
			List<ItemStack> ret = new ArrayList<ItemStack>();
			// Example: barWeight 2.0 and weight 9.5 give size 4 and weightRemain 1.5, so the
			// result is one yield stack of 4 plus a scrap stack holding mass 1.5.
			int size = (int)Math.floor(weight / barWeight);
			double weightRemain = weight - (size * barWeight);
			// At most eight full stacks of bars; any further bars are returned as scrap weight.
			while ((size > 64) && (ret.size() < 7))
			{
				ItemStack bar = yield.func_77946_l();
				bar.field_77994_a = 64;
				size -= 64;
				ret.add(bar);
			}
			// Example: size 600 leaves the loop at 152 after seven stacks; this branch adds an
			// eighth stack, and the 88 bars beyond it go back into weightRemain.
			if (size > 64)
			{
				ItemStack bar = yield.func_77946_l();
				bar.field_77994_a = 64;
				ret.add(bar);
				size -= 64;
				weightRemain += size * barWeight;
			}
			else
			{
				ItemStack bar = yield.func_77946_l();
				bar.field_77994_a = size;
				ret.add(bar);
			}
			// A leftover below 0.1 is dropped rather than returned as scrap.
			if (weightRemain >= 0.1)
			{
				ItemStack scrap = new ItemStack(ItemLibrary.itemScrapMetal, 1, yield.func_77960_j());
				TaggingUtility.setDouble(scrap, "itemInfo", "mass", weightRemain);
				ret.add(scrap);
			}
			ItemStack[] out = new ItemStack[ret.size()];
			for (int i = 0; i < out.length; ++i)
			{
				out[i] = ret.get(i);
			}
			return out;
		}
		return null;
	}

	@Override
	public ItemStack[] getRecipeInput()
	{
		return input;
	}

	@Override
	public int getWidth()
	{
		return 1;
	}

	@Override
	public int getHeight()
	{
		return 1;
	}

	@Override
	public ItemStack[] getRecipeOutput()
	{
		return new ItemStack[]{yield, input[0]};
	}

	@Override
	public Skill getSkillToUpdate(String s)
	{
		return PlayerTracker.getPlayer(s).getSkillList().getSkill(SkillBase.smithing);
	}

	@Override
	public double getExperienceValue(InventoryIndividual inv)
	{
		return exp * this.getNumBars(inv);
	}
	
	private int getNumBars(InventoryIndividual inv)
	{
		double weight = 0;
		for (int i = 0; i < 9; ++i)
		{
			if ((inv.func_70301_a(i) != null) && (inv.func_70301_a(i).func_77973_b() == ItemLibrary.itemScrapMetal))
			{
				weight += ItemDataRegistry.getItemWeight(inv.func_70301_a(i), 1);
			}
		}
		// Sums every scrap-metal slot whatever its func_77960_j value, divides by the weight of
		// yield and floors the quotient.
		double barWeight = ItemDataRegistry.getItemWeight(yield, 1);
		return (int)Math.floor(weight / barWeight);
	}

	@Override
	public int getCookTime(InventoryIndividual inv)
	{
		// Example: cookTime 20 with 5 bars gives 100; a grid worth less than one bar gives 0.
		return cookTime * getNumBars(inv);
	}

	@Override
	public double getSuccessRate(InventoryIndividual inv, String s)
	{
		return 1;
	}

	@Override
	public int getRequiredLevel()
	{
		return levelReq;
	}

}
