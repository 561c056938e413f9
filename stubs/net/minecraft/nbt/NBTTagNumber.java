// Stand-in for Minecraft 1.7.10's NBTTagByte/Short/Int/Long/Float/Double (the host): only what this project calls.
package net.minecraft.nbt;

/** One class for the host's six numeric tags, told apart by the type id. */
class NBTTagNumber extends NBTBase {
    final byte id;
    final Number value;

    NBTTagNumber(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    public byte func_74732_a() {
        return id;
    }

    public NBTBase copy() {
        return this; // immutable
    }

    public boolean equals(Object o) {
        return o instanceof NBTTagNumber && ((NBTTagNumber) o).id == id && ((NBTTagNumber) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode() ^ id;
    }

    public String toString() {
        return value + (id == 1 ? "b" : id == 2 ? "s" : id == 4 ? "L" : id == 5 ? "f" : id == 6 ? "d" : "");
    }
}
