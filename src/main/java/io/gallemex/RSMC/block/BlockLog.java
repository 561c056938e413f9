/*
 * Defines a log block with one metadata value per LUMBER material, built in two flavours chosen by
 * isGenerated: generated logs and crafted logs. Generated logs give woodcutting XP and
 * achievements, drop a skill-scaled stack of BlockLibrary.blockLog, and drive regrowth. Under
 * saplingReplantMode 2, a sleeping ThreadReplant queues a sapling in the static dueReplants list,
 * which ReplantHandler drains on each server tick. Under mode 3, the log itself may grow a new
 * tree via growTree. Crafted logs are softer and lighter, and when struck with
 * Items.field_151033_d they turn into a campfire, subject to a level check and a per-player
 * cooldown.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.NumberUtils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.event.skill.MakeFireEvent;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;

import org.apache.commons.lang3.text.WordUtils;

public class BlockLog extends BlockAutoInject
{
	public boolean isGenerated = true;
	
	//Sides
	private IIcon[] logTops;
	private IIcon[] logSides;
	
	//Constructors
	public BlockLog(boolean isGenerated)
	{
		// The flag picks both the item-block class and the registry name, so the two flavours
		// register as separate blocks.
		super(Material.field_151575_d, isGenerated ? ItemBlockGenLog.class : ItemBlockLog.class, (isGenerated ? "blockLogGen" : "blockLog"));
		this.isGenerated = isGenerated;
		
		List<io.gallemex.RSMC.registry.Material> entries = MaterialRegistry.getEntries(EnumMaterial.LUMBER);
		// Entry index x serves as the metadata for setHarvestLevel, matching the order in which
		// addBlock is called.
		for (int x = 0; x < entries.size(); x++)
			this.addLog(entries.get(x), x);
		
		this.func_149672_a(Block.field_149766_f);
		this.func_149647_a(CreativeTab.tabLumber);
		
		// Only mode 3 needs func_149674_a, which is where a log may grow a tree.
		if (Config.saplingReplantMode == 3)
			this.func_149675_a(true);
	}
	
	public void addLog(io.gallemex.RSMC.registry.Material entry, int meta)
	{
		// Generated logs keep full hardness and mass, while crafted ones get a fifth of the
		// hardness and a third of the mass. For example, hardness 2.0 becomes 0.4 and mass 3.0
		// becomes 1.0.
		ItemStack logStack = this.addBlock(entry.getName(), entry.getHardness() / (this.isGenerated ? 1.0F : 5.0F));
		ItemDataRegistry.registerItemWeight(logStack, entry.getMass() / (this.isGenerated ? 1.0F : 3.0F));
		ItemDataRegistry.registerItemInfo(logStack, "Some logs for various uses");
		
		this.setHarvestLevel("axe", entry.getHarvestLevel(), meta);
	}

	@Override
	public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest)
	{
		if (this.isGenerated)
		{
			// The achievement key is "chop" plus the capitalized variant name, e.g. "magic" gives
			// "chopMagic". Variants without one get null and are skipped.
			Achievement achievement = Achievements.getAchievement("chop" + WordUtils.capitalize(this.idNameMap.get(world.func_72805_g(x, y, z))));
			if (achievement != null)
				player.func_71029_a(achievement);
		}

		return super.removedByPlayer(world, player, x, y, z, willHarvest);
	}
	
	//	Textures
	
	@Override
	public void func_149651_a(IIconRegister register)
	{
		// Both arrays are sized by the variant count and filled in metadata order, giving textures
		// named rsmc:top_<name> and rsmc:side_<name>.
		this.logTops = new IIcon[this.nameStackMap.size()];
		this.logSides = new IIcon[this.nameStackMap.size()];
		
		for (int i = 0; i < this.logTops.length; i++)
			this.logTops[i] = register.func_94245_a("rsmc:top_" + this.idNameMap.get(i));
		for (int i = 0; i < this.logSides.length; i++)
			this.logSides[i] = register.func_94245_a("rsmc:side_" + this.idNameMap.get(i));
	}
	
	//	Log
	
	@Override
	public IIcon func_149691_a(int side, int meta)
	{
		// Metadata without a registered variant gets no icon instead of an index error.
		if (meta >= this.nameStackMap.size())
			return null;
		// Faces 0 and 1 use the top texture; the other four faces use the side texture.
		return side == 0 || side == 1 ? this.logTops[meta] : this.logSides[meta];
	}
	
	@Override
	public void func_149734_b(World world, int x, int y, int z, Random random)
	{
		int meta = world.func_72805_g(x, y, z);
		
		io.gallemex.RSMC.registry.Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, this.idNameMap.get(meta));
		
		material.randomDisplayTick(world, x, y, z, random);
	}
	
	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random)
	{
		// Growth is tried only for generated logs, in mode 3, on soil accepted by canPlantTree.
		if (!world.field_72995_K && this.isGenerated && Config.saplingReplantMode == 3 && canPlantTree(world, x, y, z, world.func_72805_g(x, y, y)))
		{
			if (world.func_72937_j(x, y + 1, z)) 
			{
				int level = MaterialRegistry.getEntry(EnumMaterial.LUMBER, this.idNameMap.get(world.func_72805_g(x, y, z))).getLevel();
				// Growth needs a func_72957_l value of at least 9 above the log; then the chance
				// is 1 in 3 + 2×getLumberId(level). For example, a lumber id of 2 gives 1 in 7.
				if (world.func_72957_l(x, y + 1, z) >= 9 && random.nextInt(3 + (int)(LevelHelper.getLumberId(level) * 2D)) == 0)
					this.growTree(world, x, y, z, random);	
			}
		}
	}
	
	@Override
	public int func_149656_h()
	{
		return Config.saplingReplantMode == 3 ? 2 : super.func_149656_h();
	}
	
	public void growTree(World world, int x, int y, int z, Random random)
	{
		int meta = world.func_72805_g(x, y, z);
		// The tree generator is looked up by the variant name.
		WorldGenTreeBase treeGen = MaterialLibrary.getTreeGenerator(this.idNameMap.get(meta));
		
		int offsetX = 0;
		int offsetZ = 0;
		
		// The logs of this kind in the 2x2 footprint are cleared so the generator can place its
		// trunk. If generation fails, just those logs are put back with the original metadata.
		boolean[] own = new boolean[4];
		// i walks a 2x2 square of (x,z) offsets: 0→(0,0), 1→(1,0), 2→(0,1), 3→(1,1). own[i] marks
		// only cells holding this block with the same metadata, so other blocks are never cleared
		// or restored.
		for (int i = 0; i < 4; i++)
			if (own[i] = world.func_147439_a(x + offsetX + i % 2, y, z + offsetZ + i / 2) == this && world.func_72805_g(x + offsetX + i % 2, y, z + offsetZ + i / 2) == meta)
				world.func_147468_f(x + offsetX + i % 2, y, z + offsetZ + i / 2);
		
		if (!treeGen.generateTree(world, random, x + offsetX, y, z + offsetZ))
		{
			for (int i = 0; i < 4; i++)
				if (own[i])
					world.func_147465_d(x + offsetX + i % 2, y, z + offsetZ + i / 2, this, meta, 2);
		}
	}
	
	//	Forge
	
	@Override
	public int func_149692_a(int meta)
	{
		// The returned value equals the metadata, so each variant keeps its own number.
		return meta;
	}
	
	@Override
	public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta)
	{
		if (this.isGenerated)
		{
			// For generated logs only, every block in a 9×9×9 cube (radius 4) gets
			// beginLeavesDecay. This happens only if func_72904_c accepts the box widened by one,
			// an extent of 5.
			byte radius = 4;
		    int extent = radius + 1;

		    if (world.func_72904_c(x - extent, y - extent, z - extent, x + extent, y + extent, z + extent))
		    {
		    	for (int dx = -radius; dx <= radius; dx = dx + 1)
		    	{
		    		for (int dy = -radius; dy <= radius; dy = dy + 1)
		    		{
		    			for (int dz = -radius; dz <= radius; dz = dz + 1)
		    			{
		    				Block block = world.func_147439_a(x + dx, y + dy, z + dz);
		    				if (block != null)
		    					block.beginLeavesDecay(world, x + dx, y + dy, z + dz);
		    			}
		    		}
				}
		    }
		}
	}
	
	@Override
	public int quantityDropped(int meta, int fortune, Random random)
	{
		// Generated logs report 3 and crafted ones 1.
		return this.isGenerated ? 3 : 1;
	}
	
	@Override
	public boolean canSustainLeaves(IBlockAccess world, int x, int y, int z)
	{
		return true;
	}
	
	@Override
	public boolean isWood(IBlockAccess world, int x, int y, int z)
	{
		return true;
	}
	
	@Override
	public boolean isFlammable(IBlockAccess world, int x, int y, int z, ForgeDirection face)
    {
        return true;
    }
	
	//	Firemaking
	
	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		// Only crafted logs react here; generated logs fall through and return false.
		if (!this.isGenerated)
		{
			int meta = world.func_72805_g(x, y, z);
			String name = this.idNameMap.get(meta);

			ItemStack currentEquippedItem = player.func_71045_bC();
			// Holding Items.field_151033_d always consumes the interaction, returning true even
			// when lighting fails. Chat messages are sent only when field_72995_K is false.
			if (currentEquippedItem != null && currentEquippedItem.func_77973_b() == Items.field_151033_d)
			{
				// lastFire holds the earliest time, in milliseconds, at which this player may
				// light the next fire.
				if (player.getEntityData().func_74763_f("lastFire") <= System.currentTimeMillis())
				{
					Skill firemaking = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.firemaking);
					
					if (BlockLibrary.blockCampfire.canLightFire(world, x, y, z))
					{
						if (firemaking.getEffectiveLevel() >= this.getRequiredLevel(meta, firemaking))
						{
							// Lighting from face 0 is refused with IMPROPER_TECHNIQUE.
							if (!world.field_72995_K && side != 0)
							{
								RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
								MakeFireEvent.Pre pre = new MakeFireEvent.Pre(rsmcPlayer, world, x, y, z, name);
								MinecraftForge.EVENT_BUS.post(pre);
								// A listener can cancel Pre to stop the fire, but Post is posted
								// either way.
								if (!pre.isCanceled())
								{
									// The campfire keeps the log's metadata. The tile entity at
									// that spot is then cast to TileEntityFiremaking and given the
									// player and metadata, so the campfire block must provide that
									// type.
									world.func_147465_d(x, y, z, BlockLibrary.blockCampfire, meta, 2);
									((TileEntityFiremaking)world.func_147438_o(x, y, z)).setVars(player, meta);
							        
									currentEquippedItem.func_77972_a(1, player);
									firemaking.addXP(LevelHelper.getFiremakingExp(MaterialRegistry.getEntry(EnumMaterial.LUMBER, this.idNameMap.get(meta)).getExp()));
									
									int base = 2;
									// Delay in ms = ceil(1000 × (2 − 0.75p) × 2), where p is the
									// shiftedPercentage of effective level against required level
									// and MAX_LEVEL. p = 0 gives 4000 ms, and p = 1 gives 2500 ms.
									long fireDelay = System.currentTimeMillis() + (long)(Math.ceil(1000 * (base - 0.75F * NumberUtils.shiftedPercentage(firemaking.getEffectiveLevel(), this.getRequiredLevel(meta, firemaking), SkillBase.MAX_LEVEL)) * base));
									player.getEntityData().func_74772_a("lastFire", fireDelay);
								}
								MakeFireEvent.Post postEvent = new MakeFireEvent.Post(rsmcPlayer, world, x, y, z, name);
								MinecraftForge.EVENT_BUS.post(postEvent);
							}
							else if (!world.field_72995_K)
								player.func_145747_a(IMPROPER_TECHNIQUE);
						}
						else if (!world.field_72995_K)
							player.func_145747_a(new ChatComponentText("You need a Firemaking level of " + this.getRequiredLevel(meta, firemaking) + " to burn this!"));
					}
					else if (!world.field_72995_K)
						player.func_145747_a(CANT_LIGHT_FIRE);
				}
				else if (!world.field_72995_K)
					player.func_145747_a(FIRE_WAIT);
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * These message components are static and shared by every log and every player.
	 */
	public static final ChatComponentText IMPROPER_TECHNIQUE = new ChatComponentText("That's not the proper way to light a fire!");
	public static final ChatComponentText CANT_LIGHT_FIRE = new ChatComponentText("You can't light a fire here!");
	private static final ChatComponentText FIRE_WAIT = new ChatComponentText("You must wait before lighting another fire!");
	
	//	MinecraftForge
	
	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z)
	{
		int meta = world.func_72805_g(x, y, z);
		return meta == this.getBlock("magic").func_77960_j() ? 13 : 0;
	}
	
	@Override
	public List<ItemStack> harvestFirst(World world, EntityPlayer player, int x, int y, int z, int meta)
	{
		// Mode 2 puts a sapling back after a delay, waited out on a separate thread so the harvest
		// returns at once. The sapling is placed on the server thread.
		if (this.isGenerated && Config.saplingReplantMode == 2 && canPlantTree(world, x, y, z, meta))
			new ThreadReplant(world, x, y, z, meta).start();
		return null;
	}
	
	private static class ThreadReplant extends Thread
	{
		/**
		 * The position and metadata are captured at harvest time, since the log is gone by the
		 * time the sapling is placed.
		 */
		private World world;
		private int x, y, z;
		private int meta;
		
		public ThreadReplant(World world, int x, int y, int z, int meta)
		{
			this.world = world;
			this.x = x;
			this.y = y;
			this.z = z;
			this.meta = meta;
		}
		
		@Override
		public void run()
		{
			try
			{
				// Waits 5 seconds, then hands the replant to the next server tick, which checks the
				// soil again before placing a sapling with the log's metadata.
				Thread.sleep(5000);
				// Locks dueReplants because placeDueReplants reads and clears the same list on the
				// server tick.
				synchronized (dueReplants)
				{
					dueReplants.add(this);
				}
			}
			catch (Exception e)
			{
				// If the sleep or the queueing throws, the trace is printed and this replant is
				// never queued.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shared by every ThreadReplant and ReplantHandler; a queued replant waits here until the next
	 * placeDueReplants call.
	 */
	private static final List<ThreadReplant> dueReplants = new ArrayList<ThreadReplant>();
	
	/** Places the saplings of mode 2 on the server thread, as the world is not thread-safe. */
	public static class ReplantHandler
	{
		@SubscribeEvent
		public void placeDueReplants(TickEvent.ServerTickEvent event)
		{
			synchronized (dueReplants)
			{
				// The soil is checked again at placement because it may have changed during the
				// wait. Entries that fail are discarded by the clear below.
				for (ThreadReplant replant : dueReplants)
					if (canPlantTree(replant.world, replant.x, replant.y, replant.z, replant.meta))
						replant.world.func_147465_d(replant.x, replant.y, replant.z, BlockLibrary.blockSapling, replant.meta, 2);
				dueReplants.clear();
			}
		}
	}
	
    @Override
    public float func_149737_a(EntityPlayer player, World world, int x, int y, int z)
    {
    	// In mode 3, a generated log whose block below passes canPlantTree but is not compost
    	// returns -1F. On compost or other soil, the superclass value applies.
    	if (this.isGenerated && Config.saplingReplantMode == 3 && canPlantTree(world, x, y, z, world.func_72805_g(x, y, z)) && world.func_147439_a(x, y - 1, z) != BlockLibrary.blockCompost)
    		return -1F;
    	
    	return super.func_149737_a(player, world, x, y, z);
    }
	
	//	BlockSkilling
	
	@Override
	public int getRequiredLevel(int metadata, Skill skill) { return MaterialRegistry.getEntry(EnumMaterial.LUMBER, this.idNameMap.get(metadata)).getLevel(); }

	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta)
	{
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
		// Only generated logs name a skill to level, woodcutting; crafted logs return null.
		return this.isGenerated ? rsmcPlayer.getSkillList().getSkill(SkillBase.woodcutting) : null;
	}

	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill) { return this.isGenerated ? MaterialRegistry.getEntry(EnumMaterial.LUMBER, this.idNameMap.get(metadata)).getExp() : 0D; }
	
	//	Helpers
	
	private static boolean canPlantTree(World world, int x, int y, int z, int meta)
	{
		Block oneBelow = world.func_147439_a(x, y - 1, z);
		// The result depends only on the block directly below, which must be
		// Blocks.field_150349_c, Blocks.field_150346_d, Blocks.field_150458_ak or
		// BlockLibrary.blockCompost.
		boolean belowCorrect = oneBelow == Blocks.field_150349_c || oneBelow == Blocks.field_150346_d || oneBelow == Blocks.field_150458_ak || oneBelow == BlockLibrary.blockCompost;
		
		return belowCorrect;
	}
	
	@Override
	public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune)
	{
		ArrayList<ItemStack> stacks = new ArrayList<ItemStack>();
		
		if (this.isGenerated)
		{
			int level = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.woodcutting).getEffectiveLevel();
			// Each 100 effective levels adds one multiple: level 99 gives mult 1 and 3 logs, while
			// level 150 gives mult 2 and 6 logs.
			int mult = 1 + (int)Math.floor(level / 100D);
			stacks.add(new ItemStack(BlockLibrary.blockLog, (3 * mult), meta));
		}
		else
			stacks.add(new ItemStack(BlockLibrary.blockLog, 1, meta));
		
		return stacks;
	}
}
