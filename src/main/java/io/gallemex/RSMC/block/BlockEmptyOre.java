/*
 * Backs a depleted ore block whose metadata picks one ore type's icon. Each placed block gets a
 * TileEntityEmptyOre built from that metadata and a random quarter-turn rotation. Breaking it
 * always yields one fixed item stack. Right-clicking without a held ItemBlock sends an inspection
 * message and calls setProspecting on that tile entity. Whether it can be broken depends on
 * Config.breakableOres and on func_70093_af, and it needs no skill level and gives no XP.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

public class BlockEmptyOre extends BlockAutoInject
{
	/**
	 * Holds one slot per entry in the ore block's name map. func_149651_a fills slot i from
	 * idNameMap.get(i), so ore ids are expected to run from 0 to size-1, and func_149691_a indexes
	 * the array by metadata.
	 */
	private IIcon[] icons = new IIcon[BlockLibrary.blockOre.nameStackMap.size()];

	public BlockEmptyOre()
	{
		super(Material.field_151576_e, "blockOreEmpty");
		this.func_149672_a(Block.field_149769_e);
		this.func_149711_c(1.5F);
		this.func_149752_b(30.0F);
		// When Config.breakableOres is false, func_149722_s is applied here, and func_149737_a
		// also returns -1 for every player.
		if(!Config.breakableOres)
		{
			this.func_149722_s();
		}
	}

	@Override
	public boolean hasTileEntity(int meta) {return true;}

	@Override
	public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune)
	{
		ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
		// Metadata and fortune are ignored, so any depleted ore drops exactly one
		// Blocks.field_150347_e.
		drops.add(new ItemStack(Blocks.field_150347_e));

		return drops;
	}

	@SideOnly(Side.CLIENT)
	public void func_149651_a(IIconRegister iconRegister)
	{
		for(int i = 0; i < this.icons.length; i++)
		{
			this.icons[i] = iconRegister.func_94245_a("rsmc:ore_" + BlockLibrary.blockOre.idNameMap.get(i));
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_149691_a(int side, int meta)
	{
		// Metadata past the last ore falls back to the first ore's icon.
		if(meta < this.icons.length)
		{
			return this.icons[meta];
		}
		else
		{
			return this.icons[0];
		}
	}

	@Override
	public TileEntity createTileEntity(World world, int metadata)
	{
		// nextInt(4) gives 0 to 3, so the angle is 0, 90, 180 or 270; for example, 2 gives 180.
		float rotationAngle = (world.field_73012_v.nextInt(4) * 90);
		TileEntityEmptyOre te = new TileEntityEmptyOre(metadata, rotationAngle);
		return te;
	}

	@Override
	public boolean func_149662_c() {return false;}
	@Override
	public boolean func_149686_d() {return false;}
	@Override
	public int func_149645_b() {return BlockLibrary.emptyOreRenderId;}
	@Override
	public boolean func_149700_E()
	{
		return false;
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		ItemStack stack = player.func_71045_bC();
		if((stack != null) && (stack.func_77973_b() instanceof ItemBlock))
		{
			// Returning false lets the held block's own use go ahead instead of inspecting the
			// ore.
			return false;
		}

		// The chat line is sent only on the server, so the player sees it once; setProspecting
		// below runs on both sides.
		if(!world.field_72995_K)
		{
			player.func_145747_a(INSPECTING_ORE);
		}

		if(world.func_147438_o(x, y, z) instanceof TileEntityEmptyOre)
		{
			TileEntityEmptyOre te = (TileEntityEmptyOre) world.func_147438_o(x, y, z);
			te.setProspecting(player);
		}
		return true;
	}

	private static final ChatComponentText INSPECTING_ORE = new ChatComponentText("Inspecting depleted ore source...");

	@Override
	public float func_149737_a(EntityPlayer player, World world, int x, int y, int z)
	{
		if(!Config.breakableOres) return(-1.0F);

		// Forge computes the strength only when breakableOres is set and func_70093_af is true;
		// otherwise the result is -1.
		if(player.func_70093_af())
		{
			return ForgeHooks.blockStrength(this, player, world, x, y, z);
		}
		else
		{
			return(-1.0F);
		}
	}

	@Override
	public int getRequiredLevel(int metadata, Skill skill)
	{
		// No skill level is needed and no XP is given, whatever the metadata.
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
		return 0;
	}
}
