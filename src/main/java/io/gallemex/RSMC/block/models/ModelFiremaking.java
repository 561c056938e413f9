/*
 * Draws a burning log pile with an OBJ fire model, picking end and bark textures by the tile's
 * metadata and using the remaining burn time to tint the model and to set how often flame and
 * smoke particles spawn. The constructor builds one texture pair per lumber material, in the order
 * the material registry returns them, so metadata works as an index into that list. The
 * tile-entity render method sets up the transform, spawns particles, sets the tint and then calls
 * the metadata render.
 */
package io.gallemex.RSMC.block.models;

import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class ModelFiremaking extends ModelBase {

    private IModelCustom blockModel;
    /**
     * Parallel arrays: index i holds the end and bark textures of the i-th lumber material.
     */
    public ResourceLocation[] tops;
    public ResourceLocation[] sides;

    public ModelFiremaking() {
        blockModel = AdvancedModelLoader.loadModel(new ResourceLocation("rsmc", "models/fire.obj"));
        List<Material> lumbers = MaterialRegistry.getEntries(EnumMaterial.LUMBER);
        tops = new ResourceLocation[lumbers.size()];
        sides = new ResourceLocation[lumbers.size()];

        for (int i = 0; i < lumbers.size(); i++) {
            tops[i] = new ResourceLocation("rsmc", "textures/blocks/top_" + lumbers.get(i).getName() + ".png");
            sides[i] = new ResourceLocation("rsmc", "textures/blocks/side_" + lumbers.get(i).getName() + ".png");
        }
    }

    /**
     * The metadata must be below the number of lumber materials, or the array lookup throws.
     */
    public void render(int meta) {
    	Minecraft.func_71410_x().func_110434_K().func_110577_a(tops[meta]);
    	blockModel.renderPart("Fire_Ends");
        Minecraft.func_71410_x().func_110434_K().func_110577_a(sides[meta]);
    	blockModel.renderPart("Fire_Bark");
    }

    public void render(TileEntityFiremaking block, double x, double y, double z) {
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
        GL11.glScalef(0.3f, 0.3f, 0.3f);
        GL11.glRotatef(block.rotation, 0.0f, 1.0f, 0.0f);
		
		int burnTimeRemaining = block.remainingBurnTime;
		int totalBurnTime = block.defaultBurnTime;
		// Fraction of burn time left, capped at 1. For example, 300 of 1200 ticks left gives 0.25.
		float timeFraction = Math.min((float) burnTimeRemaining / totalBurnTime, 1f); // maximum of 1
		
    	if(block.isBurning()) {
            double chanceToFlame = timeFraction;
            // This value is the inverse of the fraction, so smoke gets more likely as the fire
            // burns down. At 0.25 it is about 4, and since nextDouble() * 2 is always below 2,
            // smoke spawns on every call.
            double chanceToSmoke = 1 / (timeFraction + 1e-5); // add small error to avoid divide by zero

        	Random r = block.func_145831_w().field_73012_v;
	    	// The body runs once per render call, so at most one flame and one smoke particle
	    	// spawn per frame.
	    	for(int i = 0; i < 1; i++) {
	    		// A flame spawns with probability fraction / 2. A fresh fire at 1.0 gets 0.5, and
	    		// at 0.25 it drops to 0.125.
	    		if(r.nextDouble() * 2 <= chanceToFlame) {
	    			// Offset up to a third of a block either way, with the sign picked by
	    			// nextInt(2).
	    			double randX = (r.nextDouble() / 3 * (2 * r.nextInt(2) - 1));
	    			double randZ = (r.nextDouble() / 3 * (2 * r.nextInt(2) - 1));
	    			block.func_145831_w().func_72869_a("flame", 
	                        block.field_145851_c + 0.5 + randX,
	                        block.field_145848_d + 0.2, 
	                        block.field_145849_e + 0.5 + randZ,
	                        0.0D, 0.05D, 0.0D);
	    		}
	    		if(r.nextDouble() * 2 <= chanceToSmoke) {
	    			double randX = (r.nextDouble() / 10 * (2 * r.nextInt(2) - 1));
	    			double randZ = (r.nextDouble() / 10 * (2 * r.nextInt(2) - 1));
	                block.func_145831_w().func_72869_a("smoke", 
	                        block.field_145851_c + 0.5 + randX, 
	                        block.field_145848_d + 0.3, 
	                        block.field_145849_e + 0.5 + randZ,
	                        0.0D, 0.025D, 0.0D);
	            }
	        }
    	}
    	
    	// The tint darkens as the fire burns: full brightness at a fraction of 1, black at 0. It
    	// is skipped when the total burn time is not positive.
    	if(totalBurnTime > 0) {
            float blackness = timeFraction;
            GL11.glColor3f(blackness, blackness, blackness);
    	}
        
        this.render(block.metadata);
        GL11.glPopMatrix();
    }
}
