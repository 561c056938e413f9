package io.gallemex.RSMC.pattern;

import net.minecraft.block.material.Material;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A cell holding any block of a given Minecraft material, such as water.
 */
public class VanillaMaterialPatternItem extends PatternItem {
	private final Material material;
	private final ItemStack display;

	public VanillaMaterialPatternItem(Material material, ItemStack display) {
		this.material = material;
		this.display = display;
	}

	@Override
	public boolean matches(World world, int x, int y, int z) {
		return world.func_147439_a(x, y, z).func_149688_o() == material;
	}

	@Override
	public ItemStack getDisplayStack() {
		return display;
	}
}
