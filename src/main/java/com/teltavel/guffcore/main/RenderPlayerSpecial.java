package com.teltavel.guffcore.main;

import com.teltavel.guffcore.utility.ISpecialRenderedArmor;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * The player renderer, letting ISpecialRenderedArmor pieces draw themselves.
 */
@SideOnly(Side.CLIENT)
public class RenderPlayerSpecial extends RenderPlayer {
	public void bindTexturePublic(ResourceLocation location)
	{
		func_110776_a(location);
	}

	/**
	 * The armor pass: the normal set-up of the armor model for the slot, then the piece binds its
	 * own texture and colour.
	 */
	@Override
	protected int func_77032_a(AbstractClientPlayer player, int slot, float partialTicks)
	{
		int ret = super.func_77032_a(player, slot, partialTicks);
		ItemStack armor = player.field_71071_by.func_70440_f(3 - slot);
		if (armor != null && armor.func_77973_b() instanceof ISpecialRenderedArmor)
		{
			return ((ISpecialRenderedArmor) armor.func_77973_b()).setArmorModel(player, armor, this, slot, partialTicks);
		}
		return ret;
	}

	@Override
	protected void func_82408_c(AbstractClientPlayer player, int slot, float partialTicks)
	{
		ItemStack armor = player.field_71071_by.func_70440_f(3 - slot);
		if (armor != null && armor.func_77973_b() instanceof ISpecialRenderedArmor)
		{
			((ISpecialRenderedArmor) armor.func_77973_b()).renderOverlay(player, armor, this, slot, partialTicks);
		}
		else
		{
			super.func_82408_c(player, slot, partialTicks);
		}
	}
}
