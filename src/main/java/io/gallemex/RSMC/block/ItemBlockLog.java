/*
 * Item form of a multi-variant block whose icons come from BlockLibrary.blockLogGenerated and
 * whose name suffix is the entry for the stack's func_77960_j value in BlockLibrary.blockLog's
 * idNameMap.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockLog extends ItemBlock
{

	public ItemBlockLog(Block block)
	{
		super(block);
		func_77627_a(true);
	}
	
	@Override
    public IIcon func_77617_a(int meta)
    {
        return BlockLibrary.blockLogGenerated.func_149691_a(0, meta);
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
