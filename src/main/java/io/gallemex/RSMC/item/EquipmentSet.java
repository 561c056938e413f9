package io.gallemex.RSMC.item;

import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * What a player has equipped: worn armour, the held weapon or tool, and one off-hand item (the
 * first in the inventory, unless the held item is two-handed). Only items whose level
 * requirements the player meets count.
 */
public class EquipmentSet {
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public EquipmentSet(EntityPlayer player) {
		for (ItemStack armor : player.field_71071_by.field_70460_b) {
			if (typeOf(armor) == EnumItemType.ARMOR)
				add(player, armor);
		}
		ItemStack held = player.func_71045_bC();
		EnumItemType heldType = typeOf(held);
		if (heldType == EnumItemType.ONEHANDED || heldType == EnumItemType.TWOHANDED)
			add(player, held);
		if (heldType != EnumItemType.TWOHANDED) {
			for (ItemStack stack : player.field_71071_by.field_70462_a) {
				if (stack != held && typeOf(stack) == EnumItemType.OFFHAND) {
					add(player, stack);
					break;
				}
			}
		}
	}

	private static EnumItemType typeOf(ItemStack stack) {
		ILeveledItem item = stack == null ? null : ItemDataRegistry.getLeveledItemData(stack);
		return item == null ? null : item.getItemType(stack);
	}

	private void add(EntityPlayer player, ItemStack stack) {
		if (ItemDataRegistry.getLeveledItemData(stack).getLevelReqs(stack).hasAllLevelReqs(player))
			items.add(stack);
	}

	/** The summed bonus of the equipped items in the skill. */
	public int getStatBonus(SkillBase skill) {
		int total = 0;
		for (ItemStack stack : items)
			total += ItemDataRegistry.getLeveledItemData(stack).getStatBonus(skill, stack);
		return total;
	}
}
