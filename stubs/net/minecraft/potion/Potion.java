// Stand-in for Minecraft 1.7.10's Potion (the host): only what this project calls.
package net.minecraft.potion;

public class Potion {
    /** jump */
    public static final Potion field_76430_j = new Potion(8);

    public final int id;

    protected Potion(int id) {
        this.id = id;
    }
}
