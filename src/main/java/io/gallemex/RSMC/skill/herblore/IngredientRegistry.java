package io.gallemex.RSMC.skill.herblore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/** The potion ingredients, in registration order, matched by item and metadata. */
public class IngredientRegistry {
	private static final List<ItemStack> stacks = new ArrayList<ItemStack>();
	private static final List<Ingredient> ingredients = new ArrayList<Ingredient>();

	public static void registerIngredient(ItemStack stack, Ingredient ingredient) {
		stacks.add(stack);
		ingredients.add(ingredient);
	}

	/** Null when the stack is no ingredient. */
	public static Ingredient getIngredient(ItemStack stack) {
		for (int i = 0; i < stacks.size(); i++) {
			ItemStack s = stacks.get(i);
			if (s.func_77973_b() == stack.func_77973_b() && s.func_77960_j() == stack.func_77960_j())
				return ingredients.get(i);
		}
		return null;
	}

	/** The first ingredient's stack that gives the effect, or null. */
	public static ItemStack getIngredient(PotionEffect effect) {
		for (Ingredient ingredient : ingredients)
			if (ingredient.getPotionEffect() == effect)
				return ingredient.getIngredient();
		return null;
	}

	public static boolean isIngredient(ItemStack stack) {
		return getIngredient(stack) != null;
	}

	public static List<Ingredient> getIngredientsList() {
		return ingredients;
	}
}
