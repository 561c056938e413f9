package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.item.ItemHatchetLayered;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds hatchets, logs and saplings.
 */
public class ItemPouchLumber extends ItemPouchSkill {

    public ItemPouchLumber(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.woodcutting, level, bonus, CreativeTab.tabLumber);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        Item item = stack.func_77973_b();
        // Hatchets are matched by class, so any subclass of ItemHatchetLayered fits too. The three
        // block items are looked up through Item.func_150898_a on every call and compared by
        // identity.
        return item instanceof ItemHatchetLayered || item == Item.func_150898_a(BlockLibrary.blockLog) ||
                item == Item.func_150898_a(BlockLibrary.blockLogGenerated) || item == Item.func_150898_a(BlockLibrary.blockSapling);
    }
}
