/*
 * Gives the mod's materials their ore dictionary names. Each category in MaterialRegistry gets its
 * own loop. The loop looks up the matching block or item by the material's name in BlockLibrary or
 * ItemLibrary and registers it under a prefix plus the capitalized name. Those libraries are read
 * here, so their blocks and items need to exist before this runs.
 */
package io.gallemex.RSMC.init;

import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Ore dictionary names for the mod's logs, planks, saplings, leaves, ores, bars and gems, so
 * other mods' recipes take them.
 */
public class OreDictionaryLibrary {
    public static void loadLibrary() {
        for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            String name = lumber.getName();
            OreDictionary.registerOre("logWood", BlockLibrary.blockLog.getBlock(name));
            // Both log blocks share logWood, so a recipe asking for logWood takes either.
            OreDictionary.registerOre("logWood", BlockLibrary.blockLogGenerated.getBlock(name));
            OreDictionary.registerOre("plankWood", BlockLibrary.blockPlanks.getBlock(name));
            OreDictionary.registerOre("treeSapling", BlockLibrary.blockSapling.getBlock(name));
            OreDictionary.registerOre("treeLeaves", BlockLibrary.blockLeaves.getBlock(name));
        }
        // WordUtils.capitalize raises only the first letter of each word, so an ore named tin
        // becomes oreTin.
        for (Material ore : MaterialRegistry.getEntries(EnumMaterial.ORE))
            OreDictionary.registerOre("ore" + WordUtils.capitalize(ore.getName()), BlockLibrary.blockOre.getBlock(ore.getName()));
        for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            // Capitalized once for both names; the raw name is still used for the lookups.
            String name = WordUtils.capitalize(metal.getName());
            OreDictionary.registerOre("ingot" + name, ItemLibrary.itemBar.getItem(metal.getName()));
            OreDictionary.registerOre("block" + name, BlockLibrary.blockStorageMetal.getBlock(metal.getName()));
        }
        for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM))
            OreDictionary.registerOre("gem" + WordUtils.capitalize(gem.getName()), ItemLibrary.itemGem.getItem(gem.getName()));
        for (Material crop : MaterialRegistry.getEntries(EnumMaterial.CROP))
            OreDictionary.registerOre("crop" + WordUtils.capitalize(crop.getName()), ItemLibrary.itemCrop.getItem(crop.getName()));
    }
}
