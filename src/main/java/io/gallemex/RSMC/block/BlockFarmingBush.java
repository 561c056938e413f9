/*
 * Implements the bush plant type, which has six growth phases whose length grows with the square
 * root of the registry level. On harvest, the plant becomes a log surrounded by leaves, and the
 * owner gains farming XP. Item colours come from the bush registry, and icons are taken from the
 * bush leaves block.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockFarmingBush extends BlockFarming
{
	public BlockFarmingBush()
	{
		super("blockFarmingBush", EnumMaterial.BUSH);
	}

	@Override
	public boolean onPlantGrowthPhaseChange(TileEntityPlant plant)
	{
		return(false);
	}

	@Override
	public int getPlantGrowthPhases(TileEntityPlant plant)
	{
		return(6);
	}

	@Override
	public int getPlantPhaseGrowthTime(TileEntityPlant plant)
	{
		Material bush = MaterialRegistry.getEntry(EnumMaterial.BUSH, plant.getPlantType());
		// Level 10 gives ceil(3.16) = 4, so 16 minutes, or 19200 ticks, per phase; level 1 gives 4
		// minutes, and level 0 gives 0 ticks.
		int minutes = (4 * ((int)Math.ceil(Math.sqrt(bush.getLevel()))));
		return(1200 * minutes);
	}

	@Override
	public void complete(TileEntityPlant plant)
	{
		World world = plant.func_145831_w();
		int posX = plant.field_145851_c;
		int posY = plant.field_145848_d;
		int posZ = plant.field_145849_e;
		// Placing the log replaces the plant block, which runs BlockFarming's func_149749_a and
		// its seed bookkeeping.
		world.func_147465_d(posX, posY, posZ, BlockLibrary.blockLog, 0, 2);

		int meta = BlockLibrary.blockBushLeaves.getBlock(plant.getPlantType()).func_77960_j();

		for(int x = -1; x <= 1; x++)
		{
			for(int z = -1; z <= 1; z++)
			{
				// The 3x3 ring at plant height only fills positions where func_147437_c is true,
				// so the new log in the centre and any other block stay as they are.
				if(world.func_147437_c(posX + x, posY, posZ + z))
				{
					world.func_147465_d(posX + x, posY, posZ + z, BlockLibrary.blockBushLeaves, meta, 2);
				}
			}
		}

		// The five blocks one level up form a plus shape and are placed without that check, so
		// they replace whatever is there.
		world.func_147465_d(posX + 1, posY + 1, posZ, BlockLibrary.blockBushLeaves, meta, 2);
		world.func_147465_d(posX - 1, posY + 1, posZ, BlockLibrary.blockBushLeaves, meta, 2);
		world.func_147465_d(posX, posY + 1, posZ + 1, BlockLibrary.blockBushLeaves, meta, 2);
		world.func_147465_d(posX, posY + 1, posZ - 1, BlockLibrary.blockBushLeaves, meta, 2);
		world.func_147465_d(posX, posY + 1, posZ, BlockLibrary.blockBushLeaves, meta, 2);

		Material material = MaterialRegistry.getEntry(EnumMaterial.BUSH, plant.getPlantType());
		// The owner is looked up by name; BlockFarming only calls complete when the clicking
		// player is that owner.
		PlayerTracker.getPlayer(plant.getPlayerName()).getSkillList().getSkill(SkillBase.farming).addXP(LevelHelper.getBushExp(material.getExp()));
	}

	public float getMinSize(TileEntityPlant plant)
	{
		return(0.5F);
	}

	public float getMaxSize(TileEntityPlant plant)
	{
		return(1.0F);
	}

	public float getMinHeight(TileEntityPlant plant)
	{
		return(0.4F);
	}

	public float getMaxHeight(TileEntityPlant plant)
	{
		return(1.0F);
	}

	@Override
	public double getPlantDiseaseChance(TileEntityPlant plant)
	{
		// Over six phases, BlockFarming turns this into about 0.0436 per phase before any compost
		// change.
		return(0.2D);
	}

	@Override
	public int getPlantColor(TileEntityPlant plant)
	{
		return Colors.COLOR_WHITE;
	}

	@Override
	public boolean func_149662_c() {return false;}
	@Override
	public boolean func_149686_d() {return false;}
	@Override
	public int func_149645_b()
	{
		return -1;
	}

	@Override
	public int func_149741_i(int meta)
	{
		String name = idNameMap.get(meta);
		// Unlike getPlantColor, which is always white, this colour comes from the bush's registry
		// entry for the name of that metadata.
		return(MaterialRegistry.getEntry(EnumMaterial.BUSH, name).getMaterialColor());
	}

	@Override
	public IIcon func_149691_a(int side, int meta)
	{
		// Uses the leaves block's icon for the same side and metadata.
		return(BlockLibrary.blockBushLeaves.func_149691_a(side, meta));
	}
}
