package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.ScriptBase;
import com.teltavel.guffcore.drops.Drop;
import com.teltavel.guffcore.scripting.LivingWrapper;

import cpw.mods.fml.common.registry.GameData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * A drop-modifier script. It may set
 *   items = ["minecraft:bone", ...];            the drops it applies to (none: every drop)
 *   function interceptDrop(drop, entity, list)  add ItemStacks to list to drop them instead
 *   function modifyDrop(stack, entity)          return the stack to drop in place of stack
 * entity is the dying mob's LivingWrapper; drop is the table's Drop.
 */
public class ScriptDropModifier extends ScriptBase {
    private final List<Item> items = new ArrayList<Item>();

    public ScriptDropModifier(String fileName, String scriptString) {
        super(fileName, scriptString);
        Object names = get("items");
        if (names instanceof List) {
            for (Object name : (List<?>) names) {
                Item item = GameData.getItemRegistry().func_82594_a(String.valueOf(name));
                if (item != null) {
                    items.add(item);
                }
            }
        }
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * The stacks the script added, as item entities at the mob's position.
     */
    public List<EntityItem> interceptDrop(Drop drop, LivingWrapper entity) {
        List<Object> added = new ArrayList<Object>();
        call("interceptDrop", drop, entity, added);
        List<EntityItem> ret = new ArrayList<EntityItem>();
        for (Object o : added) {
            if (o instanceof ItemStack) {
                ret.add(new EntityItem(entity.theEntity.field_70170_p, entity.getX(), entity.getY(), entity.getZ(), (ItemStack) o));
            }
        }
        return ret;
    }

    /**
     * Without a stack from the script, the given stack is kept.
     */
    public ItemStack modifyDrop(ItemStack stack, LivingWrapper entity) {
        Object ret = call("modifyDrop", stack, entity);
        return ret instanceof ItemStack ? (ItemStack) ret : stack;
    }
}
