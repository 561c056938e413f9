// Stand-in for Minecraft 1.7.10's NBTBase (the host): only what this project calls.
package net.minecraft.nbt;

/** A tag: its type id (1 byte .. 6 double, 8 string, 9 list, 10 compound) and a deep copy. */
public abstract class NBTBase {
    /** getId */
    public abstract byte func_74732_a();

    public abstract NBTBase copy();
}
