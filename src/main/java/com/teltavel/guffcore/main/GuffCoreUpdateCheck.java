/*
 * Checks a remote text file for a newer GuffCore version and tells the player in chat. The
 * constructor starts a background thread that reads the file under GuffCore.downloadBase and fills
 * the static fields. The player tick handler waits until updateChecked is set, then sends the
 * notice and any extra message lines once per instance. A failed fetch only logs a warning and
 * leaves updateChecked false, so nothing is sent.
 */
package com.teltavel.guffcore.main;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;

/**
 * GuffCoreUpdateCheck
 * a class for checking the update for our mod 
 *
 */
public class GuffCoreUpdateCheck 
{

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // This runs on every player tick; messageSent is set first so that later ticks skip the
        // block.
        if (!messageSent && updateChecked)
        {
            messageSent = true;
            EntityPlayer player = event.player;
            if (updateChecked) 
            {
    			if (updated) 
    			{
    				player.func_145747_a(new ChatComponentText("GuffCore version " + latest + " is available for Minecraft " + latestMC));
    				player.func_145747_a(new ChatComponentText("Download: " + download));
    			}
    		} 
    		else 
    		{
    			player.func_145747_a(new ChatComponentText("You might not be connected to the internet."));
    			player.func_145747_a(new ChatComponentText("A new version of GuffCore might be available."));
    		}
    		
        	boolean header = true;
    		
    		// Only the first message line gets the [GuffCore] prefix.
    		for(String message : messages)
    		{
    			String s = (header? ("["+GuffCore.MOD_ID+"] "):"")+message;
    			player.func_145747_a(new ChatComponentText(s));
    			if(header)
    			{
    				header = false;
    			}
    		}
        }
    }
    
    private boolean messageSent = false;
    
	public String getLabel() 
	{
		return GuffCore.MOD_ID + " Update";
	}
	
	public GuffCoreUpdateCheck()
	{
        new VersionCheckThread().start();
	}

	
	private static class VersionCheckThread extends Thread 
	{
		public void run() 
		{
			// Line one of the file is the version, line two the Minecraft version and line three
			// the download link. Every line that can be read without blocking after that becomes
			// an extra message.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(GuffCore.downloadBase + "GuffCoreVersion.txt").openStream())))
			{
				String version = reader.readLine();
				String minecraftVersion = reader.readLine();
				String downloadUrl = reader.readLine();
				List<String> msg = new ArrayList<String>();
				while(reader.ready())
				{
					msg.add(reader.readLine());
				}
				if (versionIsGreater(version))
				{
					blockLog.log(Level.INFO, GuffCore.MOD_ID + " version " + version + " is available for Minecraft version " + minecraftVersion);
					latest = version;
					latestMC = minecraftVersion;
					download = downloadUrl;
					updated = true;
				}
				messages = msg;
				updateChecked = true;
			} 
			catch (Exception ex) 
			{
				blockLog.log(Level.WARN, "Something went wrong when checking for a " + GuffCore.MOD_ID + " update!");
			}
		}
	}

	private static boolean versionIsGreater(String versionFound) 
	{
		boolean ret = false;
		if (!versionFound.equals(latest)) 
		{
			int current = Integer.parseInt(latest.replace(".", ""));
			int found = Integer.parseInt(versionFound.replace(".", ""));
			ret = found > current;
		}
		return ret;
	}
	
	public static List<String> messages = new ArrayList<String>();
	public static boolean updated = false;
	public static boolean updateChecked = false;
	/**
	 * Starts as the running version; the check thread overwrites it when it finds a newer one.
	 */
	public static String latest = GuffCore.MOD_VERSION;
	public static String latestMC = "1.7.10";
		public static String download = "unavailable";
		/**
		 * Read when the class first loads, which happens in preInit after GuffCore.logger is set.
		 */
		public static Logger blockLog = GuffCore.logger;
}
