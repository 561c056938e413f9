/*
 * Reads and writes single values inside one named compound of an item stack's tag. Every accessor
 * goes through getCompound, and only the setters may add a tag or compound to the stack.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Values kept in a named compound of an item's tag, e.g. tag.itemInfo.trimColor. Getters give
 * 0, false or "" when the tag, compound or key is missing; setters create what is missing.
 */
public class TaggingUtility {
    /**
     * With create false, a missing tag gives a detached empty compound, so reads see defaults and
     * the stack stays untouched. With create true, a new tag is attached to the stack before the
     * compound is looked up.
     */
    private static NBTTagCompound getCompound(ItemStack stack, String compound, boolean create) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) {
            if (!create) {
                return new NBTTagCompound();
            }
            tag = new NBTTagCompound();
            stack.func_77982_d(tag);
        }
        if (create && !tag.func_74764_b(compound)) {
            tag.func_74782_a(compound, new NBTTagCompound());
        }
        // With create true the compound exists by now, so the stored compound is returned and
        // writes to it persist on the stack.
        return tag.func_74775_l(compound);
    }

    public static boolean hasTag(ItemStack stack, String compound, String key) {
        return getCompound(stack, compound, false).func_74764_b(key);
    }

    /**
     * Changes nothing when the tag or compound is missing, because getCompound then gives back an
     * empty compound that is not attached to the stack.
     */
    public static void removeTag(ItemStack stack, String compound, String key) {
        getCompound(stack, compound, false).func_82580_o(key);
    }

    public static int getInt(ItemStack stack, String compound, String key) {
        return getCompound(stack, compound, false).func_74762_e(key);
    }

    public static void setInt(ItemStack stack, String compound, String key, int value) {
        getCompound(stack, compound, true).func_74768_a(key, value);
    }

    public static double getDouble(ItemStack stack, String compound, String key) {
        return getCompound(stack, compound, false).func_74769_h(key);
    }

    public static void setDouble(ItemStack stack, String compound, String key, double value) {
        getCompound(stack, compound, true).func_74780_a(key, value);
    }

    public static boolean getBoolean(ItemStack stack, String compound, String key) {
        return getCompound(stack, compound, false).func_74767_n(key);
    }

    public static void setBoolean(ItemStack stack, String compound, String key, boolean value) {
        getCompound(stack, compound, true).func_74757_a(key, value);
    }

    public static String getString(ItemStack stack, String compound, String key) {
        return getCompound(stack, compound, false).func_74779_i(key);
    }

    public static void setString(ItemStack stack, String compound, String key, String value) {
        getCompound(stack, compound, true).func_74778_a(key, value);
    }
}
