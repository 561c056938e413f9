/*
 * Item form of a multi-variant sapling block that can replant itself. When
 * Config.saplingReplantMode is 1, each update of the dropped item entity checks its floored
 * position. If canPlantTree agrees, it places BlockLibrary.blockSapling with the stack's meta and
 * uses up one item.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.util.Config;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemBlockSapling extends ItemBlock
{
	private BlockAutoInject block;
	
	public ItemBlockSapling(Block block)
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
    public IIcon func_77617_a(int meta)
    {
        return BlockLibrary.blockSapling.func_149691_a(0, meta);
    }
    
    @Override
    public String func_77667_c(ItemStack itemstack)
    {
        return super.func_77658_a() + "." + block.idNameMap.get(itemstack.func_77960_j());
    }
    
    @Override
    public boolean onEntityItemUpdate(EntityItem entityItem)
    {
    	if (Config.saplingReplantMode == 1)
        {
	        // The entity's field_70122_E flag must be set and the world's field_72995_K flag must
	        // be clear before anything is placed.
	        if (entityItem.field_70122_E && !entityItem.field_70170_p.field_72995_K)
	        {
		        // Math.floor keeps negative coordinates in the right cell: x = -0.3 floors to -1,
		        // whereas a plain int cast would give 0.
		        int x = (int) Math.floor(entityItem.field_70165_t);
		        int y = (int) Math.floor(entityItem.field_70163_u);
		        int z = (int) Math.floor(entityItem.field_70161_v);
		        
		        if (this.canPlantTree(entityItem.field_70170_p, x, y, z))
		        {
			        int meta = entityItem.func_92059_d().func_77960_j();
			        entityItem.field_70170_p.func_147465_d(x, y, z, BlockLibrary.blockSapling, meta, 2);
			       
			        // Each placement removes one item; when the count reaches 0, the entity is
			        // passed to func_70106_y.
			        if (--entityItem.func_92059_d().field_77994_a == 0)
			        {
			        	entityItem.func_70106_y();
			        }
			        
			        return true;
		        }
	        }
        }
        
        return false;
    }
    
    /**
     * Accepts the spot only if the block below is one of three listed Blocks fields and every cell
     * of the 3x3 square at posY, centred on the target, is one of another three.
     */
    private boolean canPlantTree(World world, int posX, int posY, int posZ)
    {
    	Block block = world.func_147439_a(posX, posY, posZ);
    	Block blockBelow = world.func_147439_a(posX, posY - 1, posZ);
    	
    	boolean canSustain = (blockBelow == Blocks.field_150349_c || blockBelow == Blocks.field_150346_d || blockBelow == Blocks.field_150458_ak);
    	boolean isAir = (block == Blocks.field_150350_a || block == Blocks.field_150329_H || block == Blocks.field_150433_aE);
    	
    	boolean isSpace = true;
    	
    	for (int x = -1; x <= 1; x++)
    	{
    		for (int z = -1; z <= 1; z++)
    		{
    			Block block2 = world.func_147439_a(posX + x, posY, posZ + z);
    			
    			if (block2 != Blocks.field_150350_a && block2 != Blocks.field_150329_H && block2 != Blocks.field_150433_aE)
    			{
    				isSpace = false;
    			}
    		}
    	}
	        
        return canSustain && isAir && isSpace;
    }

}
