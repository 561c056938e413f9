/*
 * Item form of a multi-variant block that also reports a value through IValueTaggable. Icons come
 * from BlockLibrary.blockLogGenerated and names from blockPlanks' idNameMap, and getCV derives its
 * value from the log item with the same meta.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.utility.CVCalculator;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockPlanks extends ItemBlock implements IValueTaggable
{

	public ItemBlockPlanks(Block block)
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
		return super.func_77658_a() + "." + BlockLibrary.blockPlanks.idNameMap.get(stack.func_77960_j());
	}
	
	@Override
	public int getCV(ItemStack stack)
	{
        // The log's value is split across meta + 2 pieces using integer division: meta 0 with a
        // log value of 10 gives 10 / 2 = 5, and meta 3 with a log value of 12 gives 12 / 5 = 2.
        int yield = (stack.func_77960_j() + 2);
        int logCV = CVCalculator.getCV (Item.func_150898_a(BlockLibrary.blockLog), stack.func_77960_j());
        return logCV / yield;
	}

	@Override
	public void setCV(ItemStack item, int cv)
	{
	}

}
