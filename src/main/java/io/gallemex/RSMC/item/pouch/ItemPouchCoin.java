/*
 * A pouch that accepts a stack only when its item is GuffCore's token item. It uses no skill,
 * level or bonus, and it passes gold and bronze colours to ItemPouch.
 */
package io.gallemex.RSMC.item.pouch;

import com.teltavel.guffcore.main.GuffCoreItems;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.item.ItemStack;

/**
 * Holds coins (GuffCore's tokens) only. It needs no skill.
 */
public class ItemPouchCoin extends ItemPouch {

    public ItemPouchCoin(int slots, String name) {
        super(slots, name, Colors.COLOR_GOLD, Colors.COLOR_BRONZE, CreativeTab.tabTools);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        // Only the item is compared, so the stack's damage value, size and tags don't matter.
        return stack.func_77973_b() == GuffCoreItems.itemToken;
    }
}
