package io.gallemex.RSMC.item.models;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

/**
 * Draws an item as the OBJ model rsmc:models/<name>.obj with the texture
 * rsmc:models/textures/<name>.png. Each named part is drawn in the item's colour for the render
 * pass of the same index (part 0 in pass 0's colour and so on); a model without part names is drawn
 * whole in pass 0's colour. Subclasses place the model per render type.
 */
public class ItemModelRenderer implements IItemRenderer {

	private final IModelCustom model;
	private final ResourceLocation texture;
	private final String[] parts;

	public ItemModelRenderer(String name, String... parts) {
		this.model = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/" + name + ".obj"));
		this.texture = new ResourceLocation("rsmc", "models/textures/" + name + ".png");
		this.parts = parts;
	}

	/** x, y, z offset for the render type. */
	public float[] getTranslate(ItemStack item, IItemRenderer.ItemRenderType type) {
		return new float[] {0f, 0f, 0f};
	}

	/** x, y, z scale for the render type. */
	public float[] getScale(ItemStack item, IItemRenderer.ItemRenderType type) {
		return new float[] {1f, 1f, 1f};
	}

	/** Degrees about the x, y and z axes, applied in that order. */
	public float[] getRotate(ItemStack item, IItemRenderer.ItemRenderType type) {
		return new float[] {0f, 0f, 0f};
	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		// Dropped items keep the host's spinning and bobbing.
		return type == ItemRenderType.ENTITY;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		float[] translate = getTranslate(item, type);
		float[] rotate = getRotate(item, type);
		float[] scale = getScale(item, type);

		GL11.glPushMatrix();
		GL11.glTranslatef(translate[0], translate[1], translate[2]);
		GL11.glRotatef(rotate[0], 1f, 0f, 0f);
		GL11.glRotatef(rotate[1], 0f, 1f, 0f);
		GL11.glRotatef(rotate[2], 0f, 0f, 1f);
		GL11.glScalef(scale[0], scale[1], scale[2]);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);

		if (parts.length == 0) {
			setColor(item.func_77973_b().func_82790_a(item, 0));
			model.renderAll();
		}
		for (int i = 0; i < parts.length; i++) {
			setColor(item.func_77973_b().func_82790_a(item, i));
			model.renderPart(parts[i]);
		}
		GL11.glColor3f(1f, 1f, 1f);
		GL11.glPopMatrix();
	}

	private static void setColor(int color) {
		GL11.glColor3f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f);
	}
}
