package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * An empty vial. Used while looking at water within reach, it fills: one vial becomes a vial
 * of water (the liquid's first kind).
 */
public class ItemEmptyVial extends ItemBase {

	public ItemEmptyVial() {
		super("itemVial", CreativeTab.tabHerblore);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (!world.field_72995_K && lookingAtWater(world, player)) {
			--stack.field_77994_a;
			InventoryUtils.addPlayerItem(player, ItemLibrary.itemLiquid.getItem("water"), true);
		}
		return stack;
	}

	/** Steps along the player's look from the eyes, up to 5 blocks, to the first block not air. */
	private static boolean lookingAtWater(World world, EntityPlayer player) {
		float yaw = player.field_70177_z * (float) Math.PI / 180F, pitch = player.field_70125_A * (float) Math.PI / 180F;
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		for (double d = 0; d <= 5; d += 0.1) {
			int x = MathHelper.func_76128_c(player.field_70165_t + dx * d);
			int y = MathHelper.func_76128_c(player.field_70163_u + 1.62 + dy * d);
			int z = MathHelper.func_76128_c(player.field_70161_v + dz * d);
			if (!world.func_147437_c(x, y, z))
				return world.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h;
		}
		return false;
	}
}
