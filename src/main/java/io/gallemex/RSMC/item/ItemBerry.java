/*
 * Turns every BUSH material in MaterialRegistry into one berry sub-item with that material's mass
 * and a fixed description, and draws each berry in two layers. All berries share one outline icon
 * and one colour icon. The colour layer takes its tint from the berry's material, found through
 * idNameMap by the stack's func_77960_j() value.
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

public class ItemBerry extends ItemBase {

	private IIcon berryTexture;
	private IIcon berryOutline;
	
	public ItemBerry() {
		super("itemBerry", CreativeTab.tabHerblore);
		// One sub-item is added per BUSH entry, so the count and order of berries follow what
		// MaterialRegistry.getEntries returns.
		for(Material berry : MaterialRegistry.getEntries(EnumMaterial.BUSH))  {
			addItem(berry.getName(), berry.getMass(), "A berry for making pies");
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister register) {
		this.berryOutline = register.func_94245_a("rsmc:itemBerryOutline");
		this.berryTexture = register.func_94245_a("rsmc:itemBerryColor");
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_77623_v() {
		return true;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public int func_82790_a(ItemStack stack, int pass) {
		// Pass 0 is the outline and stays white. Any other pass turns the stack's value into a
		// name through idNameMap and uses that BUSH material's colour.
		return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.BUSH, idNameMap.get(stack.func_77960_j())).getMaterialColor();
	}
	
	@Override
	@SideOnly(Side.CLIENT)
    public IIcon getIcon(ItemStack stack, int pass) {
        // Both icons are shared by every berry, so the berries differ only in the tint chosen in
        // func_82790_a.
        return pass == 0 ? this.berryOutline : this.berryTexture;
    }

}
