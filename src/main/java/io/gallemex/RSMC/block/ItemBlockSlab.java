/*
 * Item form of a slab block that can merge two matching halves into the slab's parent block.
 * func_77648_a first tries the clicked slab, then func_150946_a tries the neighbour on the clicked
 * face, and only then falls back to super's placement. func_150936_a repeats those checks on the
 * client. A cell with a WorldDataManager compound is never merged.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class ItemBlockSlab extends ItemBlock
{
	private final Block parentBlock;
	private final int parentMeta;
	
	/**
	 * The constructor casts to BlockSlabAccess, so only such blocks can be wrapped; the parent
	 * block and meta are fixed for the item's lifetime.
	 */
	public ItemBlockSlab(Block theSlab)
	{
		super(theSlab);
	    this.parentBlock = ((BlockSlabAccess)theSlab).parentBlock;
	    this.parentMeta = ((BlockSlabAccess)theSlab).parentMeta;
	    this.func_77656_e(0);
	    this.func_77627_a (true);
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_77617_a(int damage) {
		return Block.func_149634_a(this).func_149691_a(2, damage);
	}
	
	@Override
	public int func_77647_b(int meta)
	{
		return meta;
	}
	
	@Override
	public String func_77667_c(ItemStack stack)
	{
		return field_150939_a.func_149739_a();
	}

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (stack.field_77994_a == 0)
        {
           return false;
        }
        else if (!player.func_82247_a(x, y, z, side, stack))
        {
           return false;
        }
        else
        {
           Block block = world.func_147439_a(x, y, z);
           int worldMeta = world.func_72805_g(x, y, z);
           // The low three bits hold the variant and bit 8 marks the upper half: worldMeta 11
           // gives blockMeta 3 with isUpper true, while worldMeta 3 is the same variant as a lower
           // half.
           int blockMeta = worldMeta & 7;
           boolean isUpper = (worldMeta & 8) != 0;
           
           // A merge needs the top face of a lower half (side 1) or the bottom face of an upper
           // half (side 0), on the same block and with the same variant as the stack.
           if ((side == 1 && !isUpper || side == 0 && isUpper) && block == this.field_150939_a && blockMeta == stack.func_77960_j())
           {
        	    NBTTagCompound nbt = WorldDataManager.getCompoundAt(x, y, z, false);
        	    
        	    if (nbt == null)
        	    {
     		       // The parent is set with flag 3 only after func_72855_b accepts the parent's
     		       // func_149668_a box; the stack shrinks only when both calls succeed.
     		       if (world.func_72855_b(this.parentBlock.func_149668_a(world, x, y, z)) && world.func_147465_d(x, y, z, this.parentBlock, this.parentMeta, 3))
     		       {
    		    	   // The sound plays at the cell centre using the parent's field_149762_H
    		    	   // sound, with volume (v + 1) / 2, so v = 0.6 gives 0.8, and with pitch
    		    	   // scaled by 0.8.
    		    	   world.func_72908_a(x + 0.5F, y + 0.5F, z + 0.5F, this.parentBlock.field_149762_H.func_150496_b(), (this.parentBlock.field_149762_H.func_150497_c() + 1.0F) / 2.0F, this.parentBlock.field_149762_H.func_150494_d() * 0.8F);
     		           --stack.field_77994_a;
     		       }
     	      } else if (!world.field_72995_K) {
     	    	  player.func_145747_a(ALREADY_BUILT);
     	      }
        	    
              return true;
           }
           else
           {
        	   // Otherwise the neighbour on the clicked face gets the merge attempt, and super's
        	   // placement runs only when that neighbour does not match.
        	   return func_150946_a(stack, player, world, x, y, z, side) ? true : super.func_77648_a(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
           }
        }
    }
    
    private static final ChatComponentText ALREADY_BUILT = new ChatComponentText("This slab has already been hammered!");
    
    // called on client side to determine whether or not to show a box and offset it for an in-world item
    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_150936_a(World world, int x, int y, int z, int side, EntityPlayer player, ItemStack stack)
    {
        // The original coordinates are kept because the fallback to super must see the clicked
        // cell, not the offset neighbour.
        int origX = x;
        int origY = y;
        int origZ = z;
        
        Block block = world.func_147439_a(x, y, z);
        int meta = world.func_72805_g(x, y, z);
        int blockMeta = meta & 7;
        boolean isUpper = (meta & 8) != 0;
        
        if ((side == 1 && !isUpper || side == 0 && isUpper) && block == field_150939_a && blockMeta == stack.func_77960_j())
        {
     	   return true;
        }
        else
        {
     	   ForgeDirection dir = ForgeDirection.getOrientation(side);
     	   x += dir.offsetX;
     	   y += dir.offsetY;
     	   z += dir.offsetZ;
     	   Block neighbor = world.func_147439_a(x, y, z);
     	   int neighborMeta = world.func_72805_g(x, y, z);
     	   blockMeta = neighborMeta & 7;
     	   // Unlike the clicked-slab test, the neighbour test ignores the half bit; for example,
     	   // side 1 at y = 64 looks at y = 65.
     	   return neighbor == field_150939_a && blockMeta == stack.func_77960_j() ? true : super.func_150936_a(world, origX, origY, origZ, side, player, stack);
        }
    }
    
    private boolean func_150946_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side)
    {
     	   ForgeDirection dir = ForgeDirection.getOrientation(side);
     	   x += dir.offsetX;
     	   y += dir.offsetY;
     	   z += dir.offsetZ;
     	   Block block = world.func_147439_a(x, y, z);
     	   int worldMeta = world.func_72805_g(x, y, z);
     	   int blockMeta = worldMeta & 7;
     	   
     	   if (block == field_150939_a && blockMeta == stack.func_77960_j())
     	   {
     		       if (WorldDataManager.getCompoundAt(x, y, z, false) == null && world.func_72855_b(this.parentBlock.func_149668_a(world, x, y, z)) && world.func_147465_d(x, y, z, this.parentBlock, this.parentMeta, 2))
     		       {
    		    	   world.func_72908_a(x + 0.5F, y + 0.5F, z + 0.5F, this.parentBlock.field_149762_H.func_150496_b(), (this.parentBlock.field_149762_H.func_150497_c() + 1.0F) / 2.0F, this.parentBlock.field_149762_H.func_150494_d() * 0.8F);
     		           --stack.field_77994_a;
     		       }
               // Returns true for any matching neighbour, even when the compound check, the space
               // check or the placement fails, so the caller then skips super.
               return true;
     	   }
           else
           {
        	   return false;
           }
    }
}
