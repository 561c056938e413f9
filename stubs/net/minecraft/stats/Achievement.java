// Stand-in for Minecraft 1.7.10's Achievement (the host): only what this project calls.
package net.minecraft.stats;

import net.minecraft.item.ItemStack;

/** A statistic shown on an achievement page. */
public class Achievement extends StatBase {
    public Achievement(String id, String name, int column, int row, ItemStack icon, Achievement parent) {
        super(id);
    }

    /** registerStat */
    public Achievement func_75971_g() {
        return this;
    }
}
