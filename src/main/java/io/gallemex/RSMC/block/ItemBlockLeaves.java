/*
 * Item form of a multi-variant block: name suffixes come from the wrapped BlockAutoInject's
 * idNameMap, while the icon for each meta is taken from BlockLibrary.blockLeaves rather than from
 * the wrapped block.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockLeaves extends ItemBlock
{

	private BlockAutoInject block;

	public ItemBlockLeaves(Block block)
	{
		super(block);
		this.block = (BlockAutoInject) block;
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
		return super.func_77658_a() + "." + block.idNameMap.get(itemstack.func_77960_j());
	}

	@Override
	public IIcon func_77617_a(int meta)
	{
		return BlockLibrary.blockLeaves.func_149691_a(0, meta);
	}

}
