// Stand-in for Minecraft 1.7.10's CreativeTabs (the host): only what this project calls.
package net.minecraft.creativetab;

import net.minecraft.item.Item;

public class CreativeTabs {
    /** tabMisc */
    public static final CreativeTabs field_78026_f = new CreativeTabs("misc");

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    /** getTabIconItem: none here; a tab's subclass names its icon */
    public Item func_78016_d() {
        return null;
    }

    public String toString() {
        return label;
    }
}
