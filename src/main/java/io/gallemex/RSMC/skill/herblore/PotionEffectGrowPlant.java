/*
 * Potion effect that, used on a living, unfinished farming plant owned by the user, spends a
 * potency-derived number of growth ticks advancing the plant; drinking it does nothing. onUse
 * checks block type, owner, alive and not-yet-grown in that order, and sends the message for the
 * first check that fails. getGrowthTicks feeds both the growth loop and the description, so they
 * agree.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.block.TileEntityPlant;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class PotionEffectGrowPlant extends PotionEffect {

	public PotionEffectGrowPlant(String name) {
		super(name);
	}

	@Override
	public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency,
			double dynamicPotency) {
		return false;
	}

	@Override
	public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency,
			double dynamicPotency) {
		Block block = world.func_147439_a(x, y, z);
		if (block instanceof BlockFarming) {
			// The cast assumes any BlockFarming position holds a TileEntityPlant.
			TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(x, y, z);
			if (plant.getPlayerName().equals(player.func_70005_c_())) {
				if (!plant.isDead()) {
					if (!plant.finishedGrowing()) {
						if (!world.field_72995_K) {
							int growth = getGrowthTicks(staticPotency, dynamicPotency);
							int remain = growth;
							// Spend the growth ticks across phases until they run out or the plant is fully grown
							while (remain > 0 && !plant.finishedGrowing()) {
								int currentGrowth = plant.getCurrentGrowthProgress();
								int requiredGrowth = plant.getPhaseGrowthTime();
								int requiredToGrow = requiredGrowth - currentGrowth;
								// When enough ticks remain to finish the phase, the phase advances
								// and only the shortfall is deducted: remain 960, phase time 600
								// and progress 200 leave 560 for the next pass. Otherwise the
								// leftover goes into progress and the loop ends.
								if (remain >= requiredToGrow) {
									plant.increaseGrowthPhase();
									remain -= requiredToGrow;
								} else {
									plant.setCurrentGrowthProgress(currentGrowth + remain);
									remain = 0;
								}
							}
						}
						// Reached on both sides, but only the side where field_72995_K is false
						// changed the plant.
						return true;
					} else {
						if (!world.field_72995_K) player.func_145747_a(DONE_GROW);
					}
				} else {
					if (!world.field_72995_K) player.func_145747_a(PLANT_DEAD);
				}
			} else {
				if (!world.field_72995_K) player.func_145747_a(NOT_YOURS);
			}
		} else {
			if (!world.field_72995_K) player.func_145747_a(CANT_USE);
		}
		return false;
	}

	private static final ChatComponentText PLANT_DEAD = new ChatComponentText("That plant is already dead!");
	private static final ChatComponentText NOT_YOURS = new ChatComponentText("That doesn't belong to you!");
	private static final ChatComponentText DONE_GROW = new ChatComponentText("That is already finished growing!");
	private static final ChatComponentText CANT_USE = new ChatComponentText("That won't work on this!");
	
	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		// Ticks are divided by 20 to show seconds, so 960 ticks reads as 48.0.
		return String.format("Decreases plant growth time by %.1f seconds", getGrowthTicks(staticPotency, dynamicPotency)/20.0);
	}

	@Override
	public boolean consumable() {
		return false;
	}
	
	/**
	 * Floors (1 + 10 * dynamicPotency) * 80 * staticPotency: staticPotency 2 and dynamicPotency
	 * 0.5 give 6 * 160 = 960. A zero staticPotency gives zero ticks, so onUse changes nothing yet
	 * still returns true.
	 */
	private int getGrowthTicks(int staticPotency, double dynamicPotency) {
		return (int) Math.floor((1 + 10 * dynamicPotency) * (staticPotency * 4 * 20));
	}
}
