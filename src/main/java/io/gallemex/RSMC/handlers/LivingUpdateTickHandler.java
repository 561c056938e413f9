/*
 * Runs timed work on every living entity using a per-entity tick counter stored in its NBT data.
 * Each update picks the server or client hooks from the world's remote flag. It fires the
 * every-tick hook, then the first-tick hook when the counter is zero, then the one-second,
 * six-second and one-minute hooks on multiples of 20, 120 and 1200 ticks. Last, it stores the
 * incremented counter. Only the server hooks do anything: they track players, replace mob gear,
 * enforce armor level requirements, heal, and restore stats.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.CombatRegistry;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.event.entity.living.LivingEvent;

@SuppressWarnings("unused")
public class LivingUpdateTickHandler extends RSMCEventHandler {

	private static final String KEY_TICK = "updateTickNum";

	private static final int TICKS_IN_ONE_SECOND = 20;
	private static final int TICKS_IN_SIX_SECONDS = 120;
	private static final int TICKS_IN_ONE_MINUTE = 1200;

	@SubscribeEvent
	public void handleTickUpdate(LivingEvent.LivingUpdateEvent event) {
		NBTTagCompound entityData = event.entityLiving.getEntityData();
		// An entity without the key reads as 0, so its first update counts as tick zero.
		int tickNum = entityData.func_74762_e(KEY_TICK);
		boolean isServer = !event.entityLiving.field_70170_p.field_72995_K;
		if (isServer) {
			everyTickServerTickEvent(event);
		}
		if (!isServer) {
			everyTickClientTickEvent(event);
		}

		// Zero is also a multiple of 20, 120 and 1200, so the very first update fires every hook,
		// not just the first-tick ones.
		if (tickNum == 0) {
			if (isServer) {
				firstTickServerTickEvent(event);
			}
			if (!isServer) {
				firstTickClientTickEvent(event);
			}
		}

		if (tickNum % TICKS_IN_ONE_SECOND == 0) {
			if (isServer) {
				oneSecondServerTickEvent(event);
			}
			if (!isServer) {
				oneSecondClientTickEvent(event);
			}
		}

		if (tickNum % TICKS_IN_SIX_SECONDS == 0) {
			if (isServer) {
				sixSecondServerTickEvent(event);
			}
			if (!isServer) {
				sixSecondClientTickEvent(event);
			}
		}

		if (tickNum % TICKS_IN_ONE_MINUTE == 0) {
			if (isServer) {
				oneMinuteServerTickEvent(event);
			}
			if (!isServer) {
				oneMinuteClientTickEvent(event);
			}
		}

		// Stored after the checks, so the counter seen on the next update is one higher; e.g. the
		// one-second hooks run at 0, 20, 40 and so on.
		entityData.func_74768_a(KEY_TICK, ++tickNum);
	}


	private void everyTickClientTickEvent(LivingEvent.LivingUpdateEvent event) {

	}

	private void firstTickClientTickEvent(LivingEvent.LivingUpdateEvent event) {

	}

	private void oneSecondClientTickEvent(LivingEvent.LivingUpdateEvent event) {

	}

	private void sixSecondClientTickEvent(LivingEvent.LivingUpdateEvent event) {

	}

	private void oneMinuteClientTickEvent(LivingEvent.LivingUpdateEvent event) {

	}

	private void everyTickServerTickEvent(LivingEvent.LivingUpdateEvent event) {
		if (event.entityLiving instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) event.entityLiving;
			// The call's result is unused; it only makes the tracker look the player up every
			// server tick.
			PlayerTracker.getPlayer(player);
		}
	}

	private void firstTickServerTickEvent(LivingEvent.LivingUpdateEvent event) {
		replaceEntityGear(event.entityLiving);

		// Scans an 11x11x11 cube centred on the entity's truncated position. The break leaves only
		// the innermost loop, so scanning continues, and setting the flag again changes nothing.
		for (int i = -5; i <= 5; i++) {
			for (int j = -5; j <= 5; j++) {
				for (int k = -5; k <= 5; k++) {
					if (event.entity.field_70170_p.func_147439_a((int) event.entity.field_70165_t + i, (int) event.entity.field_70163_u + j, (int) event.entity.field_70161_v + k) == Blocks.field_150474_ac) {
						event.entity.getEntityData().func_74757_a("WasSpawned", true);
						break;
					}
				}
			}
		}
	}

	private void oneSecondServerTickEvent(LivingEvent.LivingUpdateEvent event) {
		//runs every second.
		if (event.entityLiving instanceof EntityPlayer) {
			checkPlayerArmorLevelReq((EntityPlayer) event.entityLiving);
		}
	}

	private void sixSecondServerTickEvent(LivingEvent.LivingUpdateEvent event) {
		//runs every six seconds
		healEntityByOne(event.entityLiving);
	}

	private void oneMinuteServerTickEvent(LivingEvent.LivingUpdateEvent event) {
		//runs every minute
		restoreEntityStats(event.entityLiving);
	}

	/**
	 * A worn piece fails when its level requirements list any missing entries for this player. It
	 * is removed from its slot, put into the main inventory if there is room, and otherwise
	 * dropped.
	 */
	private void checkPlayerArmorLevelReq(EntityPlayer player) {
		//Check armor level requirements for player.
		for (ItemStack armorStack: player.field_71071_by.field_70460_b) {
			if (armorStack != null) {
				Item armorItem = armorStack.func_77973_b();
				if (armorItem instanceof ILeveledItem) {
					ILeveledItem leveledItem = (ILeveledItem) armorItem;
					boolean canUse = leveledItem.getLevelReqs(armorStack).missingReqs(player, true).isEmpty();

					if (!canUse) {
						int invPos = InventoryUtils.getInventorySlot(player.field_71071_by, armorStack);
						player.field_71071_by.func_70299_a(invPos, null); //Take it off the armour slot.
						if (!player.field_71071_by.func_70441_a(armorStack)) { //Put the piece of armour in the player's inventory. If not possible, throw it onto the floor.
							player.func_71019_a(armorStack, false); //If that won't work, then drop it.
						}
					}
				}
			}
		}
	}

	private void healEntityByOne(EntityLivingBase entity) {
		float healAmount = 1.0f;

		entity.func_70691_i(healAmount);
	}

	/**
	 * Non-creative players regain stats through their tracker, creative players are skipped, and
	 * every non-player refreshes its combat stats from the registry.
	 */
	private void restoreEntityStats(EntityLivingBase entity) {
		if (entity instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) entity;
			if (!player.field_71075_bZ.field_75098_d) {
				PlayerTracker.getPlayer(player).restoreStatsByOne();
			}
		}
		else {
			CombatRegistry.CombatStats stats = CombatRegistry.getCombatStats(entity);
			stats.updateStats(entity);
		}
	}

	/**
	 * For mobs only, a vanilla bow in the held slot becomes a sword. nextInt(100) above 70 covers
	 * 71 to 99, so iron is chosen 29 times in 100 and bronze 71. Slots 1 to 4 are then emptied.
	 * Bows from this mod are left in place.
	 */
	private void replaceEntityGear(EntityLivingBase entity) {
		if (!(entity instanceof EntityPlayer)) {
			ItemStack weapon = entity.func_71124_b(0);
			if (weapon != null && weapon.func_77973_b() instanceof ItemBow && !(weapon.func_77973_b() instanceof io.gallemex.RSMC.item.ItemBow)) {
				if (entity.func_70681_au().nextInt(100) > 70) {
					weapon = new ItemStack(ItemLibrary.getMetalItem("iron", "sword"));
				}
				else {
					weapon = new ItemStack(ItemLibrary.getMetalItem("bronze", "sword"));
				}
				entity.func_70062_b(0, weapon);
			}
			else {
				entity.func_70062_b(0, weapon);
			}
			for (Integer x = 1; x < 5; x++) {
				ItemStack armor = entity.func_71124_b(x);
				if (armor != null) {
					entity.func_70062_b(x, null);
				}
			}
		}
	}
}
