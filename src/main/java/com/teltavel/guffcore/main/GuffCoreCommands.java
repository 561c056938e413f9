/*
 * Adds the /guffcore command, which reloads script, value or drop data while the game runs. The
 * first argument picks one of the three actions in the slash-separated commands string.
 * reloadScripts also takes a mod name and reloads every script manager under that mod's master
 * manager, while reloadValues and reloadDrops take no other argument. Any other word or argument
 * count ends in a usage error.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.api.GuffCoreAPI;
import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;
import com.teltavel.guffcore.drops.DropManager;
import com.teltavel.guffcore.value.CVManager;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;

/**
 * GuffCoreCommands
 * a guffcore specific command 
 *
 */
public class GuffCoreCommands extends CommandBase {

	@Override
	public String func_71517_b() 
	{
		return "guffcore";
	}
	
	public static String commands = "reloadScripts/reloadValues/reloadDrops";
	/**
	 * acommands keeps the order of commands: 0 is reloadScripts, 1 is reloadValues and 2 is
	 * reloadDrops. Reordering the string changes which branch each word reaches.
	 */
	public static String[] acommands = commands.split("/");

	@Override
	public String func_71518_a(ICommandSender sender) 
	{
		return "/guffcore <" +commands+"> [mod]";
	}

	@Override
	public List func_71514_a() 
	{
		return null;
	}
	
	private static final ChatComponentText RELOADED_SCRIPTS = new ChatComponentText("Reloaded scripts!");
	private static final ChatComponentText RELOADED_VALUES = new ChatComponentText("Reloaded values!");
	private static final ChatComponentText RELOADED_DROPS = new ChatComponentText("Reloaded drops!");

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) 
	{
		if (args.length == 0)
		{
			throw new WrongUsageException(func_71518_a(sender));
		}
		String command = args[0];
		if (!Arrays.asList(acommands).contains(command))
		{
			throw new WrongUsageException(func_71518_a(sender));
		}
		else if (command.equals(acommands[0]) && args.length == 2)
		{
			// Arguments are split on spaces, so underscores stand in for them: reloadScripts
			// My_Mod looks up the manager key "My Mod".
			String modName = args[1].replaceAll("_", " ");
			MasterManager<?> masterManager = MasterHandler.managers.get(modName);
			if (masterManager == null)
			{
				throw new WrongUsageException("That mod doesn't exist");
			}
			
			Set<String> keySet = masterManager.getManagers().keySet();
			for (String type : keySet) 
			{
				ScriptManager scriptManager = (ScriptManager) masterManager.getManagers().get(type);
				// Each manager reloads from source with the flag set to true, while the client
				// login path in the player tracker passes false.
				scriptManager.loadScriptsFromSource(true);
			}
			
			sender.func_145747_a(RELOADED_SCRIPTS);
		}
		else if (command.equals(acommands[1]) && args.length == 1)
		{
			CVManager.getInstance().load(true);
			sender.func_145747_a(RELOADED_VALUES);
		}
		else if (command.equals(acommands[2]) && args.length == 1)
		{
			// Drop listers run again after the drop tables reload, in the same order that postInit
			// uses.
			DropManager.getInstance().load();
			for (GuffCoreAPI.DropLister lister : GuffCoreAPI.dropListers)
			{
				lister.list();
			}
			sender.func_145747_a(RELOADED_DROPS);
		}
		else
		{
			throw new WrongUsageException(func_71518_a(sender));
		}
	}
	
	public int func_82362_a()
	{
		// The sender must hold permission level 2, which func_71519_b checks together with this
		// command's name.
		return 2;
	}
	
	public boolean func_71519_b(ICommandSender sender)
	{
		return sender.func_70003_b(func_82362_a(), func_71517_b());
	}
	
	@Override
	public List func_71516_a(ICommandSender sender, String[] str)
	{
		return super.func_71516_a(sender, str);
	}
	
	 public boolean func_82358_a(String[] args, int i)
	 {
		 return super.func_82358_a(args, i);
	 }
}
