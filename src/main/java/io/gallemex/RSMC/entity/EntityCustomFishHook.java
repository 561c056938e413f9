package io.gallemex.RSMC.entity;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.EnumFishing;
import io.gallemex.RSMC.item.ItemFish;
import io.gallemex.RSMC.item.ItemFishingRod;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * The hook a fishing tool casts. Once it floats in water it catches, again and again, a fish of
 * its method that lives in the biome there and that the angler's Fishing level allows, using up
 * one bait each time if the method needs bait, and gives Fishing experience. The waits get shorter
 * with the level. It is gone when reeled in, when the angler moves away or stops holding the tool,
 * or when nothing more can be caught.
 */
public class EntityCustomFishHook extends Entity {
	public EntityPlayer angler;
	private EnumFishing method;
	private boolean inWater;
	private int catchTimer;

	public EntityCustomFishHook(World world) {
		super(world);
		field_70130_N = field_70131_O = 0.25F;
	}

	public EntityCustomFishHook(World world, EntityPlayer angler, EnumFishing method) {
		this(world);
		this.angler = angler;
		this.method = method;
		EntityArrowDynamic.aim(this, angler, 0.8F, 1.0F);
	}

	/** The live hook the player has out, or null. */
	public static EntityCustomFishHook getHook(EntityPlayer player) {
		for (Object o : player.field_70170_p.func_72910_y()) {
			if (o instanceof EntityCustomFishHook && ((EntityCustomFishHook) o).angler == player && !((Entity) o).field_70128_L)
				return (EntityCustomFishHook) o;
		}
		return null;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (!field_70170_p.field_72995_K && !anglerStillFishing()) {
			func_70106_y();
			return;
		}
		if (!inWater) {
			func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
			Material below = field_70170_p.func_147439_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u),
					MathHelper.func_76128_c(field_70161_v)).func_149688_o();
			if (below == Material.field_151586_h || below.func_76220_a()) {
				// Floating (or lying on the ground, where nothing bites).
				inWater = below == Material.field_151586_h;
				field_70159_w = field_70181_x = field_70179_y = 0;
				catchTimer = nextWait();
			} else {
				field_70159_w *= 0.92D;
				field_70181_x = field_70181_x * 0.92D - 0.04D;
				field_70179_y *= 0.92D;
			}
		} else if (!field_70170_p.field_72995_K && --catchTimer <= 0) {
			catchFish();
			catchTimer = nextWait();
		}
	}

	private boolean anglerStillFishing() {
		if (angler == null || angler.field_70128_L || angler.func_70011_f(field_70165_t, field_70163_u, field_70161_v) > 32.0D)
			return false;
		ItemStack held = angler.func_71045_bC();
		return held != null && held.func_77973_b() instanceof ItemFishingRod;
	}

	private Skill getFishing() {
		return PlayerTracker.getPlayer(angler).getSkillList().getSkill(SkillBase.fishing);
	}

	/** 3 to 9 seconds at level 1, half that at the top level. */
	private int nextWait() {
		float level = angler == null ? 1 : getFishing().getEffectiveLevel();
		return (int) ((60 + field_70146_Z.nextInt(120)) * (1.0F - 0.5F * Math.min(level, SkillBase.MAX_LEVEL) / SkillBase.MAX_LEVEL));
	}

	private void catchFish() {
		String biome = field_70170_p.func_72807_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70161_v)).field_76791_y;
		ItemStack fish = ItemLibrary.itemFish.getRandomFish(angler, method, biome);
		if (fish == null) {
			angler.func_145747_a(NOTHING_HERE);
			func_70106_y();
			return;
		}
		ItemStack bait = method.getBait();
		if (bait != null && !InventoryUtils.consumeInventoryItem(angler.field_71071_by, bait, true)) {
			angler.func_145747_a(NO_BAIT);
			func_70106_y();
			return;
		}
		ItemFish.FishData data = ItemLibrary.itemFish.nameDataMap.get(ItemLibrary.itemFish.idNameMap.get(fish.func_77960_j()));
		angler.func_145747_a(new ChatComponentText("You catch a " + fish.func_82833_r() + "!"));
		InventoryUtils.addPlayerItem(angler, fish, true);
		getFishing().addXP(data.experience);
		angler.field_71069_bz.func_75142_b();
	}

	private static final ChatComponentText NOTHING_HERE = new ChatComponentText("There is nothing here you can catch this way."),
			NO_BAIT = new ChatComponentText("You have run out of bait!");

	protected void func_70088_a() {
	}

	// Nothing is kept: a reloaded hook has no angler and is gone on its first tick.
	protected void func_70037_a(NBTTagCompound tag) {
	}

	protected void func_70014_b(NBTTagCompound tag) {
	}
}
