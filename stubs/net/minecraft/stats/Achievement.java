// Stand-in for Minecraft 1.7.10's Achievement (the host): only what this project calls.
package net.minecraft.stats;

import net.minecraft.item.ItemStack;

/** A statistic shown on an achievement page at (column, row), with its icon and the one it follows. */
public class Achievement extends StatBase {
    public final int displayColumn, displayRow;
    public final ItemStack icon;
    public final Achievement parent;

    public Achievement(String id, String name, int column, int row, ItemStack icon, Achievement parent) {
        super(id);
        displayColumn = column;
        displayRow = row;
        this.icon = icon;
        this.parent = parent;
    }

    /** registerStat */
    public Achievement func_75971_g() {
        return this;
    }
}
