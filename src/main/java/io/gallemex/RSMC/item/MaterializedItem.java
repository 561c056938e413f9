package io.gallemex.RSMC.item;

import net.minecraft.item.ItemStack;

/**
 * An item made of a named material; the name builds the smithing achievement keys.
 */
public interface MaterializedItem {
	String getItemMaterialName(ItemStack stack);
}
