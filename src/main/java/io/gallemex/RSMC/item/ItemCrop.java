/*
 * Turns each CROP material in MaterialRegistry into a crop sub-item with that material's mass and
 * a fixed description. Each crop is drawn in two layers. Unlike the berry item, each crop has its
 * own outline and colour icon, indexed by the stack's func_77960_j() value. The outline pass is
 * tinted white and the other pass takes the material's colour through idNameMap.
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

public class ItemCrop extends ItemBase {
	
	private IIcon[] cropTextures;
	private IIcon[] cropOutlines;
	
	public ItemCrop() {
		super("itemCrop",CreativeTab.tabHerblore);
		for(Material crop : MaterialRegistry.getEntries(EnumMaterial.CROP)) {
			addItem(crop.getName(), crop.getMass(), "A crop for Cooking");
		}
		// Both arrays are sized from the CROP entry count, which matches the sub-items added above
		// only while the registry's CROP entries stay the same.
		this.cropOutlines = new IIcon[MaterialRegistry.getEntries(EnumMaterial.CROP).size()];
		this.cropTextures = new IIcon[MaterialRegistry.getEntries(EnumMaterial.CROP).size()];
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister register) {
		for(int i = 0; i < cropOutlines.length; i++) {
			// For a crop named Foo this registers "rsmc:itemCrop.Foo.outline" and
			// "rsmc:itemCrop.Foo" at the same index.
			this.cropOutlines[i] = register.func_94245_a("rsmc:itemCrop." + idNameMap.get(i) + ".outline");
			this.cropTextures[i] = register.func_94245_a("rsmc:itemCrop." + idNameMap.get(i));
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public int func_82790_a(ItemStack stack, int pass) {
		// Pass 0 keeps the outline white; other passes look up the CROP material by the name
		// idNameMap gives for the stack's value.
		return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.CROP, idNameMap.get(stack.func_77960_j())).getMaterialColor();
	}
	 
	@Override
	@SideOnly(Side.CLIENT)
    public IIcon getIcon(ItemStack stack, int pass) {
		// The stack's value must be below the CROP count, or the array lookup throws.
		return pass == 0 ? this.cropOutlines[stack.func_77960_j()] : this.cropTextures[stack.func_77960_j()];
    }
	
	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_77623_v() {
		return true;
	}
}
