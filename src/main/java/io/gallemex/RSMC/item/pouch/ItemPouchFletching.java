/*
 * A fletching pouch that accepts exactly six items, compared by identity: the knife, both unstrung
 * bows, the bowstring, arrow shafts and arrowheads. Every other item is refused.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds the knife and the parts bows and arrows are made of.
 */
public class ItemPouchFletching extends ItemPouchSkill {

    public ItemPouchFletching(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.fletching, level, bonus, CreativeTab.tabLumber);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        Item item = stack.func_77973_b();
        // Only the item is compared, so the stack's damage value and NBT tags are ignored.
        return item == ItemLibrary.itemKnife || item == ItemLibrary.itemShortbowUnstrung || item == ItemLibrary.itemLongbowUnstrung ||
                item == ItemLibrary.itemBowstring || item == ItemLibrary.itemArrowShaft || item == ItemLibrary.itemArrowhead;
    }
}
