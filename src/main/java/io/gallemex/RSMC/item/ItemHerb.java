/*
 * Defines the clean herb item, with one variant per herb material taken from MaterialRegistry,
 * each weighted by the herb's mass. On the client it draws in two passes: pass 0 is the shared
 * herb texture tinted with the herb's material colour, and pass 1 is an outline left white.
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

public class ItemHerb extends ItemBase
{
    private IIcon herbTexture;
    private IIcon herbOutline;

	public ItemHerb()
	{
		super("itemHerb", CreativeTab.tabHerblore);

        for (Material herb : MaterialRegistry.getEntries(EnumMaterial.HERB))
			addItem(herb.getName(), herb.getMass(), "A herb for mixing potions");
	}

    public Material getMaterial(ItemStack stack)
    {
        // Looks up the name stored for the stack's func_77960_j value, then finds the herb
        // Material registered under that name.
        String name = idNameMap.get(stack.func_77960_j());
        return MaterialRegistry.getEntry(EnumMaterial.HERB, name);
    }

    @SideOnly(Side.CLIENT)
	@Override
	public void func_94581_a(IIconRegister register)
    {
        herbOutline = register.func_94245_a("rsmc:itemHerbOutline");
        herbTexture = register.func_94245_a("rsmc:itemHerb");
	}

    @Override
    @SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack stack, int pass)
    {
        // Pass 1 is the outline and stays white. Any other pass resolves the metadata to a herb
        // name and then to that herb's material colour.
        return pass == 1 ? Colors.COLOR_WHITE
                : MaterialRegistry.getEntry(EnumMaterial.HERB, idNameMap.get(Integer.valueOf(stack.func_77960_j()))).getMaterialColor();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon getIcon(ItemStack stack, int pass)
    {
        // Any pass other than 0 gets the outline icon.
        return pass == 0 ? herbTexture : herbOutline;
    }

    @SideOnly(Side.CLIENT)
    public boolean func_77623_v()
    {
        return true;
    }
}
