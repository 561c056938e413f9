// Stand-in for Minecraft 1.7.10's NBTTagIntArray (the host): only what this project calls.
package net.minecraft.nbt;

import java.util.Arrays;

/**
 * Package-private here, while the host's NBTTagIntArray is public.
 */
class NBTTagIntArray extends NBTBase {
    final int[] value;

    NBTTagIntArray(int[] value) {
        this.value = value;
    }

    public byte func_74732_a() {
        return 11;
    }

    public NBTBase copy() {
        return new NBTTagIntArray(value.clone());
    }

    public boolean equals(Object o) {
        return o instanceof NBTTagIntArray && Arrays.equals(((NBTTagIntArray) o).value, value);
    }

    public int hashCode() {
        return Arrays.hashCode(value);
    }

    public String toString() {
        return Arrays.toString(value);
    }
}
