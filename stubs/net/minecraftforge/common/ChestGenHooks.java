// Stand-in for Forge's ChestGenHooks (the host): only what this project calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.util.WeightedRandomChestContent;

/** Chest loot by category ("dungeonChest", ...); the stand-in starts every category empty. */
public class ChestGenHooks {
    private static final Map<String, ChestGenHooks> categories = new HashMap<String, ChestGenHooks>();

    private final List<WeightedRandomChestContent> contents = new ArrayList<WeightedRandomChestContent>();

    public static ChestGenHooks getInfo(String category) {
        ChestGenHooks info = categories.get(category);
        if (info == null)
            categories.put(category, info = new ChestGenHooks());
        return info;
    }

    public static void addItem(String category, WeightedRandomChestContent item) {
        getInfo(category).contents.add(item);
    }

    /** The category's own entries (not copies). */
    public WeightedRandomChestContent[] getItems(Random rnd) {
        return contents.toArray(new WeightedRandomChestContent[contents.size()]);
    }
}
