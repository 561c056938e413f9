/*
 * Converts a Drop to and from a JSON object with name, id, optional meta, min, max, weight,
 * optional NBT tag and entityID, so DropManager can read JSON tables and write converted text
 * tables. The weight keeps its sign in JSON, so a bonus drop survives a round trip.
 */
package com.teltavel.guffcore.drops;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.teltavel.guffcore.api.JsonHandler;
import com.teltavel.guffcore.api.JsonHandlerNBT;

import cpw.mods.fml.common.registry.GameData;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class JsonHandlerDrop implements JsonHandler<Drop> {
    @Override
    public JsonObject toJson(Drop obj) {
        JsonObject json = new JsonObject();
        String name = obj.name;
        String id = GameData.getItemRegistry().func_148750_c(obj.drop.func_77973_b());
        int meta = obj.drop.func_77960_j();
        int min = obj.minChance;
        int max = obj.maxChance;
        // Restores the sign Drop stripped, so a bonus drop of weight 2 is written as -2.0.
        float weight = obj.isBonusDrop ? -obj.weight : obj.weight;
        int entity = obj.entityID;
        json.add("name", new JsonPrimitive(name));
        json.add("id", new JsonPrimitive(id));
        // Meta 0 is left out, and fromJson reads a missing meta as 0.
        if (meta > 0) {
            json.add("meta", new JsonPrimitive(meta));
        }
        json.add("min", new JsonPrimitive(min));
        json.add("max", new JsonPrimitive(max));
        json.add("weight", new JsonPrimitive(weight));
        if (obj.drop.func_77978_p() != null) {
            JsonObject tagJson = new JsonHandlerNBT().toJson(obj.drop.func_77978_p());
            json.add("tag", tagJson);
        }
        json.add("entityID", new JsonPrimitive(entity));
        return json;
    }

    @Override
    public Drop fromJson(JsonObject json) {
        String name = json.get("name").getAsString();
        // An id the item registry check rejects yields null, which load skips; a missing name, id,
        // min, max or entityID throws instead.
        if (!GameData.getItemRegistry().func_148741_d(json.get("id").getAsString())) {
            return null;
        }
        Item base = GameData.getItemRegistry().func_82594_a(json.get("id").getAsString());
        ItemStack stack = new ItemStack(base);
        int meta = 0;
        if (json.has("meta")) {
            meta = json.get("meta").getAsInt();
            stack = new ItemStack(base, 1, meta);
        }
        if (json.has("tag")) {
            NBTTagCompound nbt = new JsonHandlerNBT().fromJson(json.get("tag").getAsJsonObject());
            stack.func_77982_d(nbt);
        }
        int min = json.get("min").getAsInt();
        int max = json.get("max").getAsInt();
        // No weight field leaves 0, an always drop; a string weight is replaced by
        // DropHelper.calculateWeight, which gives a primary drop of weight 1.
        float weight = 0;
        if (json.has("weight")) {
            if (json.get("weight").getAsJsonPrimitive().isString()) {
                weight = DropHelper.calculateWeight(stack);
            } else {
                weight = json.get("weight").getAsFloat();
            }
        }
        int entityID = json.get("entityID").getAsInt();
        return new Drop(stack, min, max, weight, name, entityID);
    }
}
