/*
 * Rune item with one variant per material registered under EnumMaterial.RUNE, each drawn with its
 * own texture named "rsmc:itemRune.<name>".
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;

public class ItemRune extends ItemBase {

	
	
	public ItemRune() {
		super("itemRune", CreativeTab.tabMagic);
	    for (Material entry : MaterialRegistry.getEntries(EnumMaterial.RUNE))
	        addRune(entry);
	}

	
	private void addRune(Material entry) {
		addItem(entry.getName());
	}
	
    /**
     * Sized from the rune count when the object is built; func_94581_a fills it and func_77617_a
     * reads it by damage value, so meta must stay below that count.
     */
    private IIcon icons[] = new IIcon[MaterialRegistry.getEntries(EnumMaterial.RUNE).size()];
    
    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister iconRegister)
    {
        for (int x = 0; x < MaterialRegistry.getEntries(EnumMaterial.RUNE).size(); x++)
        {
            icons[x] = iconRegister.func_94245_a("rsmc:" + "itemRune." + idNameMap.get(x));
        }
    }

    @Override
    public IIcon func_77617_a(int meta)
    {
        return icons[meta];
    }
    
}
