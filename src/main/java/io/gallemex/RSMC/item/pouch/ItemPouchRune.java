/*
 * Magic-skill pouch in tabMagic that accepts itemRune stacks and nothing else, whatever their
 * other properties.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.ItemStack;

public class ItemPouchRune extends ItemPouchSkill {

    public ItemPouchRune(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.magic, level, bonus, CreativeTab.tabMagic);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        return stack.func_77973_b() == ItemLibrary.itemRune;
    }
}
