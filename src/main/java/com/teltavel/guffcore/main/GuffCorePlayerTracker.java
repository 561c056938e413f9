/*
 * Reloads script and value data when a player logs in, choosing the source by the effective side.
 * On the server, every script manager of every master manager loads its cached scripts for that
 * player, and CVManager then loads cached values for them. On the client, scripts are reloaded
 * from source and values are loaded, both with false. The logout, dimension and respawn methods do
 * nothing.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;
import com.teltavel.guffcore.value.CVManager;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.Iterator;

import net.minecraft.entity.player.EntityPlayer;

/**
 * GuffCorePlayerTracker
 * loads scripts and values when a player logs in
 *
 */
public class GuffCorePlayerTracker 
{
    public void onPlayerLogin(EntityPlayer player)
    {
    	Side side = FMLCommonHandler.instance().getEffectiveSide();
    	
    	for(MasterManager master : MasterHandler.managers.values())
    	{
    		for(Iterator iterator = master.getManagers().values().iterator(); iterator.hasNext();)
    		{
    			ScriptManager manager = (ScriptManager) iterator.next();
    			if(side == Side.SERVER)
    			{
    				manager.loadCachedScripts(player);
    			}
    			else if(side == Side.CLIENT)
    			{
    				manager.loadScriptsFromSource(false);        				
    			}
			}
    	}
    	
    	// Values load only after all scripts have loaded, the same order postInit uses.
    	if(side == Side.SERVER)
		{
    		CVManager.getInstance().loadCachedValues(player);
		}
		else if(side == Side.CLIENT)
		{
			CVManager.getInstance().load(false);        				
		}
    }

    public void onPlayerLogout(EntityPlayer player)
    {

    }

    public void onPlayerChangedDimension(EntityPlayer player)
    {

    }

    public void onPlayerRespawn(EntityPlayer player)
    {

    }
}
