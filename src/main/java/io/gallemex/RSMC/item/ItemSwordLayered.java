/*
 * Sword weapon that hands its material, color, level and combat stats to ItemWeaponBase with the
 * "Sword" label.
 */
package io.gallemex.RSMC.item;

import net.minecraft.item.Item;

public class ItemSwordLayered extends ItemWeaponBase {

	public ItemSwordLayered(Item.ToolMaterial toolMaterial, int color, int level, int att, int str,
			int combatDamage, String materialName) {
		super(toolMaterial, color, level, att, str, combatDamage, materialName, "Sword");
	}

}
