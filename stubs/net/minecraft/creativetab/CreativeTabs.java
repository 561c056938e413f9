// Stand-in for Minecraft 1.7.10's CreativeTabs (the host): only what this project calls.
package net.minecraft.creativetab;

public class CreativeTabs {
    /** tabMisc */
    public static final CreativeTabs field_78026_f = new CreativeTabs("misc");

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
