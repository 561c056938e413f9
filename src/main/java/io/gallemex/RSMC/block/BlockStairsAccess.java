/*
 * Defines a stairs block built on a parent block and meta, with hardness, weight and light level
 * taken from a registry Material. Harvesting follows the same two paths as BlockSlabAccess. The
 * silk path passes its func_149644_j stack through Forge's harvest event. The other path calls
 * getDrops only when field_72995_K is false. Each resulting stack goes to dropItem, which uses
 * Config.injectItems to choose between the player's inventory and a drop at the block.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class BlockStairsAccess extends BlockStairs
{
	/**
	 * Only getLightValue reads this.
	 */
	private final Material materialType;

	public BlockStairsAccess(Block parent, int meta, Material m, String name)
	{
		super(parent, meta);
		
		// Registered with the default item block, unlike the slab, which passes ItemBlockSlab.
		GameRegistry.registerBlock(this, name);
		
		func_149663_c(name);
		func_149752_b(10000F);
		func_149647_a(CreativeTab.tabLumber);
		func_149711_c(m.getHardness());
		// Stairs count as three quarters of the material's getMass(), e.g. 8.0 gives 6.0.
		ItemDataRegistry.registerItemWeight(new ItemStack(this,1,0), (m.getMass()*3.0d/4.0d));
		
		materialType = m;
	}

	@Override
	public void func_149636_a(World world, EntityPlayer player, int i, int j, int k, int metadata)
	{
		
		if (canSilkHarvest(world, player, i, j, k, metadata) && EnchantmentHelper.func_77502_d(player))
		{
			ArrayList<ItemStack> items = new ArrayList<ItemStack>();

			ItemStack itemstack = func_149644_j(metadata);
			if (itemstack != null)
			{
				items.add(itemstack);
			}
			// Listeners of the harvest event may change the list before its entries are dropped.
			ForgeEventFactory.fireBlockHarvesting(items, world, this, i, j, k, metadata, 0, 1.0f, true, player);
			for(ItemStack is : items) dropItem(player, is, world, i, j, k);
		}
		else
		{
			// The func_77517_e value becomes the fortune argument to getDrops.
			int i1 = EnchantmentHelper.func_77517_e(player);

			if (!world.field_72995_K)
			{
				List<ItemStack> items = getDrops(player, world, i, j, k, metadata, i1);
				// A null or empty result skips the stat increment and the func_71020_j(0.025F)
				// call.
				if(items == null || items.isEmpty()) return;
				player.func_71064_a(StatList.field_75934_C[Block.func_149682_b(this)], 1);
				player.func_71020_j(0.025F);
				for (ItemStack item : items)
				{
					if(item != null)
					{
						dropItem(player, item, world, i, j, k);
					}
				}
			}
		}
	}

	/**
	 * When Config.injectItems is set, the stack goes to InventoryUtils.addPlayerItem. Otherwise
	 * func_149642_a drops it at the block position.
	 */
	private void dropItem(EntityPlayer player, ItemStack item, World world, int i, int j, int k)
	{
		if(Config.injectItems)
		{
			InventoryUtils.addPlayerItem(player, item, true);

		}
		else
		{
			func_149642_a(world, i, j, k, item);
		}

	}
	
	/**
	 * Overload that ignores player and defers to the six-argument getDrops, so a subclass can
	 * override it to make drops depend on the player.
	 */
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int i, int j, int k, int meta, int fortune) {
	return getDrops(world, i, j, k, meta, fortune);
	}

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z)
	{
		// Returns 13 only when the material's name equals "magic" exactly (the comparison is
		// case-sensitive), and 0 otherwise.
		return materialType.getName().equals("magic") ? 13 : 0;
	}

}
