/*
 * Item form of a metadata block. It takes its icons from BlockLibrary.blockBushLeaves and builds a
 * per-meta name from the wrapped block's idNameMap.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockBushLeaves extends ItemBlock
{
	   private BlockAutoInject mBlock;

	    public ItemBlockBushLeaves(Block block)
	    {
	        super(block);	        
	        // The constructor throws ClassCastException if the block is not a BlockAutoInject.
	        mBlock = (BlockAutoInject)block;
	        
	                
	        func_77627_a(true);
	    }
	    

	    public int func_77647_b(int meta)
	    {
	        // Returns the argument unchanged.
	        return meta;
	    }
	    
	    @Override
	    public String func_77667_c(ItemStack itemstack)
	    {
	    	// The name is the base name, a dot, and the idNameMap entry for the stack's damage.
	    	return  super.func_77658_a() + "." + mBlock.idNameMap.get(itemstack.func_77960_j());
	    }
	    
	    @Override
	    public IIcon func_77617_a(int i)
	    {
	    	// Icons come from blockBushLeaves rather than mBlock, with side 0.
	    	return BlockLibrary.blockBushLeaves.func_149691_a(0, i);
	   }
}
