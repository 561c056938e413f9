/*
 * Item form of a multi-variant block that keeps the wrapped BlockAutoInject and asks it, for each
 * meta, for the icon, the idNameMap name suffix and the func_149741_i value.
 */
package io.gallemex.RSMC.block;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockHerb extends ItemBlock
{

	private BlockAutoInject block;

	public ItemBlockHerb(Block block)
	{
		super(block);
		this.block = (BlockAutoInject) block;
		this.func_77627_a(true);
	}
	
	@Override
	public IIcon func_77617_a(int meta)
	{
		return block.func_149691_a(0, meta);
	}

	@Override
	public int func_77647_b(int meta)
	{
		return meta;
	}

	@Override
	public String func_77667_c(ItemStack stack)
	{
		return super.func_77658_a() + "." + block.idNameMap.get(stack.func_77960_j());
	}
	
	@Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        // The pass argument is ignored, so every pass gets the same value from the block for this
        // stack's func_77960_j value.
        return block.func_149741_i(stack.func_77960_j());
    }

}
