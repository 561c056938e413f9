/*
 * Adds one nails variant per metal material with an eighth of the material's mass times 0.9, so a
 * mass of 8 gives 0.9.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

public class ItemNails extends ItemSingleColor {
	public ItemNails() {
		super("itemNails", EnumMaterial.METAL, CreativeTab.tabSmithing);

		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			addLinks(entry);
		}
	}

	private void addLinks(Material entry) {
		addItem(entry.getName(), (entry.getMass() / 8.0) * 0.9, new String[]{"Metal nails for Construction"});
	}
}
