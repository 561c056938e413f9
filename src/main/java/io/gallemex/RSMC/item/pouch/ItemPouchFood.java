/*
 * A cooking pouch whose filter is left entirely to ItemTypeDictionary. A stack fits when its item
 * is registered as ItemType.cookedFood, so a newly typed food fits without any change to this
 * class.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds anything typed as cooked food.
 */
public class ItemPouchFood extends ItemPouchSkill {

    public ItemPouchFood(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.cooking, level, bonus, CreativeTab.tabCooking);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        Item item = stack.func_77973_b();
        return ItemTypeDictionary.itemIsOfType(item, ItemType.cookedFood);
    }
}
