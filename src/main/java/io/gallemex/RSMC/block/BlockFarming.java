/*
 * Forms the shared base for farming plant blocks. The constructor registers one sub-block per
 * registry entry of the given material type, and every placed plant carries a TileEntityPlant
 * named from its metadata. Only the plant's owner, matched by name, can break or harvest it, and
 * the owner also needs enough farming level. On harvest, complete replaces the block, and
 * func_149749_a lowers the owner's seed count. Compost metadata under the plant shortens phase
 * times or lowers disease chance before subclasses' base values are used.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.registry.PatternRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class BlockFarming extends BlockAutoInject
{
	private final EnumMaterial materialType;
	private final String plantTypeName;
	private final double seedModulus;
	private final int minimumSeeds;
	/**
	 * Shared by all subclasses. Each constructor call appends its name, so building the same plant
	 * block twice adds a duplicate entry.
	 */
	public static final List<String> plantTypeNames = new ArrayList<String>();


	public BlockFarming(String name, EnumMaterial materialType)
	{
		this(name, materialType, 0.06D, 4);
	}

	public BlockFarming(String name, EnumMaterial materialType, double mod, int min)
	{
		super(Material.field_151585_k, ItemBlockFarming.class, name);
		this.materialType = materialType;
		this.plantTypeName = name;
		this.seedModulus = mod;
		this.minimumSeeds = min;

		plantTypeNames.add(name);

		// Adds one sub-block per registry entry in registry order. This order sets the
		// metadata-to-name mapping that createTileEntity reads later.
		for(io.gallemex.RSMC.registry.Material entry : MaterialRegistry.getEntries(materialType))
		{
			addPlant(entry);
		}
	}

	public int getNumberOfSeedsAllowed(EntityPlayer player)
	{
		int level = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming).getEffectiveLevel();
		// With the defaults 0.06 and 4, level 99 gives floor(5.94) + 4 = 9 seeds.
		return ((int)Math.floor(seedModulus * level) + minimumSeeds);
	}

	public String getPlantType()
	{
		return plantTypeName;
	}

	public EnumMaterial getMaterialType()
	{
		return materialType;
	}

	@Override
	public float func_149737_a(EntityPlayer player, World world, int x, int y, int z)
	{
		TileEntityPlant plant = ((TileEntityPlant)world.func_147438_o(x, y, z));

		// Only the owner, matched by exact name, can break the plant; anyone else gets -1 plus a
		// log line.
		if(!player.func_70005_c_().equals(plant.getPlayerName()))
		{
			RSMC.logger.info("Not the same player: " + player.func_70005_c_() + ", " + plant.getPlayerName());
			return(-1.0F);
		}

		return super.func_149737_a(player, world, x, y, z);
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int meta)
	{
		TileEntityPlant plant = ((TileEntityPlant)world.func_147438_o(x, y, z));
		// Read the tile entity before calling super.func_149749_a, which removes it. The owner's
		// seed count for this type drops by one when the owner is logged in.
		RSMCPlayer owner = PlayerTracker.getPlayer(plant.getPlayerName());
		if(owner != null)
		{
			owner.removeSeeds(getPlantType(), 1);
		}
		super.func_149749_a(world, x, y, z, block, meta);
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		TileEntityPlant plant = ((TileEntityPlant)world.func_147438_o(x, y, z));
		if(plant != null)
		{
			// Computed on both sides, but only the server's healthy-plant message reads it.
			boolean conditionsMet = plant.checkConditions();

			if(!world.field_72995_K)
			{
				if(player.func_70005_c_().equals(plant.getPlayerName()))
				{
					RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
					io.gallemex.RSMC.registry.Material material = MaterialRegistry.getEntry(materialType, plant.getPlantType());
					// The owner's effective farming level must reach the registry level of this
					// plant type, or only LOW_LEVEL is sent.
					if(rsmcPlayer.getSkillList().getSkill(SkillBase.farming).getEffectiveLevel() >= material.getLevel())
					{
						if(plant.finishedGrowing())
						{
							// complete replaces this block, whose breakBlock lowers the owner's
							// seed count. The hook runs afterwards.
							complete(plant);
							onGrowthPhaseChange(plant);
						}
						else
						{
							// Healthy, diseased and dead are checked as separate ifs, so one click
							// can send more than one message.
							if(plant.isHealthy())
							{
								if(!conditionsMet)
								{
									player.func_145747_a(CANT_GROW);
								}
								else
								{
									player.func_145747_a(NOT_DONE);
								}
							}
							if(plant.isDiseased())
								player.func_145747_a(NOT_HEALTHY);
							if(plant.isDead())
							{
								player.func_145747_a(DEAD_PLANT);
							}
						}
					}
					else
					{
						player.func_145747_a(LOW_LEVEL);
					}
				}
				else if(player.func_70093_af())
				{
					// A non-owner who passes func_70093_af is registered as a watching player
					// instead of being told NOT_YOURS.
					plant.updateWatchingPlayer(player);
				}
				else
				{
					player.func_145747_a(NOT_YOURS);
				}
			}
		}
		// Returns true even on the client and when no plant exists, so the click always counts as
		// handled.
		return true;
	}

	private static final ChatComponentText NOT_DONE = new ChatComponentText("This plant is healthy and growing.");
	private static final ChatComponentText NOT_YOURS = new ChatComponentText("This doesn't belong to you!");
	private static final ChatComponentText NOT_HEALTHY = new ChatComponentText("This plant is diseased and needs to be taken care of.");
	private static final ChatComponentText DEAD_PLANT = new ChatComponentText("This plant is dead.");
	private static final ChatComponentText CANT_GROW = new ChatComponentText("Something is preventing this from growing...");
	private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher level to Farm this!");

	@Override
	public void func_149719_a(IBlockAccess access, int x, int y, int z)
	{
		((TileEntityPlant)access.func_147438_o(x, y, z)).setBlockBounds();
	}

	@Override
	public boolean func_149718_j(World world, int x, int y, int z)
	{
		// The plant may only stay on BlockLibrary.blockCompost directly beneath it; func_149695_a
		// uses this check to remove it.
		return (world.func_147439_a(x, y - 1, z) == BlockLibrary.blockCompost);
	}

	public void func_149695_a(World world, int x, int y, int z, Block block)
	{
		// Losing the compost below removes the plant; its breakBlock gives back one seed for its
		// type to the owner.
		if(!func_149718_j(world, x, y, z))
		{
			world.func_147468_f(x, y, z);
		}
	}
	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z)
	{
		return null;
	}
	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune)
	{
		return null;
	}

	@Override
	public TileEntity createTileEntity(World world, int metadata)
	{
		// Metadata picks the plant type name through idNameMap, which the constructor filled.
		TileEntityPlant plant = new TileEntityPlant(idNameMap.get(metadata));
		return plant;
	}

	public boolean checkConditions(World world, int x, int y, int z)
	{
		return checkPlantConditions(world, x, y, z);
	}

	public boolean onGrowthPhaseChange(TileEntityPlant plant)
	{
		return onPlantGrowthPhaseChange(plant);
	}

	public int getGrowthPhases(TileEntityPlant plant)
	{
		return getPlantGrowthPhases(plant);
	}

	public int getPhaseGrowthTime(TileEntityPlant plant)
	{
		int result = getPlantPhaseGrowthTime(plant);

		int compost = plant.getCompostMetadata();

		//Even compost metadata shortens the growth time.
		if(compost == 2 || compost == 4 || compost == 6)
		{
			int amt = compost / 2;
			// Compost 2, 4 and 6 give amt 1, 2 and 3, so the time becomes 90%, 80% or 70%; for
			// example, 6000 ticks on compost 4 gives 6000 * 8 / 10 = 4800. Compost 7 gives 90%,
			// and any other value leaves the time unchanged.
			result =  result * (10 - amt) / 10;
		}
		else if(compost == 7)
			result = result * 9 / 10;

		return result;
	}

	public double getDiseaseChance(TileEntityPlant plant)
	{
		double result = getPlantDiseaseChance(plant);

		int compost = plant.getCompostMetadata();

		//Lower the chance the higher the metadata value.
		if(compost == 1 || compost == 3 || compost == 5)
		{
			int amt = (compost + 1) / 2;
			// Compost 1, 3 and 5 give amt 1, 2 and 3, so the chance is multiplied by 0.75, 0.5 or
			// 0.25; compost 7 below also multiplies it by 0.75.
			result *= (1D - (amt * 0.25D));
		}

		if(compost == 7)
			result *= 0.75D;

		// Turns the whole-life chance into a per-phase chance over phases minus one transitions,
		// so that surviving every transition matches the total. For a bush, 0.2 over 5 transitions
		// gives 1 - 0.8^0.2, about 0.0436.
		double perPhase = 1 - Math.pow(1 - result, 1.0D / (getGrowthPhases(plant) - 1));
		return perPhase;
	}

	public boolean checkPlantConditions(World world, int x, int y, int z)
	{
		// The pattern registered for this material type is matched at y - 1, the block under the
		// plant.
		return PatternRegistry.getPattern(materialType).matches(world, x, y - 1, z);
	}
	/*
	 * Abstract methods
	 * */

	//Called after the plant is harvested.
	public abstract boolean onPlantGrowthPhaseChange(TileEntityPlant plant);

	//Returns the number of growth phases this plant has.
	public abstract int getPlantGrowthPhases(TileEntityPlant plant);

	//The time, in ticks, that the plant spends in each growth phase.
	//All times are ticks. There are 1200 ticks in a minute.
	public abstract int getPlantPhaseGrowthTime(TileEntityPlant plant);

	//Called when the plant is finished growing and the player harvests it.
	public abstract void complete(TileEntityPlant plant);

	/**
	 * Subclasses supply these bounds; no code in this class reads them.
	 */
	public abstract float getMinSize(TileEntityPlant plant);
	public abstract float getMaxSize(TileEntityPlant plant);

	//The chance this plant has of getting diseased.
	public abstract double getPlantDiseaseChance(TileEntityPlant plant);

	public abstract int getPlantColor(TileEntityPlant plant);
	public abstract float getMinHeight(TileEntityPlant plant);
	public abstract float getMaxHeight(TileEntityPlant plant);

	private void addPlant(io.gallemex.RSMC.registry.Material entry)
	{
		// Every plant variant is added with the same 1.0F value.
		addBlock(entry.getName(), 1.0F);
		entry.getLevel();
	}
	@Override
	public boolean hasTileEntity(int meta) {return true;}

	@Override
	public int func_149720_d(IBlockAccess access, int x, int y, int z)
	{
		TileEntityPlant plant = (TileEntityPlant)access.func_147438_o(x, y, z);
		// The diseased colour wins when a plant is both diseased and dead; otherwise the subclass
		// colour is used.
		if(plant.isDiseased())
			return (Colors.COLOR_PLANT_DISEASED);
		if(plant.isDead())
			return (Colors.COLOR_PLANT_DEAD);
		return getPlantColor(plant);
	}

	@Override
	public int func_149741_i(int meta)
	{
		return Colors.COLOR_WHITE;
	}

	@Override
	public int getRequiredLevel(int metadata, Skill skill)
	{
		// These hooks give no level requirement or XP; the bush and crop subclasses add farming XP
		// in complete instead.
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
