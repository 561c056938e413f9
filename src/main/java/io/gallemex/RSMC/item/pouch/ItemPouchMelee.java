/*
 * Melee pouch whose contents must be ItemWeaponBase or ItemMeleeArmor items, and whose use
 * requires attack, defence and strength all at the same level.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.item.ItemMeleeArmor;
import io.gallemex.RSMC.item.ItemWeaponBase;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.item.ItemStack;

public class ItemPouchMelee extends ItemPouchSkill {

    /**
     * getLevelReqs returns this map instead of the base class's attack-only one, so the access and
     * use checks in ItemPouchSkill demand all three skills. The stat bonus still applies to attack
     * alone.
     */
    private final SkillLevelReqs skillLevelReqs = new SkillLevelReqs();

    public ItemPouchMelee(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.attack, level, bonus, CreativeTab.tabMelee);
        skillLevelReqs.put(SkillBase.attack, level);
        skillLevelReqs.put(SkillBase.defence, level);
        skillLevelReqs.put(SkillBase.strength, level);
    }

    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack) {
        return skillLevelReqs;
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack) {
        return stack.func_77973_b() instanceof ItemWeaponBase || stack.func_77973_b() instanceof ItemMeleeArmor;
    }
}
