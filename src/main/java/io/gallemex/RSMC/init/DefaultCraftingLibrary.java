/*
 * loadLibrary walks the LUMBER materials and registers vanilla-style wood recipes against the
 * mod's own blocks. It adds planks from either log block; sticks, stairs, slabs and fences from
 * planks; and charcoal from smelting either log. It reads BlockLibrary's blocks and its stair,
 * slab and fence maps, so it must run after BlockLibrary.loadLibrary.
 */
package io.gallemex.RSMC.init;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * Crafting-table and furnace recipes for the mod's wood and bars. The skill recipes (anvil,
 * smelter, chisel, fletching) live in their own managers.
 */
public class DefaultCraftingLibrary {
    public static void loadLibrary() {
        for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            String name = lumber.getName();
            ItemStack planks = BlockLibrary.blockPlanks.getBlock(name);
            // One log of either kind gives four planks of the same lumber.
            GameRegistry.addShapelessRecipe(BlockLibrary.blockPlanks.getBlock(name, 4), BlockLibrary.blockLog.getBlock(name));
            GameRegistry.addShapelessRecipe(BlockLibrary.blockPlanks.getBlock(name, 4), BlockLibrary.blockLogGenerated.getBlock(name));
            // Sticks come from two planks of any lumber, four at a time, as in vanilla.
            GameRegistry.addRecipe(new ItemStack(Items.field_151055_y, 4), "P", "P", 'P', planks);
            // The counts follow vanilla: six planks give four stairs, three planks give six slabs,
            // and four planks with two sticks give three fences.
            GameRegistry.addRecipe(new ItemStack(BlockLibrary.getStairs(name), 4), "P  ", "PP ", "PPP", 'P', planks);
            GameRegistry.addRecipe(new ItemStack(BlockLibrary.getSlab(name), 6), "PPP", 'P', planks);
            GameRegistry.addRecipe(new ItemStack(BlockLibrary.getFence(name), 3), "PSP", "PSP", 'P', planks, 'S', Items.field_151055_y);
            // Logs burn to charcoal, as vanilla logs do.
            GameRegistry.addSmelting(BlockLibrary.blockLog.getBlock(name), new ItemStack(Items.field_151044_h, 1, 1), 0.15F);
            // The 0.15 is the furnace experience for each log smelted.
            GameRegistry.addSmelting(BlockLibrary.blockLogGenerated.getBlock(name), new ItemStack(Items.field_151044_h, 1, 1), 0.15F);
        }
    }
}
