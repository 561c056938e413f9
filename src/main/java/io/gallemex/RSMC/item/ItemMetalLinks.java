/*
 * Adds one metal-links variant per metal material, each with 90% of its material's mass, so a mass
 * of 10 gives 9.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

public class ItemMetalLinks extends ItemSingleColor {
	public ItemMetalLinks() {
		super("itemMetalLinks", EnumMaterial.METAL, CreativeTab.tabSmithing);

		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			addLinks(entry);
		}
	}

	private void addLinks(Material entry) {
		addItem(entry.getName(), entry.getMass() * 0.9, new String[]{"Metal links for", "smithing chainbodies"});
	}
}
