package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.item.ItemBow;
import io.gallemex.RSMC.item.ItemToolBase;
import io.gallemex.RSMC.item.ItemWeaponBase;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.skill.slayer.SlayerData;
import io.gallemex.RSMC.skill.slayer.SlayerManager;
import io.gallemex.RSMC.skill.slayer.SlayerRegistry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Slayer decides which mobs a player can harm. Weapons and tools hit for their combat damage. A
 * kill gives combat experience by the mob's constitution, and counts toward the Slayer task.
 */
public class CombatEventHandler extends RSMCEventHandler {
	private static final ChatComponentText TASK_DONE = new ChatComponentText("You have completed your Slayer task! Talk to a Slayer Master for a new one.");

	@SubscribeEvent
	public void onLivingAttack(LivingAttackEvent event) {
		EntityLivingBase entity = event.entityLiving;
		Entity attacker = event.source.func_76346_g();
		if (entity.field_70170_p.field_72995_K || !(attacker instanceof EntityPlayer))
			return;
		SlayerData data = SlayerRegistry.getSlayerData(entity.getClass());
		if (data == null)
			return;
		EntityPlayer player = (EntityPlayer) attacker;
		int slayer = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.slayer).getEffectiveLevel();
		String refusal = slayer < data.getLevel(player)
				? "You need a Slayer level of " + data.getLevel(player) + " to harm " + data.getTaskName(player) + "s!"
				: data.canDealDamage(player, entity);
		if (refusal != null) {
			event.setCanceled(true);
			player.func_145747_a(new ChatComponentText(refusal));
		}
	}

	/**
	 * A melee hit with an RSMC weapon or tool deals the item's combat damage (on the scale of the
	 * ten health per constitution level that players and mobs have), provided the player meets its
	 * attack requirement, the check ItemWeaponBase.func_77644_a makes on every hit.
	 */
	@SubscribeEvent
	public void onLivingHurt(LivingHurtEvent event) {
		Entity attacker = event.source.func_76364_f();
		if (!(attacker instanceof EntityPlayer) || event.source.func_76346_g() != attacker)
			return;
		EntityPlayer player = (EntityPlayer) attacker;
		ItemStack held = player.func_70694_bm();
		Object item = held == null ? null : held.func_77973_b();
		int damage = item instanceof ItemWeaponBase ? ((ItemWeaponBase) item).getCombatDamage()
				: item instanceof ItemToolBase ? ((ItemToolBase) item).getCombatDamage() : 0;
		if (damage > 0 && ((ILeveledItem) item).getLevelReqs(held).get(SkillBase.attack).hasLevel(player, SkillBase.attack))
			event.ammount = damage;
	}

	@SubscribeEvent
	public void onLivingDeath(LivingDeathEvent event) {
		EntityLivingBase entity = event.entityLiving;
		Entity killer = event.source.func_76346_g();
		if (entity.field_70170_p.field_72995_K || !(killer instanceof EntityPlayer) || entity instanceof EntityPlayer)
			return;
		EntityPlayer player = (EntityPlayer) killer;
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
		addCombatExp(rsmcPlayer.getSkillList(), player, event.source, entity);

		SlayerData data = SlayerRegistry.getSlayerData(entity.getClass());
		SlayerManager slayer = rsmcPlayer.getSlayerManager();
		if (data != null && slayer.currentTask != null && data.getTaskName(player).equals(slayer.currentTask.getMonsterName())) {
			rsmcPlayer.getSkillList().getSkill(SkillBase.slayer).addXP(data.getBaseExp(player, entity));
			data.onMonsterSlain(player, entity);
			if (slayer.onTaskKill())
				player.func_145747_a(TASK_DONE);
		}
	}

	/**
	 * 4 experience per constitution level of the mob (a tenth of the maximum health CombatRegistry
	 * gave it) to the skills the attack trained, shared between them, and a third of that to
	 * constitution. Melee trains by the held item's mode (accurate attack, aggressive strength,
	 * defensive defence, controlled all three), arrows ranged (long-range also defence), and other
	 * projectiles magic.
	 */
	private static void addCombatExp(SkillList skills, EntityPlayer player, DamageSource source, EntityLivingBase entity) {
		double exp = 4.0 * entity.func_110138_aP() / 10.0;
		ItemStack held = player.func_70694_bm();
		int mode = held == null ? 0 : TaggingUtility.getInt(held, "itemInfo", "attackMode");
		SkillBase[] trained;
		if (source.func_76364_f() != player) {
			if (held != null && held.func_77973_b() instanceof ItemBow)
				trained = mode == 2 ? new SkillBase[]{SkillBase.ranged, SkillBase.defence} : new SkillBase[]{SkillBase.ranged};
			else
				trained = new SkillBase[]{SkillBase.magic};
		} else if (mode == 1)
			trained = new SkillBase[]{SkillBase.strength};
		else if (mode == 2)
			trained = new SkillBase[]{SkillBase.defence};
		else if (mode == 3)
			trained = new SkillBase[]{SkillBase.attack, SkillBase.strength, SkillBase.defence};
		else
			trained = new SkillBase[]{SkillBase.attack};
		for (SkillBase skill : trained)
			skills.getSkill(skill).addXP(exp / trained.length);
		skills.getSkill(SkillBase.constitution).addXP(exp / 3.0);
	}
}
