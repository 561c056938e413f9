/*
 * Ranged pouch listed in tabLumber that holds bows, arrows and ItemThiefArmor pieces, gated on
 * both ranged and defence at the given level.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBow;
import io.gallemex.RSMC.item.ItemThiefArmor;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.item.ItemStack;

public class ItemPouchRanged extends ItemPouchSkill {

    /**
     * Replaces the base ranged-only requirement through getLevelReqs, so a player below level in
     * defence can neither open the pouch nor reach its slots. The stat bonus still goes to ranged
     * only.
     */
    private final SkillLevelReqs skillLevelReqs = new SkillLevelReqs();

    public ItemPouchRanged(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.ranged, level, bonus, CreativeTab.tabLumber);
        skillLevelReqs.put(SkillBase.ranged, level);
        skillLevelReqs.put(SkillBase.defence, level);
    }

    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack) {
        return skillLevelReqs;
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        return stack.func_77973_b() instanceof ItemBow || stack.func_77973_b() == ItemLibrary.itemArrow || stack.func_77973_b() instanceof ItemThiefArmor;
    }
}
