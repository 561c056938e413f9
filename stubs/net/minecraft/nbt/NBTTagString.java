// Stand-in for Minecraft 1.7.10's NBTTagString (the host): only what this project calls.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    final String value;

    public NBTTagString(String value) {
        this.value = value;
    }

    public byte func_74732_a() {
        return 8;
    }

    public NBTBase copy() {
        return this; // immutable
    }

    public boolean equals(Object o) {
        return o instanceof NBTTagString && ((NBTTagString) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return "\"" + value + "\"";
    }
}
