package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.item.ItemStack;

/**
 * Results are arrays so one craft can yield several stacks, such as potions plus vials.
 */
public interface ICraftingRecipe
{
	/**
	 * Used to check if a recipe matches current crafting inventory.
	 */
	public boolean matches(InventoryCraftingItem inventory);

	/**
	 * Returns an Item that is the result of this recipe
	 */
	public ItemStack[] getCraftingResult(InventoryCraftingItem inventory);

	public int getWidth();

	public int getHeight();

	/**
	 * Returns the recipe output.
	 */
	public ItemStack[] getRecipeOutput();

	/**
	 * May return null or an empty array for recipes with no fixed inputs.
	 */
	public ItemStack[] getRecipeInput();

	public Skill getSkillToUpdate(String playerName);

	public double getExperienceValue(InventoryCraftingItem inv);

	public int getLevelRequirement();
}
