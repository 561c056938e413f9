/*
 * Drinkable potion that adds a formula-based amount of stamina to the player's tracked record,
 * independent of any skill level. It is refused once stamina reaches 100.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class PotionEffectRestoreStamina extends PotionEffect {

	public PotionEffectRestoreStamina(String name) {
		super(name);
	}

	@Override
	public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency,
			double dynamicPotency) {
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
		// At 100 or more the player gets a message and false. Below that it returns true on both
		// sides, but only adds stamina where field_72995_K is false.
		if (rsmcPlayer.getStamina() >= 100) {
			if (!world.field_72995_K) player.func_145747_a(FULL_STAMINA);
			return false;
		} else {
			if (!world.field_72995_K) {
				double amount = getRestoreAmount(staticPotency, dynamicPotency);
				rsmcPlayer.addStamina(amount);
			}
		}
		return true;
	}

	@Override
	public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency,
			double dynamicPotency) {
		return false;
	}

	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		return String.format("Restores %.1f points of stamina", getRestoreAmount(staticPotency, dynamicPotency));
	}

	@Override
	public boolean consumable() {
		return true;
	}

	private double getRestoreAmount(int staticPotency, double dynamicPotency) {
		// dynamicPotency * 30 * (staticPotency + 1) + 4: dynamicPotency 0.5 and staticPotency 1
		// give 30 + 4 = 34. A zero dynamicPotency still restores 4.
		double amount = dynamicPotency * 30D * (staticPotency + 1) + 4D;
		return amount;
	}
	
	private static final ChatComponentText FULL_STAMINA = new ChatComponentText("You already have full stamina!");
}
