/*
 * Merges partial doses of identical potions. matches accepts two or more itemPotion stacks with
 * equal func_77978_p compounds and nothing else. getCraftingResult repacks their doses into as few
 * stacks as it can and returns the containers freed by the merge as itemVial.
 */
package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.skill.Skill;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class CraftingRecipePotion implements ICraftingRecipe
{

	@Override
	public boolean matches(InventoryCraftingItem inv)
	{
		int numPotions = 0;
		NBTTagCompound nbt = null;
		for (int i = 0; i < 9; i++)
		{
			final ItemStack stack = inv.func_70301_a(i);
			if (stack == null) continue;
			if (stack.func_77973_b() != ItemLibrary.itemPotion) return false;
			if (nbt == null) nbt = stack.func_77978_p();
			if (!stack.func_77978_p().equals(nbt)) return false;
			numPotions++;
		}
		return numPotions > 1;
	}

	@Override
	public ItemStack[] getCraftingResult(InventoryCraftingItem inv)
	{
		int numDoses = 0;
		int numPotions = 0;
		NBTTagCompound nbt = null;
		ItemStack toCopy = null;
		for (int i = 0; i < 9; i++)
		{
			final ItemStack stack = inv.func_70301_a(i);
			if (stack == null) continue;
			if (stack.func_77973_b() != ItemLibrary.itemPotion) continue;
			if (nbt == null) nbt = stack.func_77978_p();
			if (toCopy == null) toCopy = stack;
			if (stack.func_77978_p().equals(nbt))
			{
				numPotions++;
				// Each stack contributes its func_77960_j plus one, so values 0 to 3 count as one
				// to four doses.
				numDoses += stack.func_77960_j() + 1;
			}
		}

		// Example: func_77960_j values 0, 1 and 2 give 6 doses, so one stack set to 3, one extra
		// set to 1 for the two left over, and 3 - 2 = 1 itemVial.
		final int dose4 = numDoses / 4;
		final int remain = numDoses % 4;
		final List<ItemStack> list = new ArrayList<ItemStack>();
		ItemStack stack = toCopy.func_77946_l();
		stack.func_77964_b(3);
		stack.field_77994_a = dose4;
		if (dose4 > 0) list.add(stack);
		int total = dose4;
		if (remain > 0)
		{
			final ItemStack extra = toCopy.func_77946_l();
			extra.func_77964_b(remain - 1);
			extra.field_77994_a = 1;
			list.add(extra);
			total++;
		}

		// Input potions not used as output stacks come back as vials.
		final int vials = numPotions - total;
		if (vials > 0)
		{
			stack = new ItemStack(ItemLibrary.itemVial, vials);
			list.add(stack);
		}

		return list.toArray(new ItemStack[0]);
	}

	@Override
	public int getWidth()
	{
		return 0;
	}

	@Override
	public int getHeight()
	{
		return 0;
	}

	@Override
	public ItemStack[] getRecipeInput()
	{
		return new ItemStack[0];
	}

	@Override
	public ItemStack[] getRecipeOutput()
	{
		return new ItemStack[0];
	}

	@Override
	public Skill getSkillToUpdate(String playerName)
	{
		return null;
	}

	@Override
	public double getExperienceValue(InventoryCraftingItem inv)
	{
		return 0;
	}

	@Override
	public int getLevelRequirement()
	{
		return 0;
	}

}
