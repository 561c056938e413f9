/*
 * Keeps per-entity drop tables in three maps, filled from the Drops folder and read by weighted
 * pickers. load clears the maps and reads each .json file through JsonHandlerDrop. It turns each
 * .txt file of comma-separated key:value lines into drops, then renames that file to .deprecated
 * and writes the same drops to a .json file, so later loads read only JSON. One shared instance is
 * kept; init replaces it with an empty one, so load must run again after it.
 */
package com.teltavel.guffcore.drops;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.utility.CSVParser;
import com.teltavel.guffcore.utility.WeightedRandomFloat;

import cpw.mods.fml.common.registry.GameData;

import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.io.FileUtils;

// Reads drop table files and generates drops accordingly
public class DropManager {
    /**
     * Set at construction when the Drops folder is missing or empty.
     */
    private boolean needsDownload = false;
    /**
     * Built at class load, which already creates the folder.
     */
    private static DropManager instance = new DropManager();
    public Random dropRandom = new Random();
    /**
     * Keyed by entity ID; each filed drop lands in exactly one of the three maps, by the flags
     * Drop derives from its weight's sign.
     */
    private HashMap<Integer, List<WeightedRandomDrop>> primaryDrops = new HashMap<Integer, List<WeightedRandomDrop>>();
    private HashMap<Integer, List<WeightedRandomDrop>> bonusDrops = new HashMap<Integer, List<WeightedRandomDrop>>();
    private HashMap<Integer, List<WeightedRandomDrop>> alwaysDrops = new HashMap<Integer, List<WeightedRandomDrop>>();

    private File dir = new File(GuffCore.guffCoreProxy.getDirectory() + "/Drops");

    private DropManager() {
        makeDirectory();
    }

    public static DropManager getInstance() {
        return instance;
    }

    private void makeDirectory() {
        if (!dir.exists()) {
            needsDownload = true;
            dir.mkdirs();
        } else if (dir.list().length == 0) {
            needsDownload = true;
        }
    }

    public static void init() {
        instance = new DropManager();
    }

    public File getDir() {
        return dir;
    }

    public boolean needsDownloaded() {
        return needsDownload;
    }

