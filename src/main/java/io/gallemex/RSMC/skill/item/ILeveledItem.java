package io.gallemex.RSMC.skill.item;

import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.item.ItemStack;

/**
 * An item with skill level requirements and skill bonuses.
 */
public interface ILeveledItem {
	SkillLevelReqs getLevelReqs(ItemStack stack);

	/** Extra effective levels in the skill while the item is used. */
	int getStatBonus(SkillBase skill, ItemStack stack);

	/** Extra experience in the skill as a fraction: 0.05 is 5%. */
	double getExperienceBonus(SkillBase skill, ItemStack stack);

	EnumItemType getItemType(ItemStack stack);
}
