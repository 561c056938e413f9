/*
 * Item form of a metadata block. Its icon and per-meta name both come from the wrapped block, and
 * func_94581_a only defers to the superclass.
 */
package io.gallemex.RSMC.block;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockCompostBin extends ItemBlock
{	
    private BlockAutoInject mBlock;

    public ItemBlockCompostBin(Block block)
    {
        super(block);	        
        // The constructor throws ClassCastException if the block is not a BlockAutoInject.
        mBlock = (BlockAutoInject)block;
                
        func_77627_a(true);
    }
    
    @Override
    public IIcon func_77617_a(int meta)
    {
    	// Side 0 of the wrapped block for the given meta.
    	return mBlock.func_149691_a(0, meta);
    }
    

    public int func_77647_b(int meta)
    {
        // Returns the argument unchanged.
        return meta;
    }
    
    @Override
    public void func_94581_a(IIconRegister par1IconRegister)
    {
        // Adds nothing to the inherited behaviour.
        super.func_94581_a(par1IconRegister);
    }
    
    @Override
    public String func_77667_c(ItemStack stack)
    {
    	// For example, with damage 3 mapped to "c", the result is the base name followed by ".c".
    	return  super.func_77658_a() + "." + mBlock.idNameMap.get(stack.func_77960_j());
    }        
    
}
