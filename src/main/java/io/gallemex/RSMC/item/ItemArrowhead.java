/*
 * Arrowhead item with one subtype per METAL material. Each weighs a fifth of the material's mass,
 * so mass 10 gives 2.0, and each carries a two-line fletching description.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

public class ItemArrowhead extends ItemSingleColor
{
	public ItemArrowhead()
	{
		super("itemArrowhead", EnumMaterial.METAL, CreativeTab.tabLumber);
		
		for(Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL))
		{
			this.addItem(entry.getName(), entry.getMass() * (1/5.0), "Some arrowheads", "for Fletching");
		}
	}
}
