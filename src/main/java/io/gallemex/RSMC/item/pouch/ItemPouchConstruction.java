/*
 * Construction-skill pouch shown in tabLumber that holds construction blocks, nails and hammers.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.skill.ConstructionRegistry;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public class ItemPouchConstruction extends ItemPouchSkill {

    public ItemPouchConstruction(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.construction, level, bonus, CreativeTab.tabLumber);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        Block block = Block.func_149634_a(stack.func_77973_b());
        // A stack whose item yields a block is judged only by ConstructionRegistry, using that
        // block and func_77960_j, so block stacks never reach the nails-and-hammer test.
        if(block != null) {
            return ConstructionRegistry.isConstruction(block, stack.func_77960_j());
        }

        return stack.func_77973_b() == ItemLibrary.itemNails || ItemTypeDictionary.itemIsOfType(stack.func_77973_b(), ItemType.hammer);
    }
}
