package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.item.ItemStack;

/**
 * Results are arrays so one anvil job can yield several stacks, such as an output plus scrap.
 */
public interface IAnvilRecipe
{
	/**
	 * Used to check if a recipe matches current crafting inventory.
	 */
	public boolean matches(InventoryIndividual inventory);

	/**
	 * Returns an Item that is the result of this recipe
	 */
	public ItemStack[] getCraftingResult(InventoryIndividual inventory);

	public int getWidth();

	public int getHeight();

	/**
	 * Returns the recipe output.
	 */
	public ItemStack[] getRecipeOutput();

	public ItemStack[] getRecipeInput();

	public Skill getSkillToUpdate(String playerName);

	public double getExperienceValue(InventoryIndividual inv);

	/**
	 * Number of hammer hits needed before the result is given.
	 */
	public int getRequiredHits(InventoryIndividual inv);

	public int getRequiredLevel();
}
