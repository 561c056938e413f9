// Stand-in for Forge's EnumHelper (the host): only what this project calls.
package net.minecraftforge.common.util;

import net.minecraft.item.Item.ToolMaterial;
import net.minecraft.item.ItemArmor.ArmorMaterial;

/** New tool and armor materials, made through the materials' own factories. */
public class EnumHelper {
    public static ToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
        return ToolMaterial.create(name, harvestLevel, maxUses, efficiency, damage, enchantability);
    }

    public static ArmorMaterial addArmorMaterial(String name, int durability, int[] reductionAmounts, int enchantability) {
        return ArmorMaterial.create(name, durability, reductionAmounts, enchantability);
    }
}
