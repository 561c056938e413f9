/*
 * Entry point that FML drives through its lifecycle events. preInit does nearly all the setup in a
 * fixed order: logger, proxy, script handler, then materials, blocks and items. Patterns, recipes,
 * tile entities and entities come next, then player, villager and shop data, then harvest levels,
 * recipe managers and guides. Later steps read what earlier ones built: the harvest-level loops
 * look up MaterialRegistry entries and BlockLibrary blocks by name. init only delegates to the
 * proxy. postInit registers network packets and the world generator, and server start and stop
 * register the command and clear tracked players.
 */
package io.gallemex.RSMC;

import com.teltavel.guffcore.api.scripts.MasterHandler;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.Mod.EventHandler;
import cpw.mods.fml.common.Mod.Instance;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppedEvent;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.block.TileEntityCompostBin;
import io.gallemex.RSMC.block.TileEntityCrop;
import io.gallemex.RSMC.block.TileEntityEmptyOre;
import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.block.TileEntityHerb;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.block.TileEntitySmelter;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.entity.EntityCustomFishHook;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.DefaultCraftingLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.init.OreDictionaryLibrary;
import io.gallemex.RSMC.init.PreInit;
import io.gallemex.RSMC.magic.EntitySpellProjectile;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.recipes.AnvilRecipeManager;
import io.gallemex.RSMC.recipes.CraftingRecipeManager;
import io.gallemex.RSMC.recipes.FletchingRecipeManager;
import io.gallemex.RSMC.recipes.SmeltingRecipeManager;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.registry.ReplacementRegistry;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.util.Logger;
import io.gallemex.RSMC.world.WorldGenHandler;

import java.io.File;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.AchievementPage;
import net.minecraftforge.common.config.Configuration;

@Mod(modid = RSMC.MOD_ID, version = "0.4.7.3", acceptedMinecraftVersions = "1.7.10", dependencies = "required-after:GuffCore", guiFactory = "io.gallemex.RSMC.gui.GuiFactory")
public class RSMC {

	public static final String MOD_ID = "RSMC";
	/**
	 * FML fills this field with the loaded mod object. preInit also passes this object to
	 * registerModEntity as the owning mod.
	 */
	@Instance(RSMC.MOD_ID)
	public static RSMC instance;

	/**
	 * FML loads ClientProxy on the client and ServerProxy on a dedicated server. Because the field
	 * is typed ServerProxy, the client class has to be assignable to it.
	 */
	@SidedProxy(clientSide = "io.gallemex.RSMC.client.ClientProxy", serverSide = "io.gallemex.RSMC.ServerProxy")
	public static ServerProxy proxy;

	public static Configuration config;
	public static Logger logger;
	public static File dataDir;

	@EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// The logger is built first because every later step in preInit logs through it.
		logger = new Logger(event.getModLog());

		logger.debug("preInit");

		proxy.preInit(event);

		/* Guff Script API: register handler */
		MasterHandler.register(MasterManagerRSMC.getInstance());

		/* load materials */
		logger.info("loading materials");
		// Materials are loaded before blocks. The harvest-level loops below take each material's
		// name and level and look up the block variant of that name.
		MaterialLibrary.loadLibrary();

		/* load blocks */
		logger.info("loading blocks");
		// Blocks must exist before items and patterns. PatternLibrary reads
		// BlockLibrary.blockPlanks, and the ore and log loops read blockOre, blockLog and
		// blockLogGenerated.
		BlockLibrary.loadLibrary();

		/* load items */
		logger.info("loading items");
		ItemLibrary.loadLibrary();

		/* skill patterns */
		PatternLibrary.loadLibrary();
		/* achievement page */
		AchievementPage.registerAchievementPage(Achievements.rsmcPage);
		/* ore dictionary */
		OreDictionaryLibrary.loadLibrary();
		/* crafting and smelting recipes */
		DefaultCraftingLibrary.loadLibrary();

