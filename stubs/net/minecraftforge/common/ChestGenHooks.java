// Stand-in for Forge's ChestGenHooks (the host): only what this project calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.WeightedRandomChestContent;

/**
 * Chest loot by category ("dungeonChest", ...). The categories start with the game's entries for
 * the vanilla items RSMC replaces (item, min, max, weight); the rest of the vanilla loot is left out.
 */
public class ChestGenHooks {
    private static final Map<String, ChestGenHooks> categories = new HashMap<String, ChestGenHooks>();

    static {
        Item iron = Items.field_151042_j, gold = Items.field_151043_k, diamond = Items.field_151045_i, apple = Items.field_151034_e;
        Item[] ironGear = {Items.field_151035_b, Items.field_151040_l, Items.field_151030_Z, Items.field_151028_Y, Items.field_151165_aa, Items.field_151167_ab};
        add("mineshaftCorridor", iron, 1, 5, 10, gold, 1, 3, 5, diamond, 1, 2, 3, Items.field_151035_b, 1, 1, 1);
        add("pyramidDesertyChest", diamond, 1, 3, 3, iron, 1, 5, 10, gold, 2, 7, 15);
        add("pyramidJungleChest", diamond, 1, 3, 3, iron, 1, 5, 10, gold, 2, 7, 15);
        add("strongholdCorridor", diamond, 1, 3, 3, iron, 1, 5, 10, gold, 1, 3, 5, apple, 1, 3, 15);
        add("strongholdCrossing", iron, 1, 5, 10, gold, 1, 3, 5, apple, 1, 3, 15, Items.field_151035_b, 1, 1, 1);
        add("villageBlacksmith", diamond, 1, 3, 3, iron, 1, 5, 10, gold, 1, 3, 5, apple, 1, 3, 15,
                Item.func_150898_a(Blocks.field_150345_g), 3, 7, 5);
        for (Item gear : ironGear) {
            add("strongholdCorridor", gear, 1, 1, 5);
            add("villageBlacksmith", gear, 1, 1, 5);
        }
        add("bonusChest", Items.field_151049_t, 1, 1, 3, Items.field_151050_s, 1, 1, 3, apple, 2, 3, 5);
        add("dungeonChest", iron, 1, 4, 10);
    }

    private final List<WeightedRandomChestContent> contents = new ArrayList<WeightedRandomChestContent>();

    private static void add(String category, Object... entries) {
        for (int i = 0; i < entries.length; i += 4)
            addItem(category, new WeightedRandomChestContent(new ItemStack((Item) entries[i]), (Integer) entries[i + 1], (Integer) entries[i + 2], (Integer) entries[i + 3]));
    }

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
        // This stub ignores rnd, unlike Forge, which passes each entry through its item's
        // chest-loot hook and leaves out entries that hook turns into null.
        return contents.toArray(new WeightedRandomChestContent[contents.size()]);
    }
}
