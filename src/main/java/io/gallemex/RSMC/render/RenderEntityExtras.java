package io.gallemex.RSMC.render;

import io.gallemex.RSMC.player.ExtendedPlayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumChatFormatting;

/**
 * The name tags that replace the vanilla ones: a player's name with their combat level, and over
 * an entity still on its pickpocket cooldown a red notice. Nothing is drawn beyond 64 blocks.
 */
public class RenderEntityExtras {
	public static final double MAX_DISTANCE = 64.0D;

	public static void renderExtras(EntityLivingBase entity, float partialTicks, EntityLivingBase camera, boolean showNoPickpocket) {
		if (camera == null || entity.func_70011_f(camera.field_70165_t, camera.field_70163_u, camera.field_70161_v) > MAX_DISTANCE)
			return;
		List<String> lines = getLines(entity, showNoPickpocket);
		if (lines.isEmpty())
			return;
		RenderUtils.startAboveHead(entity, partialTicks, camera, 0.5F);
		RenderUtils.drawCentredLines(lines);
		RenderUtils.end();
	}

	/** The tag's lines, top first. */
	public static List<String> getLines(EntityLivingBase entity, boolean showNoPickpocket) {
		List<String> lines = new ArrayList<String>();
		if (showNoPickpocket)
			lines.add(EnumChatFormatting.RED + "Can't pickpocket yet");
		if (entity instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) entity;
			lines.add(player.getDisplayName() + EnumChatFormatting.GOLD + " (level-" + ExtendedPlayer.get(player).getCombatLevel() + ")");
		}
		return lines;
	}
}
