/*
 * Combines two or more itemScrapMetal stacks that share one func_77960_j into a single scrap
 * stack. Its mass tag is the sum of their weights. It credits the crafting skill with no
 * experience and no level requirement.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.ItemStack;

public class CraftingRecipeScrap implements ICraftingRecipe
{

	@Override
	public boolean matches(final InventoryCraftingItem inv)
	{
		int scraps = 0;
		int dmg = -1;
		for (int i = 0; i < 9; i++)
		{
			final ItemStack inSlot = inv.func_70301_a(i);
			if (inSlot == null) continue;
			if (inSlot.func_77973_b() != ItemLibrary.itemScrapMetal) return false;
			if (dmg == -1) dmg = inSlot.func_77960_j();
			if (inSlot.func_77960_j() != dmg) return false;
			scraps++;
		}
		// dmg > -1 rejects an empty grid, and scraps > 1 rejects a lone stack.
		return dmg > -1 && scraps > 1;
	}

	@Override
	public ItemStack[] getCraftingResult(final InventoryCraftingItem inv)
	{
		int dmg = -1;
		double weight = 0;
		for (int i = 0; i < 9; i++)
		{
			final ItemStack inSlot = inv.func_70301_a(i);
			if (inSlot == null) continue;
			// Repeats the checks in matches, returning null on a non-scrap slot or a differing
			// func_77960_j.
			if (inSlot.func_77973_b() != ItemLibrary.itemScrapMetal) return null;
			if (dmg == -1) dmg = inSlot.func_77960_j();
			if (dmg != inSlot.func_77960_j()) return null;
			// Each slot counts once: field_77994_a is set to 1 on the func_77946_l result before
			// weighing, so a slot holding several pieces adds the weight of one.
			final ItemStack copy = inSlot.func_77946_l();
			copy.field_77994_a = 1;
			weight += ItemDataRegistry.getItemWeight(copy);
		}
		final ItemStack out = new ItemStack(ItemLibrary.itemScrapMetal, 1, dmg);
		TaggingUtility.setDouble(out, "itemInfo", "mass", weight);
		return new ItemStack[]{out};
	}

	@Override
	public ItemStack[] getRecipeInput()
	{
		return null;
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
	public ItemStack[] getRecipeOutput()
	{
		return null;
	}

	@Override
	public Skill getSkillToUpdate(final String playerName)
	{
		return PlayerTracker.getPlayer(playerName).getSkillList().getSkill(SkillBase.crafting);
	}

	@Override
	public double getExperienceValue(final InventoryCraftingItem inv)
	{
		return 0;
	}

	@Override
	public int getLevelRequirement()
	{
		return 0;
	}

}
