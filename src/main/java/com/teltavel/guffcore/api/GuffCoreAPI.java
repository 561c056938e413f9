package com.teltavel.guffcore.api;

import com.teltavel.guffcore.value.CVManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hooks other mods use to give items coin values and to add mob drops.
 */
public class GuffCoreAPI {
    /**
     * Run in GuffCore's postInit and by /guffcore reloadDrops, after the drop tables are loaded. Listers add through the
     * live lists of DropManager.getPrimaryDrops/getBonusDrops/getAlwaysDrops.
     */
    public interface DropLister {
        void list();
    }

    /**
     * Run by CVManager.load each time the values are (re)loaded, in registration order, so a later
     * lister overrides an earlier one's value for the same item.
     */
    public interface CVLister {
        void listValues(CVManager manager);
    }

    public static List<DropLister> dropListers = new ArrayList<DropLister>();
    public static List<CVLister> cvListers = new ArrayList<CVLister>();

    public static void registerCVLister(CVLister lister) {
        cvListers.add(lister);
    }
}
