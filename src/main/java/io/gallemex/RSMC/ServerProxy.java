/*
 * Sets up the server side of the mod across Forge's loading phases. preInit points RSMC.dataDir at
 * an "RSMC" folder in the config directory, creating it if needed, then initialises Config and
 * registers a Config instance on the FML bus; init does nothing. postInit registers the GUI
 * handler and the gameplay event handlers on the FML bus, the terrain and ore generation buses and
 * the main Forge event bus. getPlayerEntity gives the server-side player behind a network message.
 */
package io.gallemex.RSMC;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.gallemex.RSMC.block.BlockLog;
import io.gallemex.RSMC.handlers.AgilityHandler;
import io.gallemex.RSMC.handlers.BlockHandler;
import io.gallemex.RSMC.handlers.CombatEventHandler;
import io.gallemex.RSMC.handlers.EntityConstructingHandler;
import io.gallemex.RSMC.handlers.EntityEventHandler;
import io.gallemex.RSMC.handlers.EntityInteractHandler;
import io.gallemex.RSMC.handlers.FileEventHandler;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.handlers.LivingUpdateTickHandler;
import io.gallemex.RSMC.handlers.OreGenEventHandler;
import io.gallemex.RSMC.handlers.PlayerEfficiencyHandler;
import io.gallemex.RSMC.handlers.PlayerEventHandler;
import io.gallemex.RSMC.handlers.RSMCPlayerLoginHandler;
import io.gallemex.RSMC.handlers.SkillActionHandler;
import io.gallemex.RSMC.handlers.TerrainGenEventHandler;
import io.gallemex.RSMC.handlers.WorldLoadHandler;
import io.gallemex.RSMC.skill.thieving.ThievingHandler;
import io.gallemex.RSMC.util.Config;

import java.io.File;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;

public class ServerProxy
{
	public EntityPlayer getPlayerEntity(MessageContext ctx)
	{
		// Reads the player held by the context's server handler.
		return ctx.getServerHandler().field_147369_b;
	}
	
	private void setupDataDir(FMLPreInitializationEvent event)
	{
		// mkdir creates only the final folder. A failure is logged, and start-up continues with
		// dataDir still pointing at the missing folder.
		RSMC.dataDir = new File(event.getModConfigurationDirectory(), "RSMC");
		
		if (!RSMC.dataDir.exists())
			if (!RSMC.dataDir.mkdir())
				RSMC.logger.error("Could not create RSMC folder at " + RSMC.dataDir.getAbsolutePath());
	}
	
	public void preInit(FMLPreInitializationEvent event)
	{
		// dataDir is assigned before Config.init runs.
		setupDataDir(event);
		Config.init();
		
		FMLCommonHandler.instance().bus().register(new Config());
	}
	
	public void init(FMLInitializationEvent event)
	{	
	}
	
	public void postInit(FMLPostInitializationEvent event)
	{
		RSMC.logger.debug("Registering ServerProxy event handlers");
		
		// PlayerEventHandler, EntityInteractHandler for its item pickups, and the log replants'
		// server tick are on the FML bus.
		FMLCommonHandler.instance().bus().register(new PlayerEventHandler());
		// A second EntityInteractHandler instance is registered on the Forge event bus further
		// down; each instance receives only the events of the bus it is on.
		FMLCommonHandler.instance().bus().register(new EntityInteractHandler());
		FMLCommonHandler.instance().bus().register(new BlockLog.ReplantHandler());
		
		// Ties the GUI handler to this mod instance in the network registry.
		NetworkRegistry.INSTANCE.registerGuiHandler(RSMC.instance, new GuiHandler());
		
		// Terrain and ore generation events arrive on their own Forge buses, not on EVENT_BUS.
		MinecraftForge.TERRAIN_GEN_BUS.register(new TerrainGenEventHandler());
		MinecraftForge.ORE_GEN_BUS.register(new OreGenEventHandler());
		MinecraftForge.EVENT_BUS.register(new FileEventHandler());
		MinecraftForge.EVENT_BUS.register(new EntityConstructingHandler());
		MinecraftForge.EVENT_BUS.register(new PlayerEfficiencyHandler());
		MinecraftForge.EVENT_BUS.register(new CombatEventHandler());
		MinecraftForge.EVENT_BUS.register(new EntityInteractHandler());
		MinecraftForge.EVENT_BUS.register(new BlockHandler());
		MinecraftForge.EVENT_BUS.register(new RSMCPlayerLoginHandler());
		MinecraftForge.EVENT_BUS.register(new ThievingHandler());
		MinecraftForge.EVENT_BUS.register(new WorldLoadHandler());
		MinecraftForge.EVENT_BUS.register(new SkillActionHandler());
		MinecraftForge.EVENT_BUS.register(new AgilityHandler());
		MinecraftForge.EVENT_BUS.register(new LivingUpdateTickHandler());
		MinecraftForge.EVENT_BUS.register(new EntityEventHandler());
	}
}
