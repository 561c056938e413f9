/*
 * loadLibrary registers the materials group by group through MaterialRegistry. It then builds one
 * WorldGenTreeBase for each LUMBER and FRUIT name, which getTreeGenerator serves. Most entries go
 * through add, which passes level, experience, mass, colour, harvest level, hardness and weight
 * straight to Material. The essence, coal and gem ores and the magic lumber are anonymous
 * subclasses that override their drops or display ticks instead. Inserting or reordering an entry
 * within a group shifts the metadata of every later subtype in that group.
 */
package io.gallemex.RSMC.init;

import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Every material of the mod, registered in the order that gives each its metadata: blocks and
 * items index their subtypes by a material's place in its list. Runs before blocks and items.
 */
public class MaterialLibrary {
    /**
     * Keyed by the bare name, so a FRUIT name equal to a LUMBER name would replace that lumber's
     * generator. None of the names registered here collide.
     */
    private static final Map<String, WorldGenTreeBase> treeGenerators = new HashMap<String, WorldGenTreeBase>();

    public static void loadLibrary() {
        loadOres();
        loadMetals();
        loadGems();
        loadLumber();
        loadRunes();
        loadHerbs();
        loadBushes();
        loadCrops();
        loadFruit();

        // Runs after every group is registered, so both lists are complete. getTreeGenerator
        // returns null for any other name, such as an ore.
        for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER))
            treeGenerators.put(lumber.getName(), new WorldGenTreeBase(EnumMaterial.LUMBER, lumber.getName()));
        for (Material fruit : MaterialRegistry.getEntries(EnumMaterial.FRUIT))
            treeGenerators.put(fruit.getName(), new WorldGenTreeBase(EnumMaterial.FRUIT, fruit.getName()));
    }

    /** The generator that grows the tree of a LUMBER or FRUIT material. */
    public static WorldGenTreeBase getTreeGenerator(String name) {
        return treeGenerators.get(name);
    }

    /**
     * Covers the plain case of a Material with no overrides; the arguments pass through in the
     * same order.
     */
    private static void add(EnumMaterial type, String name, int level, double exp, double mass, int color, int harvest, float hardness, float weight) {
        MaterialRegistry.register(type, new Material(name, level, exp, mass, color, harvest, hardness, weight));
    }

    // This order is also the order of Config's ore timers (TileEntityEmptyOre).
    private static void loadOres() {
        // Essence sets dropOverride to true, and its getDrops returns a single essence item
        // whatever the fortune or meta.
        MaterialRegistry.register(EnumMaterial.ORE, new Material("essence", 1, 5, 1.5, 0xD8D0E8, 0, 3.0F, 1) {
            @Override
            public boolean dropOverride() {
                return true;
            }

            @Override
            public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
                ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
                drops.add(new ItemStack(ItemLibrary.itemEssence));
                return drops;
            }
        });
        // Copper and tin take indexes 1 and 2, after essence, with the same level, experience and
        // harvest level 0.
        add(EnumMaterial.ORE, "copper", 1, 17.5, 2.2, 0xC87533, 0, 3.0F, 1);
        add(EnumMaterial.ORE, "tin", 1, 17.5, 2.2, 0xB8B8B8, 0, 3.0F, 1);
        // Levels never fall along the ore list. Harvest level is 1 for iron, silver and coal, then
        // climbs to 6 for dragonite.
        add(EnumMaterial.ORE, "iron", 15, 35, 2.2, 0x9A6B50, 1, 4.0F, 1);
        add(EnumMaterial.ORE, "silver", 20, 40, 2.2, 0xD0D4DC, 1, 4.0F, 1);
        // Coal drops one vanilla coal item rather than its ore block.
        MaterialRegistry.register(EnumMaterial.ORE, new Material("coal", 30, 50, 2.0, 0x202020, 1, 4.0F, 1) {
            @Override
            public boolean dropOverride() {
                return true;
            }

            @Override
            public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
                ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
                drops.add(new ItemStack(Items.field_151044_h));
                return drops;
            }
        });
        add(EnumMaterial.ORE, "gold", 40, 65, 2.2, 0xE8C030, 2, 5.0F, 1);
        // The gem rock shares gold's level, experience and harvest level but has a mass of 1.0.
        MaterialRegistry.register(EnumMaterial.ORE, new Material("gem", 40, 65, 1.0, 0x60C0A0, 2, 5.0F, 1) {
            @Override
            public boolean dropOverride() {
                return true;
            }

            // A gem rock gives one uncut gem of any kind.
            @Override
            public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
                ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
                // The ore's meta and true go to BlockOre, which picks the gem. The weights set in
                // loadGems decide how often each kind comes up.
                drops.add(BlockLibrary.blockOre.getRandomGem(meta, true));
                return drops;
            }
        });
        add(EnumMaterial.ORE, "mithril", 55, 80, 2.0, 0x404A80, 3, 6.0F, 1);
        add(EnumMaterial.ORE, "adamantite", 70, 95, 2.3, 0x3A6A3A, 4, 7.0F, 1);
        add(EnumMaterial.ORE, "runite", 85, 125, 2.5, 0x40A0B0, 5, 8.0F, 1);
        // Dragonite is the last ore and so ends the ore timer order.
        add(EnumMaterial.ORE, "dragonite", 95, 150, 2.7, 0xB02020, 6, 9.0F, 1);
    }

    // The names match ItemLibrary's tool and armour materials. Level is the equipment level.
    private static void loadMetals() {
        // Equipment levels rise along this list from bronze at 0 to barrows at 70. Harvest level
        // does not always rise with them: silver and gold have 1, below iron's 2.
        add(EnumMaterial.METAL, "bronze", 0, 6.2, 2.2, Colors.COLOR_BRONZE, 1, 5.0F, 1);
        add(EnumMaterial.METAL, "iron", 1, 12.5, 2.4, 0x8C8C8C, 2, 5.0F, 1);
        add(EnumMaterial.METAL, "silver", 3, 13.7, 2.5, Colors.COLOR_SILVER, 1, 5.0F, 1);
        add(EnumMaterial.METAL, "steel", 5, 17.5, 2.4, 0xA8A8B8, 3, 5.0F, 1);
        add(EnumMaterial.METAL, "black", 10, 20, 2.4, Colors.COLOR_BLACK, 3, 5.0F, 1);
        add(EnumMaterial.METAL, "gold", 15, 22.5, 2.8, Colors.COLOR_GOLD, 1, 5.0F, 1);
        add(EnumMaterial.METAL, "mithril", 20, 30, 1.8, 0x4A4A9A, 4, 5.0F, 1);
        add(EnumMaterial.METAL, "adamant", 30, 37.5, 2.6, 0x3A7A4A, 5, 5.0F, 1);
        add(EnumMaterial.METAL, "rune", 40, 50, 2.8, 0x40A0C0, 6, 5.0F, 1);
        // Dragon and barrows have the same value for level and experience.
        add(EnumMaterial.METAL, "dragon", 60, 60, 3.0, 0xB02020, 7, 5.0F, 1);
        add(EnumMaterial.METAL, "barrows", 70, 70, 3.2, 0x5A5A5A, 8, 5.0F, 1);
    }

    // Weight is how often a gem is found; names may not contain "_" (ItemJewelry).
    private static void loadGems() {
        // Gems run from most to least common, opal at weight 10 down to onyx at 0.5, so opal's
        // weight is twenty times onyx's. Every gem has mass 0.2, harvest level 2 and hardness 5.
        add(EnumMaterial.GEM, "opal", 1, 15, 0.2, 0xE8E0D0, 2, 5.0F, 10);
        add(EnumMaterial.GEM, "jade", 13, 20, 0.2, 0x50B070, 2, 5.0F, 8);
        add(EnumMaterial.GEM, "topaz", 16, 25, 0.2, 0xE06030, 2, 5.0F, 7);
        add(EnumMaterial.GEM, "sapphire", 20, 50, 0.2, 0x2040D0, 2, 5.0F, 6);
        add(EnumMaterial.GEM, "emerald", 27, 67.5, 0.2, 0x20B040, 2, 5.0F, 4);
        add(EnumMaterial.GEM, "ruby", 34, 85, 0.2, 0xC01030, 2, 5.0F, 3);
        add(EnumMaterial.GEM, "diamond", 43, 107.5, 0.2, 0xE0F8F8, 2, 5.0F, 2);
        add(EnumMaterial.GEM, "dragonstone", 55, 137.5, 0.2, 0xA030C0, 2, 5.0F, 1);
        // Weight is a float, so onyx can take 0.5, half of dragonstone's 1.
        add(EnumMaterial.GEM, "onyx", 80, 167.5, 0.2, 0x202020, 2, 5.0F, 0.5F);
    }

    // "magic" must stay at index 5 (BlockFiremaking draws its sparkle for meta 5). Each name
    // needs a Colors.COLOR_LEAVES_ field.
    private static void loadLumber() {
        // By registration order, normal is index 0 of the LUMBER list and oak index 1. Levels rise
        // by 15 from oak onward.
        add(EnumMaterial.LUMBER, "normal", 1, 25, 2.0, 0x9C7A4A, 0, 2.0F, 1);
        add(EnumMaterial.LUMBER, "oak", 15, 37.5, 2.2, 0xB08A50, 0, 3.5F, 1);
        add(EnumMaterial.LUMBER, "willow", 30, 67.5, 1.8, 0x8A7A40, 1, 5.0F, 1);
        add(EnumMaterial.LUMBER, "maple", 45, 100, 2.4, 0xA05A30, 2, 6.5F, 1);
        add(EnumMaterial.LUMBER, "yew", 60, 175, 2.6, 0x7A4A2A, 3, 8.0F, 1);
        // Magic overrides randomDisplayTick to spawn a magicCrit particle, but only while
        // Config.magicTreeSparkle is on.
        MaterialRegistry.register(EnumMaterial.LUMBER, new Material("magic", 75, 250, 2.8, 0x2A6A7A, 4, 9.5F, 1) {
            @Override
            public void randomDisplayTick(World world, int x, int y, int z, Random random) {
                // Each offset is nextFloat in [0, 1), so the particle starts inside the block's
                // cube, and it has zero velocity.
                if (Config.magicTreeSparkle)
                    world.func_72869_a("magicCrit", x + random.nextFloat(), y + random.nextFloat(), z + random.nextFloat(), 0, 0, 0);
            }
        });
    }

    // Weight is how often a rune is found when stolen.
    private static void loadRunes() {
        // Every rune has mass 0, harvest level 0 and hardness 0. Weights fall from 10 for air to
        // 0.5 for soul, so soul turns up twenty times less often than air when stolen.
        add(EnumMaterial.RUNE, "air", 1, 5, 0, Colors.COLOR_AIR, 0, 0, 10);
        add(EnumMaterial.RUNE, "mind", 2, 5.5, 0, 0xE08040, 0, 0, 9);
        add(EnumMaterial.RUNE, "water", 5, 6, 0, Colors.COLOR_WATER, 0, 0, 8);
        add(EnumMaterial.RUNE, "earth", 9, 6.5, 0, Colors.COLOR_EARTH, 0, 0, 7);
        add(EnumMaterial.RUNE, "fire", 14, 7, 0, Colors.COLOR_FIRE, 0, 0, 6);
        add(EnumMaterial.RUNE, "body", 20, 7.5, 0, 0x4060C0, 0, 0, 5);
        add(EnumMaterial.RUNE, "cosmic", 27, 8, 0, 0xE0E040, 0, 0, 4);
        add(EnumMaterial.RUNE, "chaos", 35, 8.5, 0, 0xE0A020, 0, 0, 3);
        // Chaos and astral share weight 3, just as nature and law share 2 and death and blood
        // share 1.
        add(EnumMaterial.RUNE, "astral", 40, 8.7, 0, 0xD0D0F0, 0, 0, 3);
        add(EnumMaterial.RUNE, "nature", 44, 9, 0, 0x30A030, 0, 0, 2);
        add(EnumMaterial.RUNE, "law", 54, 9.5, 0, 0x4040E0, 0, 0, 2);
        add(EnumMaterial.RUNE, "death", 65, 10, 0, 0xF0F0F0, 0, 0, 1);
        add(EnumMaterial.RUNE, "blood", 77, 10.5, 0, 0xC01010, 0, 0, 1);
        add(EnumMaterial.RUNE, "soul", 90, 11, 0, 0x8060C0, 0, 0, 0.5F);

        // The orbs are registered under ORB rather than RUNE, so their list starts at index 0 with
        // water. Each orb's level equals its experience.
        add(EnumMaterial.ORB, "water", 56, 56, 0.5, Colors.COLOR_WATER, 0, 0, 1);
        add(EnumMaterial.ORB, "earth", 60, 60, 0.5, Colors.COLOR_EARTH, 0, 0, 1);
        add(EnumMaterial.ORB, "fire", 63, 63, 0.5, Colors.COLOR_FIRE, 0, 0, 1);
        add(EnumMaterial.ORB, "air", 66, 66, 0.5, Colors.COLOR_AIR, 0, 0, 1);
    }

    private static void loadHerbs() {
        // Herb levels rise from guam at 3 to torstol at 75, with experience rising alongside.
        // Every herb has mass 0.1 and weight 1.
        add(EnumMaterial.HERB, "guam", 3, 5, 0.1, 0x5A9A30, 0, 0, 1);
        add(EnumMaterial.HERB, "marrentill", 5, 7.5, 0.1, 0x3A8A5A, 0, 0, 1);
        add(EnumMaterial.HERB, "tarromin", 11, 10, 0.1, 0x6A8A2A, 0, 0, 1);
        add(EnumMaterial.HERB, "harralander", 20, 12.5, 0.1, 0x7A9A3A, 0, 0, 1);
        add(EnumMaterial.HERB, "ranarr", 25, 15, 0.1, Colors.COLOR_RANARR, 0, 0, 1);
        add(EnumMaterial.HERB, "toadflax", 30, 16, 0.1, 0x4A7A4A, 0, 0, 1);
        add(EnumMaterial.HERB, "irit", 40, 17.5, 0.1, 0x8AAA3A, 0, 0, 1);
        add(EnumMaterial.HERB, "avantoe", 48, 20, 0.1, 0x2A7A3A, 0, 0, 1);
        add(EnumMaterial.HERB, "kwuarm", 54, 22.5, 0.1, 0x5A6A2A, 0, 0, 1);
        add(EnumMaterial.HERB, "snapdragon", 59, 23.5, 0.1, 0x3A9A7A, 0, 0, 1);
        add(EnumMaterial.HERB, "cadantine", 65, 25, 0.1, 0x6A7A5A, 0, 0, 1);
        add(EnumMaterial.HERB, "lantadyme", 67, 26, 0.1, 0x4A8A8A, 0, 0, 1);
        add(EnumMaterial.HERB, "dwarfweed", 70, 27.5, 0.1, 0x7A8A4A, 0, 0, 1);
        add(EnumMaterial.HERB, "torstol", 75, 30, 0.1, 0x9AAA5A, 0, 0, 1);
    }

    private static void loadBushes() {
        // Along the bush list, levels rise from 10 to 70 and experience from 11.5 to 120.
        add(EnumMaterial.BUSH, "redberry", 10, 11.5, 0.1, 0xC02020, 0, 0, 1);
        add(EnumMaterial.BUSH, "cadavaberry", 22, 18, 0.1, 0x8A2A6A, 0, 0, 1);
        add(EnumMaterial.BUSH, "raspberry", 27, 22, 0.1, 0xD0305A, 0, 0, 1);
        add(EnumMaterial.BUSH, "dwellberry", 36, 31.5, 0.1, 0x3A5AB0, 0, 0, 1);
        add(EnumMaterial.BUSH, "blueberry", 41, 36, 0.1, 0x3A3AC0, 0, 0, 1);
        add(EnumMaterial.BUSH, "jangerberry", 48, 50.5, 0.1, 0x6AA02A, 0, 0, 1);
        add(EnumMaterial.BUSH, "blackberry", 52, 55, 0.1, 0x2A1A3A, 0, 0, 1);
        add(EnumMaterial.BUSH, "whiteberry", 59, 78, 0.1, 0xF0F0E0, 0, 0, 1);
        add(EnumMaterial.BUSH, "poisonivy", 70, 120, 0.1, 0x4A6A1A, 0, 0, 1);
    }

    private static void loadCrops() {
        // Flax is index 0 of the CROP list. Crop masses range from 0.1 up to cabbage's 0.5.
        add(EnumMaterial.CROP, "flax", 1, 5, 0.1, 0xC0B070, 0, 0, 1);
        add(EnumMaterial.CROP, "onion", 5, 9.5, 0.2, 0xD0B080, 0, 0, 1);
        add(EnumMaterial.CROP, "cabbage", 7, 10, 0.5, 0x6AB04A, 0, 0, 1);
        add(EnumMaterial.CROP, "tomato", 12, 12.5, 0.2, 0xE03A2A, 0, 0, 1);
        add(EnumMaterial.CROP, "sweetcorn", 20, 17, 0.3, 0xF0D040, 0, 0, 1);
        add(EnumMaterial.CROP, "limpwurt", 26, 21.5, 0.1, 0xD07AB0, 0, 0, 1);
        add(EnumMaterial.CROP, "strawberry", 31, 26, 0.1, 0xE02A4A, 0, 0, 1);
        add(EnumMaterial.CROP, "snapegrass", 61, 82, 0.1, 0x4AA07A, 0, 0, 1);
    }

    private static void loadFruit() {
        // loadLibrary also gives each FRUIT name its own tree generator under that name. For
        // example, getTreeGenerator("apple") returns the apple tree's generator.
        add(EnumMaterial.FRUIT, "cherry", 20, 15, 0.1, 0xB01A2A, 0, 0, 1);
        add(EnumMaterial.FRUIT, "apple", 27, 22, 0.2, 0xD03020, 0, 0, 1);
        add(EnumMaterial.FRUIT, "banana", 33, 28, 0.2, 0xF0E050, 0, 0, 1);
        add(EnumMaterial.FRUIT, "orange", 39, 35.5, 0.2, 0xF09020, 0, 0, 1);
        add(EnumMaterial.FRUIT, "curry", 42, 40, 0.1, 0x8A6A2A, 0, 0, 1);
        add(EnumMaterial.FRUIT, "pineapple", 51, 57, 0.5, 0xE0C030, 0, 0, 1);
        add(EnumMaterial.FRUIT, "papaya", 57, 72, 0.3, 0xF0A050, 0, 0, 1);
        // Coconut has the highest fruit level, 68, and the most experience, 110.
        add(EnumMaterial.FRUIT, "coconut", 68, 110, 0.5, 0x7A5A3A, 0, 0, 1);
    }
}
