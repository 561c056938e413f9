/*
 * Adds one orb variant per ORB material and draws it in two passes. Pass 0 draws a white base
 * icon. The next pass draws a color icon tinted by the material that idNameMap finds for the
 * stack's damage value. The icons are shared by all variants, so only the tint tells them apart.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemOrb extends ItemBase {
	private IIcon orbBase;
	private IIcon orbColor;

	public ItemOrb() {
		super("itemOrb", CreativeTab.tabCrafting);

		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.ORB)) {
			addItem(entry.getName());
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister register) {
		this.orbBase = register.func_94245_a("rsmc:partOrbBase");
		this.orbColor = register.func_94245_a("rsmc:partOrbColor");
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_77623_v() {
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_77618_c(int meta, int pass) {
		// Pass 0 returns the base icon and any other pass returns the color icon, for every
		// metadata value.
		return pass == 0 ? this.orbBase : this.orbColor;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int func_82790_a(ItemStack stack, int pass) {
		// The material is found by the name stored for the stack's damage value, so the tint
		// follows whichever variant that damage value was registered as.
		return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.ORB, idNameMap.get(stack.func_77960_j())).getMaterialColor();
	}
}
