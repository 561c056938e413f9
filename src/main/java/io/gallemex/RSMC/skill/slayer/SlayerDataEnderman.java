/*
 * Gives enderman tasks from slayer level 30 with 20 to 40 kills and 13 reward points. Damage
 * depends on what func_82169_q(3) returns for the player, and experience carries a 1.1 factor.
 */
package io.gallemex.RSMC.skill.slayer;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;

public class SlayerDataEnderman implements SlayerData<EntityEnderman> {
	@Override
	public String canDealDamage(EntityPlayer player, EntityEnderman entity) {
		// The null check runs first, so func_77973_b() is never called on a missing stack. After
		// that, the item is compared by reference with the one Item.func_150898_a gives for
		// Blocks.field_150423_aK.
		if(player.func_82169_q(3) != null && player.func_82169_q(3).func_77973_b() == Item.func_150898_a(Blocks.field_150423_aK)) {
			return null;
		}
		else {
			return "You need to be wearing a pumpkin to deal any damage!";
		}
	}
	@Override
	public boolean canPlayerGetAsTask(EntityPlayer player) {
		return true;
	}
	@Override
	public double getBaseExp(EntityPlayer player, EntityEnderman entity) {
		// The 1.1 factor is applied after rounding, so a value of 40 gives floor(4.0) * 1.1 = 4.4,
		// which is not a whole number.
		return Math.floor(entity.func_110138_aP() / 10.0) * 1.1;
	}
	@Override
	public int getLevel(EntityPlayer player) {
		return 30;
	}
	@Override
	public int getMaxAmount(EntityPlayer player) {
		return 40;
	}
	@Override
	public int getMinAmount(EntityPlayer player) {
		return 20;
	}
	@Override
	public String getTaskName(EntityPlayer player) {
		// The registry compares this name with the player's lastSlayerTask entry to avoid giving
		// the same task twice in a row.
		return "Enderperson";
	}
	@Override
	public void onMonsterSlain(EntityPlayer player, EntityEnderman entity) {
	}
	@Override
	public int getRewardPoints(EntityPlayer player) {
		return 13;
	}
	@Override
	public String getEntityID() {
		return (String) EntityList.field_75626_c.get(EntityEnderman.class);
	}
}
