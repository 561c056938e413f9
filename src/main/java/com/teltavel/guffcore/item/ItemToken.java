/*
 * A coin item in five tiers chosen by metadata, each worth 64 times the tier below. Right-click
 * changes coins between neighbouring tiers, and the value is exposed through IValueTaggable.
 */
package com.teltavel.guffcore.item;

import com.teltavel.guffcore.api.IValueTaggable;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemToken extends Item implements IValueTaggable {
    public ItemToken() {
        func_77627_a(true);
        func_77637_a(CreativeTabs.field_78026_f);
        func_77655_b("itemCoin");
    }

    /**
     * Indexed by metadata 0 to 4 for the unlocalised name suffix and the icon names.
     */
    public static String[] tiers = new String[] {"Wood", "Stone", "Iron", "Gold", "Diamond"};

    @Override
    public String func_77667_c(ItemStack stack) {
        int tier = stack.func_77960_j();
        return String.format("%s.%s", super.func_77667_c(stack), tiers[tier].toLowerCase());
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        int size = stack.field_77994_a;
        // A full stack of 64 below the top tier, used while func_70093_af is false, becomes one
        // coin of the next tier, e.g. 64 Stone give one Iron.
        if (size == 64 && stack.func_77960_j() < 4 && !player.func_70093_af()) {
            stack.field_77994_a -= 64;
            ItemStack next = new ItemStack(this, 1, stack.func_77960_j() + 1);
            // If the inventory add fails, the coin goes to func_71019_a instead.
            if (!player.field_71071_by.func_70441_a(next)) {
                player.func_71019_a(next, false);
            }
        } else {
            // Otherwise one coin above Wood becomes 64 of the tier below, e.g. one Gold gives 64
            // Iron; Wood coins are left as they are.
            int meta = (stack.func_77960_j() - 1);
            if (stack.func_77960_j() > 0 && stack.func_77960_j() - meta >= 0) {
                int amount = 1;
                stack.field_77994_a -= amount;
                ItemStack coin = new ItemStack(this, 64, meta);
                if (!player.field_71071_by.func_70441_a(coin)) {
                    player.func_71019_a(coin, false);
                }
            }
        }
        return stack;
    }

    private IIcon[] icons = new IIcon[5];

    @Override
    public void func_94581_a(IIconRegister register) {
        for (int x = 0; x < 5; x++)
            icons[x] = register.func_94245_a("guffcore:" + tiers[x].toLowerCase() + "Medium");
    }

    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        for (int i = 0; i < 5; i++) {
            list.add(new ItemStack(this, 1, i));
        }
    }

    @Override
    public IIcon func_77617_a(int meta) {
        // The modulo keeps any metadata inside the five icons.
        return icons[meta % 5];
    }

    public static int getCoinValue(ItemStack stack) {
        // 64 to the tier's power: Wood 1, Stone 64, Iron 4096, Diamond 16777216, which still fits
        // in an int.
        return (int) Math.pow(64, stack.func_77960_j() % 5);
    }

    @Override
    public int getCV(ItemStack stack) {
        return getCoinValue(stack);
    }

    @Override
    public void setCV(ItemStack stack, int cv) {
    }
}
