/*
 * Item form of a multi-variant block. The meta picks both its icon, taken from
 * BlockLibrary.blockCampfire, and its name suffix, looked up in BlockLibrary.blockLog's idNameMap.
 * func_77647_b returns the meta unchanged.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockFiremaking extends ItemBlock
{

	public ItemBlockFiremaking(Block block)
	{
		super(block);
		func_77627_a(true);
	}

	@Override
	public IIcon func_77617_a(int meta)
	{
		return BlockLibrary.blockCampfire.func_149691_a(0, meta);
	}

	@Override
	public int func_77647_b(int meta)
	{
		return meta;
	}

	@Override
	public String func_77667_c(ItemStack stack)
	{
		return super.func_77658_a() + "." + BlockLibrary.blockLog.idNameMap.get(stack.func_77960_j());
	}

}
