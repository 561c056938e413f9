/*
 * Defines a slab block that borrows its icon from a parent block and meta, and takes its hardness,
 * weight and light level from a registry Material. The constructor registers the block with
 * ItemBlockSlab and records half the material mass as the weight of a meta-0 stack. When a player
 * harvests the block, func_149636_a takes one of two paths: a silk path built on func_149644_j, or
 * a getDrops path. Both paths pass each stack to dropItem, which either puts it in the player's
 * inventory or drops it at the block, depending on Config.injectItems.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class BlockSlabAccess extends BlockSlab
{
	/**
	 * Only getLightValue reads this in this class.
	 */
	private final Material materialType;
	public final Block parentBlock;
	public final int parentMeta;

	public BlockSlabAccess(Block parent, int meta, Material m, String name)
	{
		super(false, parent.func_149688_o());
		this.parentBlock = parent;
		this.parentMeta = meta;		
		
		GameRegistry.registerBlock(this, ItemBlockSlab.class, name);		
		
		func_149663_c(name);
		func_149752_b(10000F);
		func_149711_c(m.getHardness());
		// The weight is half of getMass(), so a mass of 8.0 gives 4.0. Only the meta-0 stack is
		// registered.
		ItemDataRegistry.registerItemWeight(new ItemStack(this,1,0), (m.getMass()* 0.5d));
		
		func_149647_a(CreativeTab.tabLumber);

		materialType = m;
	}

	@Override
	public String func_150002_b(int meta) {
		// Returns the same fixed text for every meta.
		return "I'm Not sure what this Does";
	}

	@Override
	public void func_149636_a(World world, EntityPlayer player, int i, int j, int k, int metadata)
	{
		
		// Silk path: the single func_149644_j stack is passed to Forge's harvest-drops event,
		// whose listeners may change the list, before every entry in the list is handed to
		// dropItem.
		if (canSilkHarvest(world, player, i, j, k, metadata) && EnchantmentHelper.func_77502_d(player))
		{
			ArrayList<ItemStack> items = new ArrayList<ItemStack>();

			ItemStack itemstack = func_149644_j(metadata);
			if (itemstack != null)
			{
				items.add(itemstack);
			}
			ForgeEventFactory.fireBlockHarvesting(items, world, this, i, j, k, metadata, 0, 1.0f, true, player);
			for(ItemStack is : items) dropItem(player, is, world, i, j, k);
		}
		else
		{
			// The func_77517_e value is passed to getDrops as the fortune argument.
			int i1 = EnchantmentHelper.func_77517_e(player);

			if (!world.field_72995_K)
			{
				List<ItemStack> items = getDrops(player, world, i, j, k, metadata, i1);
				// Returning early on a null or empty list also skips the stat increment and the
				// func_71020_j(0.025F) call below.
				if(items == null || items.isEmpty()) return;
				player.func_71064_a(StatList.field_75934_C[Block.func_149682_b(this)], 1);
				player.func_71020_j(0.025F);
				for (ItemStack item : items)
				{
					// Null entries in the list are skipped, not dropped.
					if(item != null)
					{
						dropItem(player, item, world, i, j, k);
					}
				}
			}
		}
	}

	/**
	 * Config.injectItems picks where each stack ends up: InventoryUtils.addPlayerItem on the
	 * player, or func_149642_a at the block's own position.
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
	 * Overload that ignores player and defers to the six-argument getDrops. Harvesting goes
	 * through it, so a subclass can override it to make drops depend on the player.
	 */
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int i, int j, int k, int meta, int fortune) {
	return getDrops(world, i, j, k, meta, fortune);
	}

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z)
	{
		return materialType.getName().equals("magic") ? 13 : 0;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_149691_a(int side, int meta)
	{
		// Every side and meta shows parentBlock's icon for parentMeta, which is why func_149651_a
		// registers nothing.
		return this.parentBlock.func_149691_a(side, this.parentMeta);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister iconRegister)
	{
	}

	@Override
	public Item func_149650_a(int meta, Random rand, int fortune)
	{
		return Item.func_150898_a(this); // this is a slab
	}

	@Override
	protected ItemStack func_149644_j(int meta) {
		// Count is 2 and the meta keeps only its low three bits. For example, meta 13 (binary
		// 1101) gives 5 (binary 101).
		return new ItemStack(Item.func_150898_a(this),2,(meta & 3) | (meta & 4));
		
	}
	
	

}
