package com.teltavel.guffcore.utility;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.item.ItemToken;
import com.teltavel.guffcore.value.CVManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

/**
 * Coin values (CV). A coin of tier t is worth 64^t: wood 1, stone 64, iron 4096, gold 262144,
 * diamond 16777216.
 */
public class CVCalculator {
    /**
     * The value of one item of the stack: its own (IValueTaggable) or the listed one, plus
     * GuffCore.enchantStart per enchantment level.
     */
    public static int getCV(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) {
            return 0;
        }
        Item item = stack.func_77973_b();
        int cv = item instanceof IValueTaggable ? ((IValueTaggable) item).getCV(stack)
                : CVManager.getInstance().getValue(item, stack.func_77960_j());
        if (stack.func_77948_v()) {
            NBTTagList enchantments = stack.func_77986_q();
            for (int i = 0; i < enchantments.func_74745_c(); i++) {
                cv += GuffCore.enchantStart * enchantments.func_150305_b(i).func_74762_e("lvl");
            }
        }
        return cv;
    }

    public static int getCV(Item item, int meta) {
        return item == null ? 0 : getCV(new ItemStack(item, 1, meta));
    }

    public static int getCVStackSize(ItemStack stack) {
        return getCV(stack) * stack.field_77994_a;
    }

    /**
     * Coins worth value, fewest first: the highest tiers, in stacks of up to 64.
     */
    public static List<ItemStack> getValueInCoins(int value) {
        List<ItemStack> ret = new ArrayList<ItemStack>();
        for (int tier = ItemToken.tiers.length - 1; tier >= 0 && value > 0; tier--) {
            int coinValue = (int) Math.pow(64, tier);
            int count = value / coinValue;
            value -= count * coinValue;
            for (; count > 0; count -= 64) {
                ret.add(new ItemStack(GuffCoreItems.itemToken, Math.min(count, 64), tier));
            }
        }
        return ret;
    }

    /**
     * The value of all coins the player carries, in containers too.
     */
    public static int getTotalPlayerCoinValue(EntityPlayer player) {
        int total = 0;
        for (ItemStack stack : InventoryUtils.getAllItems(player.field_71071_by, true)) {
            if (stack.func_77973_b() == GuffCoreItems.itemToken) {
                total += getCVStackSize(stack);
            }
        }
        return total;
    }

    /**
     * Pays cost from the player's coins: all coins are taken and the coins for the rest are
     * returned as change. A negative cost pays the player, who gets coins worth -cost. When the
     * player cannot pay, nothing is taken and nothing returned.
     */
    public static List<ItemStack> makeChange(int cost, EntityPlayer player) {
        if (cost < 0) {
            return getValueInCoins(-cost);
        }
        int total = getTotalPlayerCoinValue(player);
        if (total < cost) {
            return new ArrayList<ItemStack>();
        }
        for (int tier = 0; tier < ItemToken.tiers.length; tier++) {
            ItemStack coin = new ItemStack(GuffCoreItems.itemToken, 1, tier);
            InventoryUtils.consumeAmount(player.field_71071_by, coin, Integer.MAX_VALUE, true);
        }
        return getValueInCoins(total - cost);
    }
}
