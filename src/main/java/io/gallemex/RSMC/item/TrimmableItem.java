package io.gallemex.RSMC.item;

import net.minecraft.item.ItemStack;

/**
 * An item an anvil can trim with a coloured material; a trim may not match the base colour.
 */
public interface TrimmableItem {
	int getItemBaseColor(ItemStack stack);
}
