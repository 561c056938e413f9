package io.gallemex.RSMC.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.EntityLivingBase;

/**
 * A health bar floating over a recently hurt entity: green over red, as wide as the share of
 * health left, with "health/max" above it. The camera's own health is on the HUD instead.
 */
public class RenderHealthBar {
	public static final int WIDTH = 40;

	public static void renderHealthBar(EntityLivingBase entity, float partialTicks, EntityLivingBase camera) {
		if (entity == camera || camera == null)
			return;
		int health = (int) Math.ceil(entity.func_110143_aJ());
		int max = (int) Math.ceil(entity.func_110138_aP());
		String text = health + "/" + max;
		FontRenderer font = Minecraft.func_71410_x().field_71466_p;

		RenderUtils.startAboveHead(entity, partialTicks, camera, 0.8F);
		int half = WIDTH / 2;
		Gui.func_73734_a(-half - 1, -1, half + 1, 5, 0xFF000000);
		Gui.func_73734_a(-half, 0, half, 4, 0xFFFF0000);
		Gui.func_73734_a(-half, 0, -half + getFilledWidth(health, max), 4, 0xFF00FF00);
		font.func_78276_b(text, -font.func_78256_a(text) / 2, -10, 0xFFFFFF);
		RenderUtils.end();
	}

	/** Pixels of the green part: 10 of 20 health gives 20 of 40. */
	public static int getFilledWidth(int health, int max) {
		return max <= 0 ? 0 : Math.max(0, Math.min(WIDTH, WIDTH * health / max));
	}
}
