package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.ItemDataRegistry;

/**
 * Burnt fish: the same names, metadata and weights as the raw fish. Good for nothing.
 */
public class ItemBurntFood extends ItemBase {

	public ItemBurntFood() {
		super("itemFishBurnt", CreativeTab.tabCooking);
		for (int i = 0; i < ItemLibrary.itemFish.idNameMap.size(); i++) {
			String fish = ItemLibrary.itemFish.idNameMap.get(i);
			addItem(fish, ItemDataRegistry.getItemWeight(ItemLibrary.itemFish.getItem(fish)), "It's burnt to a crisp");
		}
	}
}
