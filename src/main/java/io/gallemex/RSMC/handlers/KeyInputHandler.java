/*
 * Handles client key presses. The skills key opens the skills screen and tells the server. The two
 * ability keys toggle the player's ability flags locally and send the same toggle to the server,
 * so both sides flip together.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.gui.GuiSkills;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.AbilityToggleMessage;
import io.gallemex.RSMC.network.messages.server.OpenSkillsMessage;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;

public class KeyInputHandler extends RSMCEventHandler {

	@SubscribeEvent
	public void keyPressed(InputEvent.KeyInputEvent event) {
		Minecraft minecraft = Minecraft.func_71410_x();
		EntityClientPlayerMP player = minecraft.field_71439_g;
		
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);

		if (KeyBindings.skills.func_151468_f()) {
			// The screen opens only while this client flag is set; a press with it clear is
			// dropped.
			if (minecraft.field_71415_G) {
				minecraft.func_147108_a(new GuiSkills(minecraft.field_71441_e, player));
				PacketDispatcher.sendToServer(new OpenSkillsMessage());
			}
		}
		// Toggles only when the key state and the current primary-ability flag disagree, so the
		// flag follows the key.
		if (KeyBindings.primaryAbility.func_151470_d() != rsmcPlayer.isUsingPrimaryAbility()) {
			rsmcPlayer.toggleAbilityEnabled(true);
			PacketDispatcher.sendToServer(new AbilityToggleMessage(true));
		}
		// Each press of the secondary key flips the secondary ability once.
		if (KeyBindings.secondaryAbility.func_151468_f()) {
			rsmcPlayer.toggleAbilityEnabled(false);
			PacketDispatcher.sendToServer(new AbilityToggleMessage(false));
		}
	}
}
