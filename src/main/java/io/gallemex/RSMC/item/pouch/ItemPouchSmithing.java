/*
 * Smithing-skill pouch in tabSmithing that holds hammers, bars, metal links, scrap metal, and the
 * smelter and anvil blocks.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPouchSmithing extends ItemPouchSkill {

    public ItemPouchSmithing(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.smithing, level, bonus, CreativeTab.tabSmithing);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        // Hammers match by instanceof ItemLibrary.ItemHammer, so every subclass fits. The other
        // entries are exact identity checks against the item, with blocks compared through
        // Item.func_150898_a.
        return  stack.func_77973_b() instanceof ItemLibrary.ItemHammer ||
                stack.func_77973_b() == ItemLibrary.itemBar ||
                stack.func_77973_b() == ItemLibrary.itemMetalLinks ||
                stack.func_77973_b() == ItemLibrary.itemScrapMetal ||
                stack.func_77973_b() == Item.func_150898_a(BlockLibrary.blockSmelter) ||
                stack.func_77973_b() == Item.func_150898_a(BlockLibrary.blockAnvil);
    }
}
