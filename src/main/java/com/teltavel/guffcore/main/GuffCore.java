package com.teltavel.guffcore.main;

import com.teltavel.guffcore.CVListerDefault;
import com.teltavel.guffcore.api.GuffCoreAPI;
import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.ScriptContextFactory;
import com.teltavel.guffcore.drops.DropManager;
import com.teltavel.guffcore.packets.PacketDispatcher;
import com.teltavel.guffcore.scripts.GuffCoreMasterManager;
import com.teltavel.guffcore.utility.Downloader;
import com.teltavel.guffcore.value.CVManager;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;

import org.apache.logging.log4j.Logger;
import org.mozilla.javascript.ContextFactory;

/**
 * GuffCore
 * The base mod class 
 * All initializations are sorted out here.
 * Also contains util stuff like constants, settings, info, etc.
 */

@Mod(modid = GuffCore.MOD_ID, name = GuffCore.MOD_NAME, version = GuffCore.MOD_VERSION, acceptedMinecraftVersions = "1.7.10")
public class GuffCore 
{
	/**
	 * Also names the config folder and the downloaders, and prefixes update messages.
	 */
	public static final String MOD_ID = "GuffCore";
	public static final String MOD_NAME = "Guff's Core";
	public static final String MOD_VERSION = "1.0.0.3";
    public static final String rootPackage = "com.teltavel.guffcore.main";

    @Mod.Instance(MOD_ID)
    public static GuffCore instance;
    
	@SidedProxy(clientSide = "com.teltavel.guffcore.main.GuffCoreProxyClient", serverSide = "com.teltavel.guffcore.main.GuffCoreProxy")
    public static GuffCoreProxy guffCoreProxy;							//The proxy for client and server sided code
    
    public static int autosaveTimer;									//Autosave timer
    public static int backupLimit;										//Maximum backups allowed

    public static int coinCountingBase = 4;
    public static int coinSneakBreak = 0;
    
    public static boolean enableGABA;					//Whether to enable the automatic backup assistant
    public static int enchantStart;															//Base enchantment value (a base value for the enchantment level)
    public static boolean enableDropTables;															//whether mob drop tables replace the vanilla drops
    public static String downloadBase;																//where default content and the version file are fetched from
    
    public static Logger logger;
    
    
    
    
    public static final String GABA_CATEGORY = "Guff's Automatic Backup Assistant";	//GABA category name
	public static boolean autoCalculate;
	public static int calculationLoop;
	
    /**
     * The proxy's preInit must run first, since it sets the directory that checkDirectory and the
     * config file below both use.
     */
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) 
	{
    	instance = this;
    	logger = e.getModLog();
    	guffCoreProxy.preInit(e);										//function for setting our config directories and creating the GuffCore folder
    	guffCoreProxy.checkDirectory();									//check if this directory exists, if not then create a new folder there
    	
    	
    	PacketDispatcher.registerPackets();								//function for registering our packet handlers
    	FMLCommonHandler.instance().bus().register(new PlayerEventHandler());	//registers our player event handler to the event bus
    	NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuffCoreGuiHandler());	//registers our gui handler for...gui stuff
    	MinecraftForge.EVENT_BUS.register(new GuffCoreEventContainer());
    	
    	Configuration config = new Configuration(new File(guffCoreProxy.getDirectory(), "main.cfg")); //create our config
    	config.load();
		enableDropTables = config.getBoolean("Enable Mob Drops", Configuration.CATEGORY_GENERAL, true, "Disabling this could have undesired results for some mods"); //read our mob drops option from the config
		// Stored in main.cfg under the category "Enchantment Value Base" and the key "GuffCore Tokens",
		// defaulting to 30000; existing configs keep that layout.
		enchantStart = config.get("Enchantment Value Base", "GuffCore Tokens", 30000).getInt(30000); //set our base enchantment level from the configs
		downloadBase = config.get(Configuration.CATEGORY_GENERAL, "Download Base URL", "https://downloads.example/").getString();
		config.save(); //save the config values
    	
    	GuffCoreItems.load();
    	GuffCoreBlocks.load();
    	
    	// The update check starts its background thread as soon as it is constructed, so that only
    	// happens on the client.
    	if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT)
    	{
    		FMLCommonHandler.instance().bus().register(new GuffCoreUpdateCheck());
    	}
    	
    	GuffCoreAPI.registerCVLister(new CVListerDefault());
    	
    	MasterHandler.register(GuffCoreMasterManager.instance);											//registers the GuffCore master manager with the master handler
	}

    /**
     * MasterHandler is set up and downloaded before values, and CVManager.init must precede any
     * CVManager.getInstance call.
     */
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent e) 
    {
    	
    	MasterHandler.init();
    	MasterHandler.download();
    	
    	CVManager.init();
    	
    	Downloader downloader = new Downloader(GuffCore.MOD_ID, "Value");
    	if(CVManager.getInstance().needsDownloaded())
    	{
    		downloader.download();
    	}
    	
    	// DropManager.init runs only here and only when drop tables are enabled.
    	if(enableDropTables)
    	{
    	    
	    	DropManager.init();
	    	
	    	downloader = new Downloader(GuffCore.MOD_ID, "Drops");
	    	if(DropManager.getInstance().needsDownloaded())
	    	{
	    		downloader.download();
	    	}
	    	
	    	DropManager.getInstance().load();
	    	
	    	
	    	
    	}
    	// Drop listers run whether or not drop tables are enabled.
    	for (GuffCoreAPI.DropLister lister : GuffCoreAPI.dropListers) 
    	{
			lister.list();
		}
		
    	// Rhino allows the global context factory to be set only once, and it has to be in place
    	// before any script is loaded below.
    	ContextFactory.initGlobal(new ScriptContextFactory());

    	//Load all scripts from all managers. Generally this should be done after all managers have been created
    	MasterHandler.loadAll();
    	
    	// Values load last, after every script manager has loaded.
    	CVManager.getInstance().load(false);
	    
    }

   
	@Mod.EventHandler
    public void serverLoad(FMLServerStartingEvent event)
	{
		event.registerServerCommand(new GuffCoreCommands());
	}
	
	@Mod.EventHandler
	public void serverPost(FMLServerStartedEvent event)
	{
		
	}
}