    public void load() {
        File[] tables = dir.listFiles();
        Gson gson = new Gson();
        // Clearing first makes a second load a full reload rather than adding duplicates.
        primaryDrops.clear();
        bonusDrops.clear();
        alwaysDrops.clear();
        // The file list is taken before conversion, so .json files written below are not read
        // again in this pass.
        for (File table : tables) {
            try {
                if (table.getName().endsWith(".json")) {
                    String fileName = table.getName().replace(".json", "");
                    fileName.substring(fileName.indexOf(".") + 1, fileName.length());
                    // A missing field throws into the outer catch, dropping the rest of this file;
                    // a null from fromJson, for an unknown item id, skips only that entry.
                    JsonArray jsonArray = gson.fromJson(FileUtils.readFileToString(table), JsonArray.class);
                    JsonHandlerDrop parser = new JsonHandlerDrop();
                    for (JsonElement json : jsonArray) {
                        Drop drop = parser.fromJson(json.getAsJsonObject());
                        if (drop != null) {
                            int id = drop.entityID;
                            WeightedRandomDrop weighted = new WeightedRandomDrop(drop);
                            addDrop(id, weighted);
                        }
                    }

                } else if (table.getName().endsWith(".txt")) {
                    table.getName().replace(".txt", "");
                    FileReader fileReader = new FileReader(table);
                    Scanner sc = new Scanner(fileReader);
                    JsonArray jsonDrops = new JsonArray();
                    while (sc.hasNext()) {
                        String current = sc.nextLine();
                        try {
                            // The first field is kept whole as the name; CSVParser gets every
                            // field and reads values by key with ':' as separator.
                            String[] information = current.split(","); // Separate by commas
                            CSVParser csv = new CSVParser(":", information);
                            String name = information[0];
                            int entityID = csv.parseInt("entityID");
                            // Lines for unknown entities, or whose id has no registered item, are
                            // skipped without a message.
                            if (EntityList.func_90035_a(entityID) != null) {
                                int[] idmeta = csv.parseIntArray("id", "&"); // This will either have
                                // 1 or 2 elements, depends on if a meta is previously declared in
                                // the file
                                int id = idmeta[0];
                                // An id value of 5&2 gives item 5 with meta 2; plain 5 gives meta
                                // 0.
                                int meta = idmeta.length == 2 ? idmeta[1] : 0;
                                int min = csv.parseInt("min");
                                int max = csv.parseInt("max");
                                float weight = csv.parseFloat("weight");
                                Item base = GameData.getItemRegistry().func_148754_a(id);
                                if (base != null) {
                                    ItemStack rewardStack = new ItemStack(base, 1, meta);
                                    Drop drop = new Drop(rewardStack, min, max, weight, name, entityID);
                                    WeightedRandomDrop weighted = new WeightedRandomDrop(drop);
                                    addDrop(entityID, weighted);
                                    JsonObject jsonString = new JsonHandlerDrop().toJson(drop);
                                    jsonDrops.add(jsonString);
                                }
                            }
                        } catch (Exception e) {
                            // A bad line is reported and skipped; later lines are still read.
                            System.err.println("Check this line in file " + table.getName() + ":");
                            System.err.println(current);
                        }
                    }
                    sc.close();
                    fileReader.close();
                    // Renaming stops the same file from being converted again on the next load; if
                    // it fails only a message is printed.
                    File deprecated = new File(table.getPath().replace(".txt", ".deprecated"));
                    boolean success = table.renameTo(deprecated);
                    if (!success) {
                        System.out.println("File was not renamed!");
                    }
                    File output = new File(table.getPath().replace(".txt", ".json"));
                    PrintWriter writer = new PrintWriter(output);
                    writer.print("[");
                    // Prints a comma after every element but the last and the bracket after the
                    // last: three drops give [d0, then d1, then d2]; none gives [].
                    for (int i = 0; i < jsonDrops.size() - 1; i++) {
                        writer.println(jsonDrops.get(i).toString() + ",");
                    }
                    if (jsonDrops.size() > 0) {
                        writer.println(jsonDrops.get(jsonDrops.size() - 1) + "]");
                    } else {
                        writer.println("]");
                    }
                    writer.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops for unknown entity IDs are ignored; Drop never sets the always and bonus flags
     * together, so the order of the tests does not matter.
     */
    private void addDrop(int entityId, WeightedRandomDrop drop) {
        if (EntityList.func_90035_a(entityId) != null) {
            Drop d = drop.theObject;
            HashMap<Integer, List<WeightedRandomDrop>> map =
                    d.isAlwaysDrop ? alwaysDrops : d.isBonusDrop ? bonusDrops : primaryDrops;
            List<WeightedRandomDrop> list = getDropList(entityId, map);
            list.add(drop);
        }
    }

    /**
     * Stores an empty list on first access, so the getters also add keys; callers get the list
     * held in the map, and changing it changes the table until the next load.
     */
    private List<WeightedRandomDrop> getDropList(int id,
            HashMap<Integer, List<WeightedRandomDrop>> map) {
        List<WeightedRandomDrop> ret = map.get(id);
        if (ret == null) {
            ret = new ArrayList<WeightedRandomDrop>();
            map.put(id, ret);
        }
        return ret;
    }

    public List<WeightedRandomDrop> getPrimaryDrops(int entityID) {
        return getDropList(entityID, primaryDrops);
    }

    public List<WeightedRandomDrop> getBonusDrops(int entityID) {
        return getDropList(entityID, bonusDrops);
    }

    public List<WeightedRandomDrop> getAlwaysDrops(int entityID) {
        return getDropList(entityID, alwaysDrops);
    }

    /**
     * Null when the entity has no primary drops, otherwise one entry picked by WeightedRandomFloat
     * with the shared dropRandom.
     */
    public WeightedRandomDrop getPrimaryDrop(int entityID) {
        if (getPrimaryDrops(entityID).isEmpty()) {
            return null;
        } else {
            return WeightedRandomFloat.getRandomItem(dropRandom, getPrimaryDrops(entityID));
        }
    }

    /**
     * Always drops have no single picker and are read whole through getAlwaysDrops.
     */
    public WeightedRandomDrop getBonusDrop(int entityID) {
        if (getBonusDrops(entityID).isEmpty()) {
            return null;
        } else {
            return WeightedRandomFloat.getRandomItem(dropRandom, getBonusDrops(entityID));
        }
    }
}
