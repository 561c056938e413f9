/*
 * Greets players flagged as new on login. It sets up their stats and bank, heals them to full
 * health, and, when the config allows, gives one of each starter item with a notice before the
 * closing message.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.event.RSMCPlayerLoginEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.util.Config;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

@SuppressWarnings("unused")
public class RSMCPlayerLoginHandler extends RSMCEventHandler {

	private static final ChatComponentText STARTER_ITEMS = new ChatComponentText("You have been given some starter items to help you along your quest.");
	private static final ChatComponentText GOOD_LUCK = new ChatComponentText("Good luck! -The RSMC Dev Team");

	@SubscribeEvent
	public void handleNewPlayerLoginEvent(RSMCPlayerLoginEvent event) {
		if (event.isNewPlayer) {
			newPlayerLogin(event.getRSMCPlayer());
		}
	}

	private void newPlayerLogin(RSMCPlayer rsmcPlayer) {
		EntityPlayer player = rsmcPlayer.getThePlayer();

		// Stats are overridden before the heal, so the heal can use the new maximum health.
		rsmcPlayer.overrideStats(); //override the stats.
		rsmcPlayer.createBank(); //create the player's bank.
		player.func_70606_j(player.func_110138_aP());

		player.func_145747_a(new ChatComponentText("Welcome to the wonderful world of RSMC, " + player.func_70005_c_() + "."));
		if (Config.starterItems) {
			player.func_145747_a(STARTER_ITEMS);
			for (Item item : ItemLibrary.getStarterItems()) {
				// The return value is ignored, so a starter item that doesn't fit in the inventory
				// is not given.
				player.field_71071_by.func_70441_a(new ItemStack(item));
			}
		}
		player.func_145747_a(GOOD_LUCK);
	}
}
