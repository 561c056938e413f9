// Stand-in for Minecraft 1.7.10's ItemBow (the host): only what this project calls.
package net.minecraft.item;

import net.minecraft.util.IIcon;

public class ItemBow extends Item {
    public ItemBow() {
        func_77625_d(1);
    }

    /** getItemIconForUseDuration: the icon of a draw stage */
    public IIcon func_94599_c(int stage) {
        return field_77791_bV;
    }
}
