// Stand-in for Minecraft 1.7.10's NBTTagCompound (the host): only what this project calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Named tags. Typed getters give 0 / "" / false / an empty tag when the key is missing or of another type. */
public class NBTTagCompound extends NBTBase {
    /**
     * A LinkedHashMap keeps insertion order, so toString and the binary writer give keys in the
     * order they were set; the host's compound uses a HashMap, whose order is not defined.
     */
    final Map<String, NBTBase> tags = new LinkedHashMap<String, NBTBase>();

    public byte func_74732_a() {
        return 10;
    }

    private Number num(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagNumber ? ((NBTTagNumber) t).value : 0;
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    /** setByte */
    public void func_74774_a(String key, byte v) {
        tags.put(key, new NBTTagNumber(1, v));
    }

    /** setShort */
    public void func_74777_a(String key, short v) {
        tags.put(key, new NBTTagNumber(2, v));
    }

    /** setInteger */
    public void func_74768_a(String key, int v) {
        tags.put(key, new NBTTagNumber(3, v));
    }

    /** setLong */
    public void func_74772_a(String key, long v) {
        tags.put(key, new NBTTagNumber(4, v));
    }

    /** setFloat */
    public void func_74776_a(String key, float v) {
        tags.put(key, new NBTTagNumber(5, v));
    }

    /** setDouble */
    public void func_74780_a(String key, double v) {
        tags.put(key, new NBTTagNumber(6, v));
    }

    /** setString */
    public void func_74778_a(String key, String v) {
        tags.put(key, new NBTTagString(v));
    }

    /** setIntArray */
    public void func_74783_a(String key, int[] v) {
        tags.put(key, new NBTTagIntArray(v));
    }

    /** setBoolean, stored as a byte */
    public void func_74757_a(String key, boolean v) {
        func_74774_a(key, (byte) (v ? 1 : 0));
    }

    /** getKeySet */
    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    /** getTag */
    public NBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** removeTag */
    public void func_82580_o(String key) {
        tags.remove(key);
    }

    /** getByte */
    public byte func_74771_c(String key) {
        return num(key).byteValue();
    }

    /** getShort */
    public short func_74765_d(String key) {
        return num(key).shortValue();
    }

    /** getInteger */
    public int func_74762_e(String key) {
        return num(key).intValue();
    }

    /** getLong */
    public long func_74763_f(String key) {
        return num(key).longValue();
    }

    /** getFloat */
    public float func_74760_g(String key) {
        return num(key).floatValue();
    }

    /** getDouble */
    public double func_74769_h(String key) {
        return num(key).doubleValue();
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    /** getString */
    public String func_74779_i(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagString ? ((NBTTagString) t).value : "";
    }

    /** getCompoundTag: a new, unattached compound when missing */
    public NBTTagCompound func_74775_l(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    /** getTagList: the list if its elements have the given type (or it is empty), else a new empty list */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase t = tags.get(key);
        if (t instanceof NBTTagList) {
            NBTTagList l = (NBTTagList) t;
            if (l.tags.isEmpty() || l.type == type) return l;
        }
        return new NBTTagList();
    }

    public NBTBase copy() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) c.tags.put(e.getKey(), e.getValue().copy());
        return c;
    }

    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags);
    }

    public int hashCode() {
        return tags.hashCode();
    }

    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
            if (b.length() > 1) b.append(',');
            b.append(e.getKey()).append(':').append(e.getValue());
        }
        return b.append('}').toString();
    }
}
