package io.gallemex.RSMC.item;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Fishing methods. Each has its own rod subtype, named after the lower-cased constant.
 */
public enum EnumFishing {
	NET, CAGE, BAIT, BIG_NET, FLY, HARPOON;

	/** The item one catch uses up, or null when the method needs none. */
	public ItemStack getBait() {
		Item bait = this == BAIT ? Items.field_151078_bh : this == FLY ? Items.field_151008_G : null;
		return bait == null ? null : new ItemStack(bait);
	}
}
