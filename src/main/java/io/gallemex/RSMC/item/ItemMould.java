package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;

/**
 * Moulds for casting jewellery, one per kind of jewellery.
 */
public class ItemMould extends ItemBase {

	public ItemMould() {
		super("itemMould", CreativeTab.tabCrafting);
		for (String type : new String[] {"ring", "necklace", "bracelet", "amulet"})
			addItem(type, 0.2, "A mould for casting", type + "s");
	}
}
