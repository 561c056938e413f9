/*
 * A runecrafting pouch that accepts only the essence item and the talisman item, whatever their
 * damage values.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds essence and talismans.
 */
public class ItemPouchRunecrafting extends ItemPouchSkill {

    public ItemPouchRunecrafting(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.runecrafting, level, bonus, CreativeTab.tabMagic);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        Item item = stack.func_77973_b();
        // Essence also passes the mining pouch's filter, so either pouch can hold it.
        return item == ItemLibrary.itemEssence || item == ItemLibrary.itemTalisman;
    }
}
