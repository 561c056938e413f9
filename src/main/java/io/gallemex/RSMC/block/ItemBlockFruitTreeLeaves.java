/*
 * Item form of a multi-variant block: icons come from BlockLibrary.blockFruitTreeLeaves and name
 * suffixes come from the wrapped block's own idNameMap, both keyed by meta.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockFruitTreeLeaves extends ItemBlock
{

	private BlockAutoInject mBlock;

	public ItemBlockFruitTreeLeaves(Block block)
	{
		super(block);
		// The cast requires the wrapped block to be a BlockAutoInject; any other block fails with
		// a ClassCastException when the item is constructed.
		mBlock = (BlockAutoInject) block;
		this.func_77627_a(true);
	}

	@Override
	public int func_77647_b(int meta)
	{
		return meta;
	}

	@Override
	public String func_77667_c(ItemStack itemstack)
	{
		return super.func_77658_a() + "." + mBlock.idNameMap.get(itemstack.func_77960_j());
	}

	@Override
	public IIcon func_77617_a(int meta)
	{
		return BlockLibrary.blockFruitTreeLeaves.func_149691_a(0, meta);
	}

}
