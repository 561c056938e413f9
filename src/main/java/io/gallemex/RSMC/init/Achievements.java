/*
 * Static initialisers build the page in declaration order: first the two utility achievements,
 * then the static block with its smelt and smith chains per metal, then the mine and chop rows.
 * Only after all of that does rsmcPage copy pageList. Every entry goes through add, which both
 * records it under its key for getAchievement and appends it to the page list.
 */
package io.gallemex.RSMC.init;

import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraftforge.common.AchievementPage;

import org.apache.commons.lang3.text.WordUtils;

/**
 * The RSMC achievement page. Besides the two utility achievements there is one per ore mined
 * ("mineCopper"), log chopped ("chopOak"), and metal smelted or smithed ("smeltIron",
 * "smithIron"), each row leading on from its previous entry. Built on first use, after the items.
 */
public class Achievements {
    /**
     * Key as passed to add, such as "smithIron", mapped to its achievement. It is filled only
     * while the class initialises.
     */
    private static final Map<String, Achievement> achievements = new HashMap<String, Achievement>();
    private static final List<Achievement> pageList = new ArrayList<Achievement>();

    /**
     * Row 0 holds the two utility achievements; makeAnvil's parent is makeSmelter.
     */
    public static final Achievement makeSmelter = add("makeSmelter", 0, 0, new ItemStack(BlockLibrary.blockSmelter), null);
    public static final Achievement makeAnvil = add("makeAnvil", 1, 0, new ItemStack(BlockLibrary.blockAnvil), makeSmelter);

    static {
        // The metal chains hang off the utility achievements, so the first smelt entry's parent is
        // makeSmelter and the first smith entry's parent is makeAnvil. Each later entry's parent
        // is the entry to its left.
        Achievement smelt = makeSmelter;
        Achievement smith = makeAnvil;
        int column = 0;
        for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            String name = WordUtils.capitalize(metal.getName());
            // A metal's smelt and smith entries share a column. For example, bronze, the first
            // METAL, gives smeltBronze at column 0, row 2 and smithBronze at column 0, row 3.
            smelt = add("smelt" + name, column, 2, ItemLibrary.itemBar.getItem(metal.getName()), smelt);
            smith = add("smith" + name, column, 3, ItemLibrary.getMetalItemStack(metal.getName(), "sword"), smith);
            column++;
        }
        // Ores take row 5 and logs row 7, each starting at column 0. For example, mineEssence
        // comes first and is the parent of mineCopper.
        row("mine", 5, EnumMaterial.ORE);
        row("chop", 7, EnumMaterial.LUMBER);
    }

    /**
     * This must stay below the static block, because it copies pageList as it stands at this
     * point.
     */
    public static final AchievementPage rsmcPage = new AchievementPage("RSMC", pageList.toArray(new Achievement[pageList.size()]));

    private static void row(String prefix, int row, EnumMaterial type) {
        // Each row starts with no parent and chains left to right in registry order.
        Achievement parent = null;
        int column = 0;
        for (Material material : MaterialRegistry.getEntries(type)) {
            // Any type other than ORE takes its icon from blockLog.
            ItemStack icon = type == EnumMaterial.ORE ? BlockLibrary.blockOre.getBlock(material.getName()) : BlockLibrary.blockLog.getBlock(material.getName());
            parent = add(prefix + WordUtils.capitalize(material.getName()), column++, row, icon, parent);
        }
    }

    private static Achievement add(String key, int column, int row, ItemStack icon, Achievement parent) {
        // The id and name carry the rsmc prefix. For example, key chopOak gives
        // "achievement.rsmc.chopOak" and "rsmc.chopOak".
        Achievement achievement = new Achievement("achievement.rsmc." + key, "rsmc." + key, column, row, icon, parent).func_75971_g();
        achievements.put(key, achievement);
        pageList.add(achievement);
        return achievement;
    }

    /** Null for an unknown key. */
    public static Achievement getAchievement(String key) {
        return achievements.get(key);
    }
}
