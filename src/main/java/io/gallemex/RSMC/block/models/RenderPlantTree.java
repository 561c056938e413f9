/*
 * Draws a tree as a bush model. The branches are tinted with the lumber material's colour, and the
 * leaf colour is read by reflection from a static Colors field named after that material. Disease
 * and death states override the leaf colour, as in the other plant renderers.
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

public class RenderPlantTree extends RenderPlant {

    private IModelCustom blockModel;
    private ResourceLocation branchTexture;
    private ResourceLocation leavesTexture;

    public RenderPlantTree() {
        blockModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/plants/bush.obj"));
        branchTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.branch.png");
        leavesTexture = new ResourceLocation("rsmc", "models/plants/textures/bush.leaves.png");
    }

    @Override
    public float getScale() {
        return 2;
    }

    @Override
    public void render(TileEntityPlant plant, double x, double y, double z) {
        // The plant type selects a lumber entry, and both the branch tint and the leaf field name
        // come from it.
        Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, plant.getPlantType());
        setColor(material.getMaterialColor());
        Minecraft.func_71410_x().field_71446_o.func_110577_a(branchTexture);
        blockModel.renderPart("branch");

        // The colour stays 0, which draws as black, if the reflective lookup below fails.
        int color = 0;

        try {
            // Builds the field name from the upper-cased material name, so a material named willow
            // would read COLOR_LEAVES_WILLOW. getInt(null) needs the field to be static. A missing
            // field prints a stack trace and keeps 0.
            color = Colors.class.getDeclaredField("COLOR_LEAVES_" + material.getName().toUpperCase()).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Disease is checked before death, and a healthy tree uses the reflected leaf colour.
        setColor(plant.isDiseased() ? Colors.COLOR_PLANT_DISEASED : plant.isDead() ? Colors.COLOR_PLANT_DEAD : color);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(leavesTexture);
        blockModel.renderPart("leaves");
    }

    /**
     * Turns a packed 0xRRGGBB int into glColor3f components by shifting out each byte and dividing
     * it by 255.
     */
    private void setColor(int color) {
        float r = (float)(color >> 16 & 255) / 255.0F;
        float g = (float)(color >> 8 & 255) / 255.0F;
        float b = (float)(color & 255) / 255.0F;
        GL11.glColor3f(r, g, b);
    }
}
