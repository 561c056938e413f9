/*
 * Implements the crop plant type, which has eight growth phases and a larger seed allowance than
 * the default. On harvest, the plant is replaced by the matching blockCrop variant, and the owner
 * gains farming XP. Its icons and one render flag are taken from blockCrop.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockFarmingCrop extends BlockFarming
{
	public BlockFarmingCrop()
	{
		// The seed limit is 1.2 per level plus 16, so level 10 allows 12 + 16 = 28 seeds.
		super("blockFarmingCrop", EnumMaterial.CROP, 1.2, 16);
	}

	@Override
	public boolean onPlantGrowthPhaseChange(TileEntityPlant plant)
	{
		return(false);
	}

	@Override
	public int getPlantGrowthPhases(TileEntityPlant plant)
	{
		return(8);
	}

	@Override
	public int getPlantPhaseGrowthTime(TileEntityPlant plant)
	{
		Material crop = MaterialRegistry.getEntry(EnumMaterial.CROP, plant.getPlantType());
		// Level 10 gives floor(6.32) + 1 = 7 minutes, or 8400 ticks; level 0 still gives one
		// minute.
		int minutes = (((int)Math.floor(2 * Math.sqrt(crop.getLevel()))) + 1);
		return(1200 * minutes);
	}

	@Override
	public void complete(TileEntityPlant plant)
	{
		World world = plant.func_145831_w();
		int x = plant.field_145851_c;
		int y = plant.field_145848_d;
		int z = plant.field_145849_e;
		// Replaces the plant with the blockCrop variant for this type, which triggers
		// BlockFarming's func_149749_a seed bookkeeping.
		world.func_147465_d(x, y, z, BlockLibrary.blockCrop, BlockLibrary.blockCrop.getBlock(plant.getPlantType()).func_77960_j(), 2);

		Material material = MaterialRegistry.getEntry(EnumMaterial.CROP, plant.getPlantType());
		PlayerTracker.getPlayer(plant.getPlayerName()).getSkillList().getSkill(SkillBase.farming).addXP(LevelHelper.getCropExp(material.getExp()));
	}

	public float getMinSize(TileEntityPlant plant)
	{
		return(0.1F);
	}

	public float getMaxSize(TileEntityPlant plant)
	{
		return(1.0F);
	}

	public float getMinHeight(TileEntityPlant plant)
	{
		return(0.2F);
	}

	public float getMaxHeight(TileEntityPlant plant)
	{
		return(1.0F);
	}

	@Override
	public double getPlantDiseaseChance(TileEntityPlant plant)
	{
		// Over eight phases, this becomes 1 - 0.9^(1/7), about 0.0149 per phase before any compost
		// change.
		return(0.1D);
	}

	@Override
	public int getPlantColor(TileEntityPlant plant)
	{
		return(0xFFFFFF);
	}

	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z)
	{
		return null;
	}

	@Override
	public boolean func_149662_c()
	{
		// Mirrors blockCrop's value, so both blocks answer this the same way.
		return BlockLibrary.blockCrop.func_149662_c();
	}

	@Override
	public boolean func_149686_d() {return false;}
	@Override
	public int func_149645_b()
	{
		return -1;
	}

	@Override
	public IIcon func_149691_a(int side, int meta)
	{
		return(BlockLibrary.blockCrop.func_149691_a(side, meta));
	}
}
