package io.gallemex.RSMC.skill.item;

import net.minecraft.item.ItemStack;

/**
 * An item that works out its own weight per stack (a filled pouch, a lump of scrap).
 */
public interface IItemWeight {
	double getItemWeight(ItemStack stack);
}
