/*
 * Implements the server command "rsmcmod". A player uses it to change a tracked player's skill
 * experience or levels, hand out experience lamps, trim a held item, reload every script manager,
 * or write and load a new teleport spell script. func_71515_b checks that the sender is a player
 * and that the first argument is one of the names in acommands. It handles trim, reloadScripts and
 * teleport first and returns, while the four skill subcommands share one parse of player, skill
 * and amount. createTeleport builds the spell source as a list of lines, writes it into the spell
 * manager's directory and reloads that manager's scripts.
 */
package io.gallemex.RSMC;

import com.teltavel.guffcore.api.scripts.ScriptManager;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.TrimmableItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

public class RSMCCommand extends CommandBase
{
	/**
	 * Copied verbatim between quotes into each generated teleport script as its spellIcon value.
	 */
	private static final String teleportIcon =
			"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAAadEVYdFNvZnR3YXJlAFBhaW50Lk5FVCB2My41LjEwMPRyoQAAAI1JREFUOE+1kUsWgCAMA3s8j+fC+1YCBlOgrHTei5RPZqO5+zJH+Wr0TjMdSCGQicJGi3bFkFHSB5bHAtFzlWzL9bKNlZVkEpBQfFYwCXZl87OmzS8qmQRaJqPkXwFQyVgGQYD9TgKycuGj34hkErIqI12AUAJY0CLQMtIHBg9UROS8vmPCRsNCVmxxuwFvpiW67qm0ugAAAABJRU5ErkJggg==";
	
	/**
	 * Returns the command word "rsmcmod", which func_71519_b also passes to the permission check.
	 */
	public String func_71517_b()
	{
		return "rsmcmod";
	}
	
	/*
	 * Skill commands take the form: rsmcmod <addxp|addlevel|setlevel|explamp> [player] skill amount
	 * setlevel resets the skill's experience before applying the level.
	 */
	//The player name defaults to the sender when it is left out.
	
	
	public static String commands = "addxp/addlevel/setlevel/reloadScripts/explamp/trim/teleport";
	/**
	 * The split order fixes the indices: addxp 0, addlevel 1, setlevel 2, reloadScripts 3, explamp
	 * 4, trim 5, teleport 6. The explamp branch matches on acommands[4], so reordering commands
	 * changes which subcommand that branch handles.
	 */
	public static String[] acommands = commands.split("/");
	
	/**
	 * Builds the usage text from the same commands string, so it lists every subcommand; each
	 * WrongUsageException thrown here carries this text.
	 */
	public String func_71518_a(ICommandSender sender)
	{
		return "/rsmcmod <" + commands + "> [player] <skill> <amount>";
	}
	
	public List func_71514_a()
	{
		return null;
	}
	
	private static final ChatComponentText PLAYER_ONLY_COMMAND = new ChatComponentText("Player only command");
	private static final ChatComponentText PLAYER_NOT_FOUND = new ChatComponentText("Player not found");
	private static final ChatComponentText RELOADED_SCRIPTS = new ChatComponentText("Reloaded scripts!");
	private static final ChatComponentText SKILL_NOT_FOUND = new ChatComponentText("Skill not found");
	private static final ChatComponentText TRIMMABLE_NOT_FOUND = new ChatComponentText("You're not holding a trimmable item!");
	private static final ChatComponentText ITEM_TRIMMED = new ChatComponentText("The item has been trimmed!");
	
