/*
 * Defines jewelry items as the cross product of five jewelry types and every gem material, each
 * named type_gem. Each name gets a metal colour chosen by the gem's level. Icons are shared per
 * type, with three passes each for outline, base and gem. Rendering splits a stack's name at the
 * underscore to find its type for icons and its gem for colour.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;

import java.util.HashMap;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

import org.apache.commons.lang3.text.WordUtils;

public class ItemJewelry extends ItemBase
{
	private static final String[] appendices = {"outline", "base", "gem"};
    private static final String[] types = {"ring", "necklace", "bracelet", "amuletUnstrung", "amulet"};
	private HashMap<String, Integer> jewelryColor = new HashMap<String, Integer>();
	private HashMap<String, IIcon[]> icons = new HashMap<String, IIcon[]>();

	public ItemJewelry()
	{
		super("itemJewelry", CreativeTab.tabCrafting);
		for (String type : types)
		{
			for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM))
			{
				addJewelry(gem, type);
			}
		}
	}

	private void addJewelry(Material gem, String type)
	{
		String name = type + "_" + gem.getName();
		addItem(name);
        // The metal depends on gem level: below 20 is silver, 80 or more is black, and anything
        // between is gold, so a level-50 gem gives gold.
        int color = gem.getLevel() < 20 ? Colors.COLOR_SILVER : gem.getLevel() >= 80 ? Colors.COLOR_BLACK : Colors.COLOR_GOLD;
		jewelryColor.put(type + "_" + gem.getName(), color);
	}

	@Override
	public void func_94581_a(IIconRegister register)
	{
		// Walks ids 0 to size-1. Each type appears once per gem, so its icon array is rebuilt and
		// replaced each time, leaving one array per type.
		for (int x = 0; x < nameStackMap.size(); x++)
		{
			String name = idNameMap.get(x);
			String[] strs = name.split("_");
			String type = strs[0];
			IIcon[] iconForType = new IIcon[3];

			for (int pass = 0; pass < 3; pass++)
			{
				// The icon path joins the capitalised type and appendix; for example, type ring at
				// pass 1 gives rsmc:partJewelryRingBase.
				iconForType[pass] = register.func_94245_a("rsmc:partJewelry" + WordUtils.capitalize(type) + WordUtils.capitalize(appendices[pass]));
			}

			icons.put(type, iconForType);
		}
	}

	@Override
	public IIcon getIcon(ItemStack stack, int pass)
	{
		// Only the type part is needed here, since icons are per type and gems differ only by
		// colour.
		String type = idNameMap.get(stack.func_77960_j()).split("_")[0];
		IIcon[] icons = this.icons.get(type);
		return icons[pass];
	}

	public boolean func_77623_v()
	{
		return true;
	}

	@Override
	public int getRenderPasses(int metadata)
	{
		return 3;
	}
	
	@Override
	public int func_82790_a(ItemStack stack, int pass)
	{
		String name = idNameMap.get(stack.func_77960_j());
		int gemColor = MaterialRegistry.getEntry(EnumMaterial.GEM, name.split("_")[1]).getMaterialColor();
		int jewelColor = jewelryColor.get(name);

		// Pass 0 is the white outline, pass 1 is the metal colour and pass 2 is the gem colour,
		// following the order of appendices.
		return pass == 1 ? jewelColor : pass == 2 ? gemColor : Colors.COLOR_WHITE;
	}
}
