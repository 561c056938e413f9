package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.item.ItemStack;

/**
 * Smelting recipes, which add a cook time per inventory and a success rate per player.
 */
public interface ISmeltingRecipe
{
	/**
	 * Used to check if a recipe matches current crafting inventory.
	 */
	public boolean matches(InventoryIndividual inventory);

	/**
	 * Returns an Item that is the result of this recipe
	 */
	public ItemStack[] getCraftingResult(InventoryIndividual inventory);

	public int getHeight();

	public int getWidth();

	/**
	 * Returns the recipe output.
	 */
	public ItemStack[] getRecipeOutput();

	public ItemStack[] getRecipeInput();

	public Skill getSkillToUpdate(String playerName);

	public double getExperienceValue(InventoryIndividual inv);

	public int getCookTime(InventoryIndividual inv);

	/**
	 * Depends on the player as well as the inventory.
	 */
	public double getSuccessRate(InventoryIndividual inv, String playerName);

	public int getRequiredLevel();
}
