/*
 * Defines a potion crucible block that carries a TileEntityPotionCrucible and opens the crucible
 * GUI when used. Placing the block and keeping it in place follow one support rule in
 * func_149718_j. When a neighbor change breaks that rule, the block removes itself, spills the
 * contents of all its inventories and drops itself as an item. Hardness depends on
 * Config.breakableCrucibles, and the block gives no skill level or experience.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.WorldUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.inventory.InventoryCrucible;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockPotionCrucible extends BlockAutoInject
{

    private IIcon iconBottom;
    private IIcon iconTop;
    private IIcon iconSide;

    public BlockPotionCrucible() 
    {
    	super(Material.field_151592_s, "blockPotionCrucible", CreativeTab.tabHerblore);
        // A hardness of -1 makes the crucible unbreakable when breakableCrucibles is off; the high
        // blast resistance applies either way.
        this.func_149711_c(Config.breakableCrucibles ? 3.5F : -1F);
        this.func_149752_b(6000F);
    }

    @Override
    public void func_149651_a(IIconRegister register)
    {
    	iconBottom = register.func_94245_a("rsmc:potionCrucibleBottom");
    	iconTop = register.func_94245_a("rsmc:potionCrucibleTop");
    	iconSide = register.func_94245_a("rsmc:potionCrucibleSide");
    }

    @Override
    public IIcon func_149691_a(int side, int meta)
    {
        return (side == 0 ? iconBottom : (side == 1 ? iconTop : iconSide));
    }

    @Override
    public boolean hasTileEntity(int meta)
    {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new TileEntityPotionCrucible();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        // Without a tile entity the click is not handled. Otherwise the GUI opens at these
        // coordinates and the click counts as used.
        TileEntityPotionCrucible anvil = (TileEntityPotionCrucible)world.func_147438_o(x, y, z);
        if (anvil == null)
        {
            return false;
        }
        else
        {
        	player.openGui(RSMC.instance, GuiHandler.crucibleGuiID, world, x, y, z);
            return true;
        }
    }

    @Override
    public boolean func_149742_c(World world, int x, int y, int z)
    {
        return this.func_149718_j(world, x, y, z);
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block block)
    {
        // Order matters here. Metadata is read before the block is cleared, breakBlock then spills
        // the inventories held by the tile entity, and the crucible item drops last.
        if (!this.func_149718_j(world, x, y, z))
        {
            int meta = world.func_72805_g(x, y, z);
            world.func_147468_f(x, y, z);
            this.func_149749_a(world, x, y, z, this, meta);
            ItemStack crucible = new ItemStack(this);
            WorldUtils.dropStackInWorldAsEntity(world, crucible, x, y, z);
        }
    }

    @Override
    public boolean func_149718_j(World world, int x, int y, int z)
    {
    	// Support rule: a block below that is neither air nor a campfire must have solid material.
    	// If the block below is air or a campfire, any one solid neighbor on the four horizontal
    	// sides is enough, so a crucible hung over a campfire next to a stone wall stays.
    	Block below = world.func_147439_a(x, y - 1, z);
        if (below != Blocks.field_150350_a && below != BlockLibrary.blockCampfire) {
        	return below.func_149688_o().func_76220_a();
        } else {
        	if (world.func_147439_a(x - 1, y, z).func_149688_o().func_76220_a() ||
                world.func_147439_a(x + 1, y, z).func_149688_o().func_76220_a() ||
                world.func_147439_a(x, y, z + 1).func_149688_o().func_76220_a() ||
                world.func_147439_a(x, y, z - 1).func_149688_o().func_76220_a()) {
        		return true;
        	} else {
        		return false;
        	}
        }
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta)
    {
    	// Every slot of every inventory is dropped at the block position, and neighbors are
    	// notified, before the superclass breakBlock runs.
    	TileEntityPotionCrucible crucible = (TileEntityPotionCrucible)world.func_147438_o(x, y, z);
        if (crucible != null)
        {
        	Collection<InventoryCrucible> inventories = crucible.getAllInventories();
        	for (InventoryCrucible inv : inventories) {
        		for (int slot = 0; slot < inv.func_70302_i_(); ++slot)
                {
                    ItemStack itemstack = inv.func_70301_a(slot);
                    WorldUtils.dropStackInWorldAsEntity(world, itemstack, x, y, z);
                }
        	}
        	world.func_147453_f(x, y, z, oldBlock);
        }

        super.func_149749_a(world, x, y, z, oldBlock, oldMeta);
    }

	@Override
	public int getRequiredLevel(int metadata, Skill skill) {
		return 0;
	}

	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta) {
		return null;
	}
	
	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill) {
		return 0D;
	}

}
