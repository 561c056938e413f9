/*
 * Converts NBT compounds to JSON objects and back, for JsonHandler users. Each direction walks the
 * keys once and recurses into nested compounds, and into compounds held in lists, with a fresh
 * JsonHandlerNBT call each level. There is no shared state, so one instance can serve any number
 * of compounds.
 */
package com.teltavel.guffcore.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

/**
 * Maps an NBT compound to plain JSON: numbers, strings, compounds as objects, and lists of
 * compounds or strings as arrays. Number types are not kept: whole numbers read back as ints
 * (or doubles beyond the int range), others as doubles, and booleans as bytes. Tags of other
 * kinds (byte and int arrays, lists of numbers) are left out.
 */
public class JsonHandlerNBT implements JsonHandler<NBTTagCompound> {
    @Override
    public JsonObject toJson(NBTTagCompound nbt) {
        JsonObject json = new JsonObject();
        for (Object o : nbt.func_150296_c()) {
            String key = (String) o;
            byte id = nbt.func_74781_a(key).func_74732_a();
            // The ids follow the NBT tag numbering: 1 to 4 are the integer kinds, 5 and 6 the
            // floating kinds, 8 strings, 9 lists and 10 compounds; any other id adds no key at
            // all.
            if (id >= 1 && id <= 4) {
                // Each integer kind is stored as a long JSON number, so a byte 3 and an int 3 both
                // come out as 3.
                json.add(key, new JsonPrimitive((long) nbt.func_74769_h(key)));
            } else if (id == 5 || id == 6) {
                json.add(key, new JsonPrimitive(nbt.func_74769_h(key)));
            } else if (id == 8) {
                json.add(key, new JsonPrimitive(nbt.func_74779_i(key)));
            } else if (id == 10) {
                json.add(key, toJson(nbt.func_74775_l(key)));
            } else if (id == 9) {
                NBTTagList list = (NBTTagList) nbt.func_74781_a(key);
                JsonArray array = new JsonArray();
                for (int i = 0; i < list.func_74745_c(); i++) {
                    // The element type is checked for every index, and only compound and string
                    // elements are added; a list of any other element type still gets its key,
                    // mapped to an empty array.
                    if (list.func_150303_d() == 10) {
                        array.add(toJson(list.func_150305_b(i)));
                    } else if (list.func_150303_d() == 8) {
                        array.add(new JsonPrimitive(list.func_150307_f(i)));
                    }
                }
                json.add(key, array);
            }
        }
        return json;
    }

    @Override
    public NBTTagCompound fromJson(JsonObject json) {
        NBTTagCompound nbt = new NBTTagCompound();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                nbt.func_74782_a(key, fromJson(value.getAsJsonObject()));
            } else if (value.isJsonArray()) {
                NBTTagList list = new NBTTagList();
                for (JsonElement element : value.getAsJsonArray()) {
                    if (element.isJsonObject()) {
                        list.func_74742_a(fromJson(element.getAsJsonObject()));
                    } else if (element.isJsonPrimitive()) {
                        // A primitive list element becomes a string tag whatever its JSON kind, so
                        // [2, true] reads back as the strings "2" and "true"; null and nested
                        // arrays are skipped.
                        list.func_74742_a(new NBTTagString(element.getAsString()));
                    }
                }
                nbt.func_74782_a(key, list);
            } else if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                if (primitive.isBoolean()) {
                    nbt.func_74757_a(key, primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    nbt.func_74778_a(key, primitive.getAsString());
                } else {
                    double d = primitive.getAsDouble();
                    // Whole values inside the int range become ints and the rest doubles: 3.0
                    // gives int 3, 3.5 gives a double, and 3e10 gives a double because it is above
                    // Integer.MAX_VALUE.
                    if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                        nbt.func_74768_a(key, (int) d);
                    } else {
                        nbt.func_74780_a(key, d);
                    }
                }
            }
        }
        return nbt;
    }
}
