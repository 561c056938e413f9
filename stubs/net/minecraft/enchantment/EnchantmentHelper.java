// Stand-in for Minecraft 1.7.10's EnchantmentHelper (the host): only what this project calls.
package net.minecraft.enchantment;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    /** getEnchantmentLevel: the level of the enchantment id in the stack's "ench" list, 0 if none */
    public static int func_77506_a(int id, ItemStack stack) {
        NBTTagList list = stack == null ? null : stack.func_77986_q();
        if (list != null) for (int i = 0; i < list.func_74745_c(); i++) {
            if (list.func_150305_b(i).func_74765_d("id") == id) return list.func_150305_b(i).func_74765_d("lvl");
        }
        return 0;
    }

    /** getSilkTouchModifier: whether the held item has silk touch */
    public static boolean func_77502_d(EntityLivingBase entity) {
        return func_77506_a(Enchantment.silkTouch.field_77352_x, entity.func_70694_bm()) > 0;
    }

    /** getFortuneModifier: the held item's fortune level */
    public static int func_77517_e(EntityLivingBase entity) {
        return func_77506_a(Enchantment.fortune.field_77352_x, entity.func_70694_bm());
    }
}
