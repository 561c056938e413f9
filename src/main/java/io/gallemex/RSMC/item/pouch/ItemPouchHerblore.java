/*
 * Herblore-skill pouch in tabHerblore for herbs, registered ingredients, liquids, vials, potions
 * and the potion crucible block.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPouchHerblore extends ItemPouchSkill {

    public ItemPouchHerblore(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.herblore, level, bonus, CreativeTab.tabHerblore);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        // IngredientRegistry.isIngredient is the only clause given the whole stack, so it alone
        // can accept or reject by more than the item; the other clauses compare item identity.
        return  stack.func_77973_b() == ItemLibrary.itemHerb ||
                IngredientRegistry.isIngredient(stack) ||
                stack.func_77973_b() == ItemLibrary.itemLiquid ||
                stack.func_77973_b() == ItemLibrary.itemVial ||
                stack.func_77973_b() == ItemLibrary.itemPotion ||
                stack.func_77973_b() == Item.func_150898_a(BlockLibrary.blockPotionCrucible);
    }
}
