/*
 * Keeps drop-modifier scripts and sorts them for lookup. Each reset or added script rebuilds both
 * the per-item map and the global list from the full script map, so the two views always match the
 * stored scripts.
 */
package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;

/**
 * Drop modifiers from config/GuffCore/DropModifiers. A script naming items applies to those
 * items only; one naming none applies to every drop.
 */
public class ScriptManagerDropModifier extends ScriptManager<ScriptDropModifier> {
    /**
     * A script naming several items is in the list of each of them.
     */
    public Map<Item, List<ScriptDropModifier>> specificModifiers = new HashMap<Item, List<ScriptDropModifier>>();
    public List<ScriptDropModifier> globalModifiers = new ArrayList<ScriptDropModifier>();

    public ScriptManagerDropModifier(MasterManager master) {
        super(master);
    }

    @Override
    public String getTypeName() {
        return "DropModifiers";
    }

    @Override
    public ScriptDropModifier newScript(String fileName, String scriptString) {
        return new ScriptDropModifier(fileName, scriptString);
    }

    @Override
    public void resetScripts() {
        super.resetScripts();
        // Sorting runs after the superclass has reloaded, so it sees the new set of scripts.
        sortScripts();
    }

    @Override
    public void addScriptFromSource(String fileName, String scriptString, boolean replace) {
        super.addScriptFromSource(fileName, scriptString, replace);
        // Every single add starts a full rebuild over all stored scripts.
        sortScripts();
    }

    /**
     * Rebuilt from the stored scripts, so a replaced script leaves no stale entry.
     */
    private void sortScripts() {
        specificModifiers.clear();
        globalModifiers.clear();
        for (ScriptDropModifier script : getScripts().values()) {
            List<Item> items = script.getItems();
            // Unknown item names are dropped when the script is built, so a script naming only
            // unknown items ends up here and applies to every drop.
            if (items.isEmpty()) {
                globalModifiers.add(script);
            }
            for (Item item : items) {
                List<ScriptDropModifier> list = specificModifiers.get(item);
                if (list == null) {
                    list = new ArrayList<ScriptDropModifier>();
                    specificModifiers.put(item, list);
                }
                list.add(script);
            }
        }
    }
}
