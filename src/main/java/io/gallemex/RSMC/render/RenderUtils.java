package io.gallemex.RSMC.render;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

/** Drawing helpers shared by the screens, the HUD and the in-world extras. */
public class RenderUtils {
	private static final RenderItem itemRender = new RenderItem();

	/** Text with a shadow at x, y (screen pixels), drawn at the given scale. */
	public static void drawScaledText(float scale, String text, int x, int y, int color) {
		GL11.glPushMatrix();
		GL11.glScalef(scale, scale, 1.0F);
		Minecraft.func_71410_x().field_71466_p.func_78261_a(text, Math.round(x / scale), Math.round(y / scale), color);
		GL11.glPopMatrix();
	}

	/** A 16x16 item icon at x, y; with showCount, the stack size is drawn over it when above one. */
	public static void drawItemStack(ItemStack stack, int x, int y, boolean showCount) {
		if (stack == null)
			return;
		Minecraft mc = Minecraft.func_71410_x();
		itemRender.func_82406_b(mc.field_71466_p, mc.func_110434_K(), stack, x, y);
		if (showCount)
			itemRender.func_94148_a(mc.field_71466_p, mc.func_110434_K(), stack, x, y, stack.field_77994_a > 1 ? "" + stack.field_77994_a : null);
	}

	/** Moves the GL origin to just above the entity's head, facing the camera, scaled to text pixels. */
	public static void startAboveHead(Entity entity, float partialTicks, Entity camera, float lift) {
		GL11.glPushMatrix();
		GL11.glTranslatef((float) (interpolate(entity.field_70142_S, entity.field_70165_t, partialTicks) - interpolate(camera.field_70142_S, camera.field_70165_t, partialTicks)),
				(float) (interpolate(entity.field_70137_T, entity.field_70163_u, partialTicks) - interpolate(camera.field_70137_T, camera.field_70163_u, partialTicks)) + entity.field_70131_O + lift,
				(float) (interpolate(entity.field_70136_U, entity.field_70161_v, partialTicks) - interpolate(camera.field_70136_U, camera.field_70161_v, partialTicks)));
		GL11.glRotatef(-camera.field_70177_z, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(camera.field_70125_A, 1.0F, 0.0F, 0.0F);
		GL11.glScalef(-0.025F, -0.025F, 0.025F);
		GL11.glDisable(GL11.GL_LIGHTING);
	}

	public static void end() {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
	}

	/** Lines centred on x 0, the last one ending at y 0, each over a translucent box. */
	public static void drawCentredLines(List<String> lines) {
		FontRenderer font = Minecraft.func_71410_x().field_71466_p;
		int y = -10 * lines.size();
		for (String line : lines) {
			int half = font.func_78256_a(line) / 2;
			Gui.func_73734_a(-half - 1, y - 1, half + 1, y + 8, 0x40000000);
			font.func_78276_b(line, -half, y, 0xFFFFFF);
			y += 10;
		}
	}

	private static double interpolate(double last, double now, float partialTicks) {
		return last + (now - last) * partialTicks;
	}
}