		/* register tile entities */
		TileEntity.func_145826_a(TileEntityEmptyOre.class,
				"Empty Ore TileEntity");
		// Each tile entity class is paired with its own string name in the registry. Renaming one
		// would stop worlds saved under the old name from resolving the class.
		TileEntity.func_145826_a(TileEntitySmithingAnvil.class,
				"Smithing Anvil TileEntity");
		TileEntity.func_145826_a(TileEntitySmelter.class,
				"Smelter Tile Entity");
		TileEntity.func_145826_a(TileEntityFiremaking.class,
				"Campfire Tile Entity");
		TileEntity.func_145826_a(TileEntityPlant.class,
				"Plant Tile Entity");
		TileEntity.func_145826_a(TileEntityCompostBin.class,
				"Compost Bin Tile Entity");
		TileEntity.func_145826_a(TileEntityPotionCrucible.class,
				"Potion Crucible Tile Entity");
		TileEntity.func_145826_a(TileEntityHerb.class,
				"Herb Tile Entity");
		TileEntity.func_145826_a(TileEntityCrop.class,
				"Crop Tile Entity");
		/* registerEntities */
		EntityRegistry.registerModEntity(EntityArrowDynamic.class,
				"Dynamic Arrow Entity", 0, this, 64, 10, true);
		// The ids 0, 1 and 2 are local to this mod and must stay distinct. Each entity gets a
		// tracking range of 64, an update interval of 10 ticks and velocity updates turned on.
		EntityRegistry.registerModEntity(EntitySpellProjectile.class,
				"Spell Projectile Entity", 1, this, 64, 10, true);
		EntityRegistry.registerModEntity(EntityCustomFishHook.class,
				"Custom FishHook Entity", 2, this, 64, 10, true);

		/* map vanilla blocks to custom blocks */
		ReplacementRegistry.init();

		/* load information into the player skill data object */
		PreInit.loadCombat();
		PreInit.loadSkills();
		/* load default villager information */
		PreInit.loadVillagerData();
		/* load information into the default shop data object */
		PreInit.loadShops();
		/* load overrides */
		PreInit.loadOverrides();
		/* setupHarvestLevels for ore */
		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.ORE)) {
			// For every ORE material, setHarvestLevel gets a pickaxe level for one variant of
			// blockOre. The third argument is the metadata that func_77960_j returns for the
			// variant found by name. A material with level 2, for example, makes only its own ore
			// variant require a level-2 pickaxe.
			String name = entry.getName();
			int level = entry.getHarvestLevel();
			BlockLibrary.blockOre.setHarvestLevel("pickaxe", level,
					BlockLibrary.blockOre.getBlock(name).func_77960_j());
		}
		/* add flax as a flower to every biome */
		for (BiomeGenBase biome : BiomeGenBase.func_150565_n()) {
			// The biome array can hold null slots, so the null check keeps addFlower from being
			// called on them. Every real biome gets flax with metadata 0 and weight 15.
			if (biome != null) {
				biome.addFlower(BlockLibrary.blockFlax, 0, 15);
			}
		}

		/* setupHarvestLevels for wood */
		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
			// Each LUMBER material's level is applied to the same-named variant of both log
			// blocks, so generated and regular logs of one wood need the same tool level.
			String name = entry.getName();
			int level = entry.getHarvestLevel();
			BlockLibrary.blockLogGenerated.setHarvestLevel("hatchet", level,
					BlockLibrary.blockLogGenerated.getBlock(name).func_77960_j());
			BlockLibrary.blockLog.setHarvestLevel("hatchet", level,
					BlockLibrary.blockLog.getBlock(name).func_77960_j());
		}

		/* register anvil recipes */
		AnvilRecipeManager.getInstance();
		/* register crafting recipes */
		CraftingRecipeManager.getInstance();
		/* register smelting recipes */
		SmeltingRecipeManager.getInstance();
		/* register fletching recipes */
		FletchingRecipeManager.getInstance();

		/* load guides */
		PreInit.loadGuides();
	}

	@EventHandler
	public void onInit(FMLInitializationEvent event) {
		logger.debug("onInit");

		// Init-phase work is left entirely to the proxy, so client-only and server-only setup stay
		// in their own classes.
		proxy.init(event);
	}

	@EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		logger.debug("postInit");

		proxy.postInit(event);

		// Packets are registered in postInit, after all blocks, items and entities they could
		// refer to were created in preInit.
		PacketDispatcher.registerPackets();

		// The value 1 is passed as the weight Forge assigns to this world generator.
		int woldGenWeight = 1;
		GameRegistry.registerWorldGenerator(new WorldGenHandler(), woldGenWeight);
	}

	@EventHandler
	public void serverStarting(FMLServerStartingEvent event) {
		logger.debug("ServerStarting");
	}

	@EventHandler
	public void serverStopped(FMLServerStoppedEvent event) {
		logger.debug("ServerStopped");
		// Tracked players are cleared when the server stops, so a later server started in the same
		// game session begins with no stale entries.
		PlayerTracker.clearLoggedInPlayers();
	}

	/**
	 * This handler and serverStarting both take FMLServerStartingEvent, so FML calls each on every
	 * server start and the command is registered on each start.
	 */
	@EventHandler
	public void serverLoad(FMLServerStartingEvent event) {
		/* register server commands */
		event.registerServerCommand(new RSMCCommand());
	}
}
