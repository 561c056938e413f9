package io.gallemex.RSMC.registry;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * One named material of an EnumMaterial kind. Special materials subclass it to change their
 * drops or add display effects.
 */
public class Material {
	private final String name;
	private final int level;
	private final double exp;
	private final double mass;
	private final int color;
	private final int harvestLevel;
	private final float hardness;
	private final float weight;

	/**
	 * @param mass item weight in kg
	 * @param weight chance weight when a material of this kind is picked at random
	 */
	public Material(String name, int level, double exp, double mass, int color, int harvestLevel, float hardness, float weight) {
		this.name = name;
		this.level = level;
		this.exp = exp;
		this.mass = mass;
		this.color = color;
		this.harvestLevel = harvestLevel;
		this.hardness = hardness;
		this.weight = weight;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public double getExp() {
		return exp;
	}

	public double getMass() {
		return mass;
	}

	public int getMaterialColor() {
		return color;
	}

	public int getHarvestLevel() {
		return harvestLevel;
	}

	public float getHardness() {
		return hardness;
	}

	public float getWeight() {
		return weight;
	}

	/** True when getDrops replaces the block's own drops, so no item of the material exists. */
	public boolean dropOverride() {
		return false;
	}

	/** Drops replacing the block's own; null keeps them. */
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
		return null;
	}

	public void randomDisplayTick(World world, int x, int y, int z, Random random) {
	}
}
