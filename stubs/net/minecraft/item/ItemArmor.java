// Stand-in for Minecraft 1.7.10's ItemArmor (the host): only what this project calls.
package net.minecraft.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** A piece of armor for one slot (armorType 0 helmet, 1 chest, 2 legs, 3 boots). */
public class ItemArmor extends Item {
    /** armorType */
    public final int field_77881_a;
    /** damageReduceAmount: the material's reduction for this slot */
    public final int field_77879_b;
    /** renderIndex */
    public final int field_77880_c;
    private final ArmorMaterial material;

    public ItemArmor(ArmorMaterial material, int renderIndex, int armorType) {
        this.material = material;
        field_77880_c = renderIndex;
        field_77881_a = armorType;
        field_77879_b = material.reductionAmounts[armorType];
        func_77656_e(material.durability);
        func_77625_d(1);
    }

    /** getArmorMaterial */
    public ArmorMaterial func_82812_d() {
        return material;
    }

    public int func_77619_b() {
        return material.enchantability;
    }

    public boolean isValidArmor(ItemStack stack, int armorType, Entity entity) {
        return armorType == field_77881_a;
    }

    /** Right-click puts the armor on when its slot is empty (equipment slot 4 is the helmet .. 1 the boots). */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        int slot = 4 - field_77881_a;
        if (player.func_71124_b(slot) == null) {
            player.func_70062_b(slot, stack.func_77946_l());
            stack.field_77994_a = 0;
        }
        return stack;
    }

    /** An armor material; Forge's EnumHelper adds new ones through create. */
    public static final class ArmorMaterial {
        private final String name;
        private final int durability, enchantability;
        private final int[] reductionAmounts;

        private ArmorMaterial(String name, int durability, int[] reductionAmounts, int enchantability) {
            this.name = name;
            this.durability = durability;
            this.reductionAmounts = reductionAmounts;
            this.enchantability = enchantability;
        }

        public static ArmorMaterial create(String name, int durability, int[] reductionAmounts, int enchantability) {
            return new ArmorMaterial(name, durability, reductionAmounts, enchantability);
        }

        public String name() {
            return name;
        }

        public String toString() {
            return name;
        }
    }
}
