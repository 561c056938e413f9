/*
 * Potion effect used on a diseased farming plant: it cures the plant, gives the user farming XP
 * and tells the owner and any watching players who cured it. It does not check ownership, so any
 * player may cure any plant. A block that is not a BlockFarming and a plant that is not diseased
 * both get the same refusal message and false.
 */
package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class PotionEffectPlantCure extends PotionEffect {

	public PotionEffectPlantCure(String name) {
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
			TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(x, y, z);
			if (plant.isDiseased()) {
				// The cure runs on both sides. Only the XP and the messages are limited to the
				// side where field_72995_K is false.
				plant.curePlant();
				Material plantMaterial = MaterialRegistry.getEntry(((BlockFarming)block).getMaterialType(), plant.getPlantType());
				if (!world.field_72995_K) {
					player.func_145747_a(PLANT_CURED);
					// XP is twice the plant material's exp, so a material worth 25 exp grants 50.
					PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming).addXP(plantMaterial.getExp() * 2.0);
					
					// The owner is told only when someone else cured the plant, and only if
					// PlayerTracker finds them by name.
					if (!plant.getPlayerName().equals(player.func_70005_c_())) {
						RSMCPlayer owner = PlayerTracker.getPlayer(plant.getPlayerName());
						if (owner != null) {
							owner.getThePlayer().func_145747_a(new ChatComponentText(String.format("%s cured your %s at (%d, %d)", player.func_70005_c_(), plant.getPlantType(), x, z)));
						}
					}
					
					// Every watcher except the curer is told. The message names the owner and
					// gives only the x and z coordinates.
					for (String watcher : plant.getWatchingPlayers()) {
						if (!watcher.equals(player.func_70005_c_())) {
							RSMCPlayer other = PlayerTracker.getPlayer(watcher);
							if (other != null) {
								other.getThePlayer().func_145747_a(new ChatComponentText(String.format("%s cured %s's %s at (%d, %d)", player.func_70005_c_(), plant.getPlayerName(), plant.getPlantType(), x, z)));
							}
						}
					}
				}
				return true;
			}
		}
		if (!world.field_72995_K) player.func_145747_a(CANT_USE);
		return false;
	}

	private static final ChatComponentText PLANT_CURED = new ChatComponentText("The plant has been cured");
	private static final ChatComponentText CANT_USE = new ChatComponentText("That won't work on this!");
	
	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		return "Use on plants to cure disease";
	}

	@Override
	public boolean consumable() {
		return false;
	}

}