	/**
	 * Dispatches on args[0]. The check against acommands is case-sensitive, so only exact names
	 * reach the branches below, even though the skill branches later compare with
	 * equalsIgnoreCase.
	 */
	public void func_71515_b(ICommandSender sender, String[] args)
	{
		if (sender instanceof EntityPlayer)
		{
			EntityPlayer player = (EntityPlayer) sender;
			
			if (args.length < 1)
			{
				RSMC.logger.info("Don't print plz");
				throw new WrongUsageException(func_71518_a(sender), new Object[0]);
			}
			
			String which = args[0];
			
			if (!Arrays.asList(acommands).contains(which))
			{
				throw new WrongUsageException(func_71518_a(sender), new Object[0]);
			}
			
			if (which.equals("trim") && player != null)
			{
				ItemStack inHand = player.func_71045_bC();
				
				if (inHand != null && inHand.func_77973_b() instanceof TrimmableItem)
				{
					// Needs args[1] as the colour and args[2] as the trim name; fewer arguments
					// end in a usage error before anything is tagged.
					if (args.length < 3)
						throw new WrongUsageException(func_71518_a(sender), new Object[0]);
					String colorString = args[1];
					int color = 0;
					boolean flag = false;
					try
					{
						// A leading # means hexadecimal, otherwise decimal, and replace strips
						// every #. A string that fails to parse is reported to the sender and
						// leaves the item untouched, because flag stays false.
						if (colorString.startsWith("#"))
							color = Integer.parseInt( colorString.replace("#", ""), 16);
						else
							color = Integer.parseInt(colorString);
						
						// Takes the value modulo 16777216 to keep 24 colour bits, e.g. "#1FFFFFF"
						// parses to 33554431 and becomes 16777215, while "#FF8800" stays 16746496.
						color = color % (256 * 256 * 256);
						flag = true;
					}
					catch (Exception e)
					{
						sender.func_145747_a(new ChatComponentText(colorString + " is not a valid color!"));
					}
					
					if (flag)
					{
						// Underscores stand in for spaces because arguments are split on spaces,
						// so "Royal_Blue" is stored as "Royal Blue".
						String name = args[2].replace("_", " ");
						
						// All three values go into the "itemInfo" tag group of the held stack.
						TaggingUtility.setBoolean(inHand, "itemInfo", "trimmed", true);
						TaggingUtility.setInt(inHand, "itemInfo", "trimColor", color);
						TaggingUtility.setString(inHand, "itemInfo", "trimName", name);

						sender.func_145747_a(ITEM_TRIMMED);
					}
				}
				else
				{
					sender.func_145747_a(TRIMMABLE_NOT_FOUND);
				}
				
				return;
			}

			if (which.equals("reloadScripts"))
			{
				// Reloads each registered script manager, not only the spell manager.
				for (ScriptManager<?> manager : MasterManagerRSMC.getInstance().getManagers().values())
					manager.loadScriptsFromSource(true);
				sender.func_145747_a(RELOADED_SCRIPTS);
				return;
			}
			
			if (which.equals("teleport") && player != null)
			{
				createTeleport(player, args);
				
				return;
			}
			
			// Only addxp, addlevel, setlevel and explamp get this far.
			String playerName = null;
			String skillName = null;
			double amount = 0;
			
			Skill skill = null;
			// Three arguments mean the sender targets themselves, and four name the player in
			// args[1]. Any other count leaves the fields null and ends in the usage error below. A
			// non-numeric amount throws NumberFormatException from Double.valueOf.
			switch (args.length)
			{
				case 3:
					playerName = player.func_70005_c_();
					skillName = args[1];
					amount = Double.valueOf(args[2]);
					break;
				case 4:
					playerName = args[1];
					skillName = args[2];
					amount = Double.valueOf(args[3]);
					break;
			}
			
			// A zero amount is treated like missing input and also gives the usage error.
			if (playerName != null && skillName != null && amount != 0)
			{
				RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(playerName);
				
				if (rsmcPlayer == null)
				{
					sender.func_145747_a(PLAYER_NOT_FOUND);
					return;
				}
				
				// The name is turned into a SkillBase, which is then looked up in the target
				// player's own skill list; a null result is reported and nothing changes.
				skill = rsmcPlayer.getSkillList().getSkill(SkillBase.getSkillByName(skillName));
				
				if (skill == null)
				{
					sender.func_145747_a(SKILL_NOT_FOUND);
					return;
				}
				
				if (which.equalsIgnoreCase("addxp"))
				{
					String s = String.format("Giving %s %s %s xp", playerName, amount, skillName);
					
					sender.func_145747_a(new ChatComponentText(s));
					
					skill.addXP(amount);
				}
				
				else if (which.equalsIgnoreCase("addlevel"))
				{
					// Levels are floored, so 2.7 gives 2 and -1.5 gives -2.
					int levels = (int)Math.floor(amount);
					
					String s = String.format("Giving %s %d %s level(s)", playerName, levels, skillName);
					
					sender.func_145747_a(new ChatComponentText(s));
					
					skill.addLevels(levels, false);
				}
				
				else if (which.equalsIgnoreCase("setlevel"))
				{
					RSMC.logger.debug("isRemote: " + player.field_70170_p.field_72995_K);
					
					int level = (int)Math.floor(amount);
					
					String s = String.format("Set %s of %s to %d", skillName, playerName, level);
					sender.func_145747_a(new ChatComponentText(s));
					
					// Resets the skill and then adds level - 1 levels, so setlevel 10 adds 9
					// levels after the reset.
					skill.reset();
					skill.addLevels(level - 1, false);
				}
				
				else if (which.equalsIgnoreCase(acommands[4]))
				{
					// %f prints six decimals, so an amount of 50 reads "worth 50.000000".
					String s = String.format("Given %s exp lamp to %s worth %f", skillName, playerName, amount);
					sender.func_145747_a(new ChatComponentText(s));
					
					// The lamp stack carries the skill's name, its primary colour and the
					// experience amount under the "skillData" tag group. The stack goes to the
					// sender's entity whichever player was named.
					SkillBase base = SkillBase.getSkillByName(skillName);
					
					ItemStack stack = new ItemStack(ItemLibrary.itemExpLamp);
					
					TaggingUtility.setString(stack, "skillData", "skillName", skillName);
					TaggingUtility.setInt(stack, "skillData", "skillColor", base.getPrimaryColor());
					TaggingUtility.setDouble(stack, "skillData", "exp", amount);
					
					((EntityPlayer)sender).func_70099_a(stack, 0.0f);
				}
			}
			else
				throw new WrongUsageException(func_71518_a(sender), new Object[0]);
		}
		else
		{
			// Non-player senders such as the console get a message and nothing runs.
			sender.func_145747_a(PLAYER_ONLY_COMMAND);
		}
	}
	
