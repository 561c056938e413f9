/*
 * Converts between NBT string lists and Java string lists so that lists of strings can be kept in
 * tags. toStringList and fromStringList keep the order of the elements.
 */
package com.teltavel.guffcore.utility;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

public class NBTUtils {
    /**
     * The list is a new ArrayList, free to change.
     */
    public static List<String> fromStringList(NBTTagList tagList) {
        List<String> ret = new ArrayList<String>();
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            ret.add(tagList.func_150307_f(i));
        }
        return ret;
    }

    public static NBTTagList toStringList(List<String> list) {
        // Each call builds a new tag list, so the result shares no state with any earlier one.
        NBTTagList ret = new NBTTagList();
        for (String s : list) {
            ret.func_74742_a(new NBTTagString(s));
        }
        return ret;
    }
}
