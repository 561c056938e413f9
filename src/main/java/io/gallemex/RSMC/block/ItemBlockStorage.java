/*
 * Item form of a multi-variant storage block that reports a value through IValueTaggable. Icons
 * and names come from the wrapped BlockAutoInject, and getCV picks a component item according to
 * which library block is wrapped, then scales that item's value.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.utility.CVCalculator;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockStorage extends ItemBlock implements IValueTaggable
{
	
	private BlockAutoInject block;
	
	public ItemBlockStorage(Block block)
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
	public int getCV(ItemStack item)
	{
		Item oreItem;
		
		// Blocks are compared by identity; any block other than the metal and uncut storage blocks
		// falls through to itemGem.
		if (block == BlockLibrary.blockStorageMetal)
		{
			oreItem = ItemLibrary.itemBar;
		} else if (block == BlockLibrary.blockStorageUncut) {
			oreItem = ItemLibrary.itemGemUncut;
		} else {
			oreItem = ItemLibrary.itemGem;
		}
		
        int meta = item.func_77960_j();
        int individualItemCV = CVCalculator.getCV(oreItem, meta);
        
        // One block counts as nine items with the same meta: a value of 7 per item gives 63.
        return individualItemCV * 9;
	}

	@Override
	public void setCV(ItemStack item, int cv)
	{
	}

}
