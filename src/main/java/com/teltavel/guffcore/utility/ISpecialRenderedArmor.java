package com.teltavel.guffcore.utility;

import com.teltavel.guffcore.main.RenderPlayerSpecial;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.item.ItemStack;

/**
 * Armor that RenderPlayerSpecial lets draw itself on the player.
 */
public interface ISpecialRenderedArmor {
    /**
     * Binds the texture and colour for this armor's pass; returns the pass flags (16, or 31 for
     * the enchantment glint).
     */
    @SideOnly(Side.CLIENT)
    int setArmorModel(AbstractClientPlayer player, ItemStack armor, RenderPlayerSpecial renderer, int slot, float partialTicks);

    /**
     * The second pass of the same slot, e.g. a trim over the armor.
     */
    @SideOnly(Side.CLIENT)
    void renderOverlay(AbstractClientPlayer player, ItemStack armor, RenderPlayerSpecial renderer, int slot, float partialTicks);
}
