/*
 * A fishing-skill pouch that accepts the fishing rod, the fish item and any item an EnumFishing
 * method uses as bait. The skill, level and bonus go to ItemPouchSkill.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.EnumFishing;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds fishing rods, raw fish and the bait of every fishing method.
 */
public class ItemPouchFishing extends ItemPouchSkill {

    public ItemPouchFishing(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.fishing, level, bonus, CreativeTab.tabCooking);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        Item item = stack.func_77973_b();
        return item == ItemLibrary.itemFishingRod || item == ItemLibrary.itemFish || isBait(stack);
    }

    /**
     * Checks every EnumFishing method and matches by item alone, so bait of any damage value
     * counts. A method whose getBait returns null is skipped, and if no method matches the result
     * is false.
     */
    private static boolean isBait(ItemStack stack) {
        for (EnumFishing method : EnumFishing.values()) {
            ItemStack bait = method.getBait();
            if (bait != null && bait.func_77973_b() == stack.func_77973_b())
                return true;
        }
        return false;
    }
}
