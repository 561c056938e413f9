package io.gallemex.RSMC.skill.herblore;

import net.minecraft.item.ItemStack;

/** An item that gives a potion its effect and part of its colour. */
public class Ingredient {
	private final PotionEffect effect;
	private final int color;
	private final int level;
	private final double exp;
	private final ItemStack stack;

	public Ingredient(PotionEffect effect, int color, int level, double exp, ItemStack stack) {
		this.effect = effect;
		this.color = color;
		this.level = level;
		this.exp = exp;
		this.stack = stack;
	}

	public PotionEffect getPotionEffect() {
		return effect;
	}

	public int getColor() {
		return color;
	}

	/** The Herblore level needed to brew with it. */
	public int getLevel() {
		return level;
	}

	public double getExp() {
		return exp;
	}

	public ItemStack getIngredient() {
		return stack;
	}
}
