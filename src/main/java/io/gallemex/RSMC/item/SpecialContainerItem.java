package io.gallemex.RSMC.item;

import net.minecraft.item.ItemStack;

/**
 * An item that stays behind, changed, when a recipe uses it up.
 */
public interface SpecialContainerItem {
	/** What is left of the stack after one use; null when it is used up. */
	ItemStack getSpecialContainerItemStack(ItemStack stack);
}
