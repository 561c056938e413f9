/*
 * Item form of a metadata block. Its icon and per-meta name both come from the wrapped
 * BlockAutoInject.
 */
package io.gallemex.RSMC.block;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockFarming extends ItemBlock {

	private BlockAutoInject block;

	public ItemBlockFarming(Block block) {
		super(block);

		// The constructor throws ClassCastException if the block is not a BlockAutoInject.
		this.block = (BlockAutoInject) block;
		
		func_77627_a(true);
	}

	@Override
	public IIcon func_77617_a(int meta) {
		// Side 0 of the wrapped block for the given meta.
		return this.block.func_149691_a(0, meta);
	}

	@Override
	public int func_77647_b(int meta) {
		// Returns the argument unchanged.
		return meta;
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		// The damage is boxed before the idNameMap lookup, and the result has the form base name,
		// dot, entry.
		return super.func_77658_a() + "."
				+ this.block.idNameMap.get(Integer.valueOf(stack.func_77960_j()));
	}
}
