/*
 * A mining-skill pouch that accepts layered pickaxes and shovels, the ore item, the item form of
 * the ore block, uncut gems and essence.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemPickaxeLayered;
import io.gallemex.RSMC.item.ItemShovelLayered;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds pickaxes, spades, ores, ore rocks, uncut gems and essence.
 */
public class ItemPouchMining extends ItemPouchSkill {

    public ItemPouchMining(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.mining, level, bonus, CreativeTab.tabSmithing);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        Item item = stack.func_77973_b();
        // Tools are matched with instanceof, so subclasses fit. The ore rock is the item form of
        // BlockLibrary.blockOre, which is separate from itemOre, and both forms are accepted.
        return item instanceof ItemPickaxeLayered || item instanceof ItemShovelLayered ||
                item == ItemLibrary.itemOre || item == Item.func_150898_a(BlockLibrary.blockOre) ||
                item == ItemLibrary.itemGemUncut || item == ItemLibrary.itemEssence;
    }
}
