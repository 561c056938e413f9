package com.teltavel.guffcore.main;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;

/**
 * GuffCoreProxy 
 * Server side proxy; GuffCoreProxyClient is used on the client.
 *
 */
public class GuffCoreProxy {

	public static List<File> cvlFiles = new ArrayList<File>();			//Our list used to store our CVL files
	private GuffCorePlayerTracker playerTracker;
	/**
	 * Static, so what preInit sets is shared by every proxy instance.
	 */
	private static File configDirectory;								//The mod configuration directory
	private static File directory;										//Our GuffCore config directory (the place where our custom GuffCore files like "main.cfg" are)
    
	public void preInit(FMLPreInitializationEvent e)			//Allows the client and server to Preinitialize different things.
	{
		configDirectory = e.getModConfigurationDirectory();
		// Resolves to <config dir>/GuffCore/ and is created here already. checkDirectory then acts
		// only if it has vanished.
		directory = new File(e.getModConfigurationDirectory() + "/"+GuffCore.MOD_ID+"/");
		directory.mkdirs();
	}
	
	public File getDirectory()									//returns our GuffCore config directory
	{
		return directory;
	}
	
	public File getConfigDirectory()							//returns the mod configuration directory
	{
		return configDirectory;
	}
	
	public void checkDirectory()								//function to check whether we have a valid config directory, if not = create a new a one
	{
	    File folder = GuffCoreProxy.this.getDirectory();
	    if(!folder.exists())
	    {
	        System.out.println(folder.getName() + " could not be found, attempting to create...");
	        // If mkdirs fails, nothing is printed and startup continues.
	        boolean created = folder.mkdirs();
	        if(created)
	    		System.out.println(folder.getName() + " was created!");
	    }
	}
	
	public void saveCalculatedCV(Item item, int meta, int cv, boolean isBaseComponent)
	{
	}
	  
	/**
	 * Created lazily, one per proxy, with no synchronization.
	 */
	public GuffCorePlayerTracker getPlayerTracker()				//returns the player tracker, creating it on first use
	{
		if (playerTracker == null) 
		{
			playerTracker = new GuffCorePlayerTracker();
		}
		return playerTracker;
	}

	/**
	 * Reads the server handler, so it is meant for messages handled on the server.
	 */
	public EntityPlayer getPlayerEntity(MessageContext ctx) 	//returns the player entity from the server handler
	{
		return ctx.getServerHandler().field_147369_b;
	}
}
