/*
 * Arrow item with one subtype per METAL material from MaterialRegistry. It is drawn in two render
 * passes: a white shaft icon and an arrowhead icon tinted with the material's color.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemArrow extends ItemBase 
{
	private IIcon arrowShaft;
	private IIcon arrowHead;
	
	public ItemArrow()
	{
		super("itemArrow", CreativeTab.tabLumber);
		
		// Damage values follow the registry's iteration order, and the subtype name is kept so the
		// color lookup below can find the entry again.
		for(Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL))
		{
			addItem(entry.getName());
		}
	}
	
	@Override
    public void func_94581_a(IIconRegister register)
	{
		this.arrowShaft = register.func_94245_a("rsmc:partArrowShaft");
		this.arrowHead  = register.func_94245_a("rsmc:partArrowhead" );
	}
	
	@Override
	public boolean func_77623_v() // requiresMultipleRenderPasses
	{
		return true; // Shaft and head are rendered in separate passes
	}
	
	@Override
	public IIcon func_77618_c(int meta, int pass)
    {
		// Pass 0 draws the shaft; every other pass draws the head.
		return pass == 0 ? this.arrowShaft : this.arrowHead;
    }
	
	@Override
	public int func_82790_a(ItemStack stack, int pass) // getColorFromItemStack
    {
		// Damage goes to the subtype name, then to the METAL registry entry, then to its color.
		// For example, damage 2 uses the third metal that was added.
		return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.METAL, idNameMap.get(stack.func_77960_j())).getMaterialColor();
    }
}
