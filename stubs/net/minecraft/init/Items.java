// Stand-in for Minecraft 1.7.10's Items (the host): only what this project calls.
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameData;
import net.minecraft.item.Item;

/** The vanilla items the project names, registered as "minecraft:<name>" when this class loads. */
public class Items {
    /**
     * Each item is a plain Item, so food such as apples and bread cannot be eaten, unlike in the
     * game.
     */
    public static final Item field_151034_e = item("apple");
    public static final Item field_151033_d = item("flint_and_steel").func_77625_d(1).func_77656_e(64);
    public static final Item field_151044_h = item("coal").func_77627_a(true);
    public static final Item field_151039_o = tool("wooden_pickaxe", "pickaxe", 0, 59);
    public static final Item field_151050_s = tool("stone_pickaxe", "pickaxe", 1, 131);
    public static final Item field_151007_F = item("string");
    public static final Item field_151016_H = item("gunpowder");
    public static final Item field_151014_N = item("wheat_seeds");
    public static final Item field_151015_O = item("wheat");
    public static final Item field_151025_P = item("bread");
    public static final Item field_151133_ar = item("bucket").func_77625_d(16);
    public static final Item field_151122_aG = item("book");
    public static final Item field_151123_aH = item("slime_ball");
    public static final Item field_151127_ba = item("melon");
    public static final Item field_151078_bh = item("rotten_flesh");
    /**
     * Stacks to 64 here; the game's ender pearl stacks to 16.
     */
    public static final Item field_151079_bi = item("ender_pearl");
    public static final Item field_151073_bk = item("ghast_tear");
    public static final Item field_151061_bv = item("ender_eye");
    public static final Item field_151172_bF = item("carrot");
    public static final Item field_151174_bG = item("potato");

    public static final Item field_151042_j = item("iron_ingot");
    public static final Item field_151043_k = item("gold_ingot");
    public static final Item field_151045_i = item("diamond");
    public static final Item field_151040_l = tool("iron_sword", null, 0, 250);
    public static final Item field_151037_a = tool("iron_shovel", "shovel", 2, 250);
    public static final Item field_151035_b = tool("iron_pickaxe", "pickaxe", 2, 250);
    public static final Item field_151036_c = tool("iron_axe", "axe", 2, 250);
    public static final Item field_151049_t = tool("stone_axe", "axe", 1, 131);
    public static final Item field_151010_B = tool("golden_sword", null, 0, 32);
    public static final Item field_151055_y = item("stick");
    public static final Item field_151008_G = item("feather");
    /**
     * A plain Item, whose isValidArmor gives false, so no armor slot takes it, unlike the game's
     * armor.
     */
    public static final Item field_151028_Y = gear("iron_helmet", 165);
    public static final Item field_151030_Z = gear("iron_chestplate", 240);
    public static final Item field_151165_aa = gear("iron_leggings", 225);
    public static final Item field_151167_ab = gear("iron_boots", 195);
    public static final Item field_151171_ah = gear("golden_chestplate", 112);
    public static final Item field_151152_bP = item("fireworks");

    static {
        // named only by data files (drop tables, values)
        item("bone");
        item("dye").func_77627_a(true);
    }

    private static Item item(String name) {
        Item item = new Item().func_77655_b(name);
        GameData.getItemRegistry().add(-1, "minecraft:" + name, item);
        return item;
    }

    private static Item gear(String name, int maxDamage) {
        return item(name).func_77625_d(1).func_77656_e(maxDamage);
    }

    private static Item tool(String name, String toolClass, int harvestLevel, int maxDamage) {
        Item item = gear(name, maxDamage).func_77664_n();
        if (toolClass != null) item.setHarvestLevel(toolClass, harvestLevel);
        return item;
    }
}