	/**
	 * Returns 2, the level that func_71519_b asks the sender for.
	 */
	public int func_82362_a()
	{
		return 2;
	}
	
	/**
	 * Asks the sender whether it may use the command at level 2 under the name "rsmcmod".
	 */
	public boolean func_71519_b(ICommandSender sender)
	{
		return sender.func_70003_b(func_82362_a(), func_71517_b());
	}
	
	public List func_71516_a(ICommandSender sender, String[] args)
	{
		return super.func_71516_a(sender, args);
	}
	
	/**
	 * Reports false for every argument index.
	 */
	public boolean func_82358_a(String[] args, int index)
	{
		return false;
	}
	
	// Escapes text placed inside a double-quoted string in the generated script
	private static String escapeScriptString(String text)
	{
		// Backslashes are doubled first so the backslashes added in front of quotes are not
		// doubled again; a"b\c becomes a\"b\\c.
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. The separator appended to
	 * the base keeps a sibling such as "spells2" from matching the prefix "spells".
	 */
	private static boolean isWithinDir(File dir, File file) throws IOException
	{
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator))
			base += File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
	
	/**
	 * Writes a teleport spell that returns the caster to the sender's current block coordinates.
	 * Arguments: [1] spell and file name, [2] level requirement, [3] exp value, [4] spell delay,
	 * [5] global delay, [6] runes, [7] description. Number parsing errors throw before any file is
	 * touched.
	 */
	private void createTeleport(EntityPlayer player, String[] args)
	{
		int x, y, z;
		// Casting truncates toward zero, so an x of -3.7 is stored as -3.
		x = (int)player.field_70165_t;
		y = (int)player.field_70163_u;
		z = (int)player.field_70161_v;
		
		//spell
		List<String> fileStrings = new ArrayList<String>();
		
		fileStrings.add("importPackage(java.util);");
		fileStrings.add("importPackage(com.teltavel.guffcore.scripting);");
		fileStrings.add("");

		if (args.length < 8)
			throw new WrongUsageException(func_71518_a(player), new Object[0]);
		String name = args[1];
		// The name is escaped for the quoted script string but used unescaped for the file name
		// below.
		fileStrings.add("name = \"" + escapeScriptString(name) + "\";");
		
		fileStrings.add("levelReq = " + Integer.parseInt(args[2]) + ";");
		fileStrings.add("expValue = " + Double.parseDouble(args[3]) + ";");
		fileStrings.add("spellDelay = " + Long.parseLong(args[4]) + ";");
		fileStrings.add("globalDelay = " + Long.parseLong(args[5]) + ";");
		fileStrings.add("spellIcon = \"" + teleportIcon + "\";");
		
		fileStrings.add("");
		
		fileStrings.add("function getRunes(list) {");
		// Runes are comma-separated amount:data pairs, e.g. "3:5,1:2" adds two rune stacks, 3 with
		// data 5 and 1 with data 2. A pair without a colon is a usage error.
		String[] runeList = args[6].split(",");
		for (String runeData : runeList)
		{
			String[] split = runeData.split(":");
			if (split.length < 2)
				throw new WrongUsageException(func_71518_a(player), new Object[0]);
			int amt = Integer.parseInt(split[0]);
			int data = Integer.parseInt(split[1]);
			
			fileStrings.add("\tlist.add(ItemWrapper.getItemStack(\"RSMC:itemRune\"," + amt + ", " + data + "));");
		}
		fileStrings.add("}");
		
		fileStrings.add("function getDescription(list) {");
		// Description lines are colon-separated, with underscores as spaces, so "Go_home:Quickly"
		// gives the lines "Go home" and "Quickly".
		String[] desc = args[7].split(":");
		for (String s : desc)
		{
			fileStrings.add("\tlist.add(\"" + escapeScriptString(s.replace("_", " ")) + "\");");
		}
		fileStrings.add("}");
		
		fileStrings.add("function populateColorMap(map) {");
		fileStrings.add("\tmap.put(\"#FFFFFF\", 0.1);");
		fileStrings.add("\tmap.put(\"#00FFFF\", 0.2);");
		fileStrings.add("\tmap.put(\"#0000FF\", 0.7);");
		fileStrings.add("}");
		
		fileStrings.add("function onSpellCast(player, world, staff) {");
		fileStrings.add("\tworld.playSound(\"mob.endermen.portal\", player.getX(), player.getY(), player.getZ(), 10, 1);");
		// The coordinates are fixed into the script text when the spell is created.
		fileStrings.add(String.format("\tplayer.setLocation(%d, %d, %d);", x,y,z));
		fileStrings.add("\tworld.playSound(\"mob.endermen.portal\", player.getX(), player.getY(), player.getZ(), 10, 1);");
		fileStrings.add("}");
		
		// new File(dir, ".") canonicalizes to the spell directory itself, giving isWithinDir its
		// base. A name such as "../x" resolves outside it and is rejected with the usage error.
		File spellDir = new File(MasterManagerRSMC.getInstance().getSpellManager().getDir(), ".");
		File file = new File(MasterManagerRSMC.getInstance().getSpellManager().getDir(), name + ".js");
		
		try
		{
			if (!isWithinDir(spellDir, file))
				throw new WrongUsageException(func_71518_a(player), new Object[0]);
			
			file.createNewFile();
			
			// PrintWriter truncates an existing file, so a spell with the same name is
			// overwritten.
			PrintWriter writer = new PrintWriter(file);
			
			for (String s : fileStrings)
				writer.println(s);
			
			writer.close();
		}
		catch (IOException e)
		{
			// An I/O failure is only printed, and the reload below still runs.
			e.printStackTrace();
		}
		
		// Reloads the spell manager's scripts from source, as reloadScripts does for every
		// manager.
		MasterManagerRSMC.getInstance().getSpellManager().loadScriptsFromSource(true);
	}
}
