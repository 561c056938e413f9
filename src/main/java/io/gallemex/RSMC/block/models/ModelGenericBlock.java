/*
 * Renders an OBJ model with a single texture at a tile entity's position. The model is tinted by
 * the colour its block reports for the tile's metadata, and RSMC tiles also get their own rotation
 * and scale.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityRSMC;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class ModelGenericBlock extends ModelBase {

    private IModelCustom blockModel;
    public ResourceLocation modelTexture;

    public ModelGenericBlock(String modelName, String textureName) {
        blockModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/" + modelName + ".obj"));
        modelTexture = new ResourceLocation("rsmc", "models/textures/" + textureName + ".png");
    }

    public void render() {
        blockModel.renderAll();
    }

    /**
     * The model is centred on the block in x and z, with its base at the block's lower face.
     */
    public void render(TileEntity block, double x, double y, double z) {
        GL11.glPushMatrix();

        GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
        // Other tile entities are drawn unrotated and unscaled.
        if (block instanceof TileEntityRSMC) {
            TileEntityRSMC tile = (TileEntityRSMC) block;
            GL11.glRotatef(tile.getRotation(), 0.0f, 1.0f, 0.0f);
            GL11.glScalef(tile.getScale(0), tile.getScale(1), tile.getScale(2));
        }

        int color = block.func_145838_q().func_149741_i(block.func_145832_p());
        // Unpacks a 0xRRGGBB colour into 0 to 1 floats. For example, 0xFF8000 gives r 1.0, g about
        // 0.502 and b 0.
        float r = (float)(color >> 16 & 255) / 255.0F;
        float g = (float)(color >> 8 & 255) / 255.0F;
        float b = (float)(color & 255) / 255.0F;
        GL11.glColor3f(r, g, b);

        Minecraft.func_71410_x().field_71446_o.func_110577_a(modelTexture);
        this.render();
        GL11.glPopMatrix();
    }
}
