/*
 * Controls how fast a player breaks blocks. A construction block that has a stored owner can be
 * broken only by that owner, and only when the player's construction level meets the block's
 * requirement. For a mod tool, the tool's skill requirement must also be met, and the speed is
 * replaced with a level-based efficiency. Any failed check cancels the event and queues or sends a
 * chat message.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.item.ItemToolBase;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.ConstructionRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.event.entity.player.PlayerEvent;

@SuppressWarnings("unused")
public class PlayerEfficiencyHandler extends RSMCEventHandler {
	private static final ChatComponentText NOT_YOURS = new ChatComponentText("That isn't yours to destroy!");

	@SubscribeEvent
	public void getPlayerBreakSpeed(PlayerEvent.BreakSpeed event) {
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(event.entityPlayer);
		SkillList skillList = rsmcPlayer.getSkillList();
		ItemStack heldItem = event.entityPlayer.func_70694_bm();

		// A non-null entry marks the block as a construction block with a level requirement.
		ConstructionRegistry.ConstructionData data = ConstructionRegistry.getData(event.block, event.metadata);
		if (data != null) {
			// A stored compound with a player name at this position means someone owns the block;
			// any other player is refused.
			NBTTagCompound nbt = WorldDataManager.getCompoundAt(event.x, event.y, event.z, false);
			if (nbt != null) {
				String player = nbt.func_74779_i("player");
				if (!event.entityPlayer.func_70005_c_().equals(player)) {
					long now = System.currentTimeMillis();
					long lastAttempt = event.entityPlayer.getEntityData().func_74763_f("LastDestroyAttempt");
					// The warning is sent only on the server and at most once per 4000 ms. For
					// example, after a warning at 10000 the next one can come only after 14000,
					// but every attempt is still cancelled.
					if (!event.entityPlayer.field_70170_p.field_72995_K && (now > lastAttempt + 4000)) {
						event.entityPlayer.func_145747_a(NOT_YOURS);
						event.entityPlayer.getEntityData().func_74772_a("LastDestroyAttempt", now);
					}
					event.setCanceled(true);
					return;
				}
			}

			int reqConLvl = ConstructionRegistry.getData(event.block, event.metadata).getLevel();
			int playerConLevel = skillList.getSkill(SkillBase.construction).getEffectiveLevel();

			if (playerConLevel < reqConLvl) {
				skillList.getSkill(SkillBase.construction).queueTooLowSkillChatMessage(reqConLvl);
				event.setCanceled(true);
				return;
			}
		}

		// This runs only if the construction checks passed, so a held tool can't get around them.
		if (heldItem != null && heldItem.func_77973_b() instanceof ItemToolBase) {
			ItemToolBase tool = (ItemToolBase) heldItem.func_77973_b();

			//Check to ensure we can actually break the block.
			if (!tool.playerHasSkillReqs(event.block, heldItem, rsmcPlayer)) {
				rsmcPlayer.getSkillList().getSkill(tool.skill).queueTooLowSkillChatMessage(tool.skillLevelReq);
				event.setCanceled(true);
				return;
			}

			//Up the efficiency of the tool, based on the user's level.
			if (tool.isEffective(heldItem, event.block)) {
				// The efficiency is applied only when the tool suits the block; otherwise the
				// original speed is kept.
				event.newSpeed = tool.getPlayerEfficiency(rsmcPlayer, event.originalSpeed);
			}
		}
	}
}
