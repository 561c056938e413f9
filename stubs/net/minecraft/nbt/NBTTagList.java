// Stand-in for Minecraft 1.7.10's NBTTagList (the host): only what this project calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/** Tags of one type: the first appended tag fixes the type, tags of another type are not added. */
public class NBTTagList extends NBTBase {
    final List<NBTBase> tags = new ArrayList<NBTBase>();
    byte type;

    public byte func_74732_a() {
        return 9;
    }

    /** appendTag */
    public void func_74742_a(NBTBase tag) {
        if (tags.isEmpty()) type = tag.func_74732_a();
        if (tag.func_74732_a() == type) tags.add(tag);
    }

    /** getCompoundTagAt: an empty compound when out of range or not a compound */
    public NBTTagCompound func_150305_b(int i) {
        NBTBase t = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    /** getStringTagAt: "" when out of range or not a string */
    public String func_150307_f(int i) {
        NBTBase t = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return t instanceof NBTTagString ? ((NBTTagString) t).value : "";
    }

    /** getTagType: the element type, 0 while empty */
    public int func_150303_d() {
        return type;
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    public NBTBase copy() {
        NBTTagList c = new NBTTagList();
        c.type = type;
        for (NBTBase t : tags) c.tags.add(t.copy());
        return c;
    }

    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).type == type && ((NBTTagList) o).tags.equals(tags);
    }

    public int hashCode() {
        return tags.hashCode() ^ type;
    }

    public String toString() {
        return tags.toString();
    }
}
