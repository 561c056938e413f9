/*
 * Scimitar weapon that passes its material, color, level and combat stats straight to
 * ItemWeaponBase with the "Scimitar" label.
 */
package io.gallemex.RSMC.item;

import net.minecraft.item.Item;

public class ItemScimitarLayered extends ItemWeaponBase {

	public ItemScimitarLayered(Item.ToolMaterial toolMaterial, int color, int level, int attack, int strength, int combatDamage, String materialName) {
		super(toolMaterial, color, level, attack, strength, combatDamage,
				materialName, "Scimitar");
	}

}
