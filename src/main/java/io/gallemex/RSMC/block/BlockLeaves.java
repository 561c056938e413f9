/*
 * Defines one leaf block whose metadata values each stand for a LUMBER material, one per entry
 * registered in the constructor. The metadata picks the icon, the light level, the material's
 * display effect and which sapling can drop. A periodic check removes the leaf with its drops once
 * no block within a sphere of radius 3 answers true to canSustainLeaves. Because beginLeavesDecay
 * is empty, nearby log removal does not reach these leaves. Shearing returns the block itself,
 * while getDrops gives a chance-based sapling and a rare bird-nest seed.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;

public class BlockLeaves extends BlockAutoInject implements IShearable
{
	private IIcon[] icons;
	
	public BlockLeaves()
	{
		super(Material.field_151584_j, ItemBlockLeaves.class, "blockLeaves");
		this.func_149675_a(true);
		
		// Each LUMBER entry becomes one named variant with value 0.3F. func_149651_a later sizes
		// its icon array from the same entry count and indexes it by each variant's stack damage.
		for (io.gallemex.RSMC.registry.Material entry : MaterialRegistry.getEntries(EnumMaterial.LUMBER))
			this.addBlock(entry.getName(), 0.3F);
		
		this.func_149711_c(0);
		this.func_149752_b(10);
		this.func_149672_a(Block.field_149779_h);
		this.func_149647_a(CreativeTab.tabLumber);
	}
	
	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z)
	{
		// Only the variant registered as "magic" gives light, level 12. This compares the block's
		// metadata with that variant's stack damage, so the two must share numbering.
		return world.func_72805_g(x, y, z) == this.getBlock("magic").func_77960_j() ? 12 : 0;
	}
	
	@Override
	public void func_149734_b(World world, int x, int y, int z, Random random)
	{
		int metadata = world.func_72805_g(x, y, z);
		// idNameMap turns the metadata back into a variant name, so the matching LUMBER registry
		// entry can run its own display effect.
		String name = this.idNameMap.get(metadata);
		
		io.gallemex.RSMC.registry.Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, name);
		
		material.randomDisplayTick(world, x, y, z, random);
	}
	
	@Override
	public void func_149674_a(World world, int posX, int posY, int posZ, Random random)
	{
		if (!world.field_72995_K)
		{
			boolean hasTreeBlock = false;
			
			world.field_72984_F.func_76320_a("leaf_update_tick");
			// The scan covers a sphere, not a cube: an offset counts only if x²+y²+z² ≤ 9. So
			// (2,2,1), summing to 9, is checked, while (2,2,2), summing to 12, is not.
			int rad = 3;
			for (int x = -rad; x <= rad; x++)
			{
				for (int y = -rad; y <= rad; y++)
				{
					for (int z = -rad; z <= rad; z++)
					{
						if (x * x + y * y + z * z <= rad * rad)
						{
							Block block = world.func_147439_a(posX + x, posY + y, posZ + z);
							// A single sustaining block anywhere in reach keeps the leaf; the scan
							// still visits every offset after a hit.
							if (block != null && block.canSustainLeaves(world, posX + x, posY + y, posZ + z))
								hasTreeBlock = true;
						}
					}
				}
					
			}
			
			if (!hasTreeBlock)
				this.removeLeaves(world, posX, posY, posZ);
			
			// Closes the profiler section opened before the scan, whether or not the leaf was
			// removed.
			world.field_72984_F.func_76319_b();
		}
	}
	
	private void removeLeaves(World world, int x, int y, int z)
	{
		// Drops are produced from the current metadata before the block is cleared, while the
		// variant can still be read.
		this.func_149697_b(world, x, y, z, world.func_72805_g(x, y, z), 0);
		world.func_147468_f(x, y, z);
	}
	
	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune)
	{
		ArrayList<ItemStack> ret = new ArrayList<ItemStack>();

		// Mode 3 regrows trees from the logs, so leaves drop no sapling then. Otherwise a
		// same-variant sapling drops when the roll is within saplingDropChance; for example, 0.05
		// gives about one in twenty.
		if (Config.saplingReplantMode != 3 && world.field_73012_v.nextDouble() <= Config.saplingDropChance)
			ret.add(BlockLibrary.blockSapling.getBlock(this.idNameMap.get(metadata)));
		
		// A 1 in 25 (4%) roll adds one bird-nest seed, chosen uniformly by index over its
		// nameStackMap.
		if (world.field_73012_v.nextInt(25) == 0)
		{
			int index = world.field_73012_v.nextInt(ItemLibrary.itemSeedBirdNest.nameStackMap.size());
			ret.add(ItemLibrary.itemSeedBirdNest.getItem(index));
		}
		
		return ret;
	}
	
	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune)
	{
		// The player is ignored, so everyone gets the same drops.
		return this.getDrops(world, x, y, z, meta, fortune);
	}
	
	@Override
	public boolean func_149662_c()
	{
		return false;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_149646_a(IBlockAccess world, int x, int y, int z, int side)
	{
		Block block = world.func_147439_a(x, y, z);
		// Returns true whenever the neighbouring block is this same leaf block, and otherwise
		// defers to the superclass.
		return block == this ? true : super.func_149646_a(world, x, y, z, side);
	}

	@Override
	public IIcon func_149691_a(int side, int meta)
	{
		return this.icons[meta];
	}

	@Override
	public void func_149651_a(IIconRegister register)
	{
		this.icons = new IIcon[MaterialRegistry.getEntries(EnumMaterial.LUMBER).size()];
		for (String name : this.nameStackMap.keySet())
			this.icons[this.nameStackMap.get(name).func_77960_j()] = register.func_94245_a("rsmc:leaves_" + name);
	}
	
	//	Forge
	
	@Override
	public boolean isShearable(ItemStack item, IBlockAccess world, int x, int y, int z)
	{
		return true;
	}

	@Override
	public ArrayList<ItemStack> onSheared(ItemStack item, IBlockAccess world, int x, int y, int z, int fortune)
	{
        ArrayList<ItemStack> ret = new ArrayList<ItemStack>();
        // The sheared stack carries the block's current metadata, so the variant is kept.
        ret.add(new ItemStack(this, 1, world.func_72805_g(x, y, z)));
        return ret;
    }
	
	@Override
	public boolean isLeaves(IBlockAccess world, int x, int y, int z)
	{
		return true;
	}
	
	//	BlockSkilling
	
	@Override
	public int getRequiredLevel(int metadata, Skill skill)
	{
		// Leaves need no level, name no skill and give no XP.
		return 0;
	}
	
	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta)
	{
		return null;
	}
	
	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill)
	{
		return 0.0D;
	}

	/**
	 * Left empty, so the beginLeavesDecay sweep from BlockLog does nothing here; these leaves rely
	 * on their own radius check instead.
	 */
	@Override
    public void beginLeavesDecay(World world, int x, int y, int z)
	{
    }
}
