/*
 * Pickpocket rules for endermen with fixed numbers: level 35 needed, a base chance of 0.1, 100
 * experience per loot roll and 40 damage when caught, none of them depending on the player or
 * entity passed in. Loot is one item per call.
 */
package io.gallemex.RSMC.skill.thieving;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** Endermen carry ender pearls, and now and then an eye of ender. */
public class ThievingEnderman implements IThieving<EntityEnderman> {
	/**
	 * One generator shared by every instance, used only for the loot roll.
	 */
	private static final Random r = new Random();

	@Override
	public double getBasePickpocketChance(EntityPlayer player, EntityEnderman entity) {
		return .1;
	}

	@Override
	public int getLevel(EntityPlayer player, EntityEnderman entity) {
		return 35;
	}

	@Override
	public int getLowFailLevel(EntityPlayer player, EntityEnderman entity) {
		// The best success chance comes 25 levels above the requirement, at level 60.
		return getLevel(player, entity) + 25;
	}

	@Override
	public double getExp(EntityPlayer player, EntityEnderman entity) {
		return 100;
	}

	@Override
	public float getFailureDamage(EntityPlayer player, EntityEnderman entity) {
		return 40.0F;
	}

	@Override
	public List<ItemStack> getLoot(EntityPlayer player, EntityEnderman entity) {
		List<ItemStack> ret = new ArrayList<ItemStack>();
		// A fresh one-item list each call: a 1-in-20 roll gives the same item the icon shows,
		// otherwise the other one.
		ret.add(new ItemStack(r.nextInt(20) == 0 ? Items.field_151061_bv : Items.field_151079_bi));
		return ret;
	}

	@Override
	public void onPickpocket(EntityPlayer player, EntityEnderman entity) {}

	@Override
	public String getPickpocketName(EntityPlayer player, EntityEnderman entity) {
		return entity.func_70005_c_();
	}

	@Override
	public String getNPCText(EntityPlayer player, EntityEnderman entity) {
		return null;
	}

	@Override
	public ItemStack getIcon(EntityEnderman entity) {
		return new ItemStack(Items.field_151061_bv);
	}
}
