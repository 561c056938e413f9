package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityPlant;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.GL11;

/**
 * Draws a plant tile as a model standing in the middle of its block, turned by the tile's
 * rotation and sized by the renderer's scale times the tile's growth scale, mirrored by its flips.
 * Subclasses draw the model itself around the origin.
 */
public abstract class RenderPlant extends TileEntitySpecialRenderer {

	/** The model's size at full growth, in blocks. */
	public abstract float getScale();

	public abstract void render(TileEntityPlant plant, double x, double y, double z);

	@Override
	public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
		if (!(tile instanceof TileEntityPlant))
			return;
		TileEntityPlant plant = (TileEntityPlant) tile;
		float scale = getScale();

		GL11.glPushMatrix();
		GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
		GL11.glRotatef(plant.getRotation(), 0.0F, 1.0F, 0.0F);
		GL11.glScalef(scale * plant.getScale(0) * plant.flipX, scale * plant.getScale(1), scale * plant.getScale(2) * plant.flipZ);
		render(plant, x, y, z);
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
	}
}
