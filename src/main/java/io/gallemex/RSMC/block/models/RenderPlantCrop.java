/*
 * Draws a crop plant as a bush model in two parts. The branches are tinted a fixed colour and the
 * leaves take the crop material's colour unless the plant is diseased or dead. Textures are bound
 * before each part so that each part uses its own.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderPlantCrop extends RenderPlant {

    private IModelCustom blockModel;
    private ResourceLocation branchTexture;
    private ResourceLocation leavesTexture;

    public RenderPlantCrop() {
        blockModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/plants/bush.obj"));
        branchTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.branch.png");
        leavesTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.leaves.png");
    }

    @Override
    public float getScale() {
        // Reports a scale of 2 to the RenderPlant base.
        return 2;
    }

    @Override
    public void render(TileEntityPlant plant, double x, double y, double z) {
        setColor(Colors.COLOR_RANARR);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(branchTexture);
        blockModel.renderPart("branch");

        // The crop entry is looked up by the plant's type within the crop material category.
        Material material = MaterialRegistry.getEntry(EnumMaterial.CROP, plant.getPlantType());

        // Diseased takes priority over dead, and only a healthy plant shows the material colour.
        setColor(plant.isDiseased() ? Colors.COLOR_PLANT_DISEASED : plant.isDead() ? Colors.COLOR_PLANT_DEAD : material.getMaterialColor());
        Minecraft.func_71410_x().field_71446_o.func_110577_a(leavesTexture);
        blockModel.renderPart("leaves");
    }

    /**
     * Splits a packed 0xRRGGBB int into red, green and blue floats and sets it as the current GL
     * colour for the next part drawn.
     */
    private void setColor(int color) {
        float r = (float)(color >> 16 & 255) / 255.0F;
        float g = (float)(color >> 8 & 255) / 255.0F;
        float b = (float)(color & 255) / 255.0F;
        GL11.glColor3f(r, g, b);
    }
}
