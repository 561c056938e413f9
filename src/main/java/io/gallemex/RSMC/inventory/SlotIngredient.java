/*
 * Crucible slot that accepts only stacks IngredientRegistry recognizes and holds up to 64. On each
 * pickup it may reset the crucible's brewing progress for the player, by name.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The crucible's ingredient slot: takes only herblore ingredients, and like SlotHerblore resets
 * the brewing progress when the ingredient is taken out.
 */
public class SlotIngredient extends Slot {
	private final TileEntityPotionCrucible crucible;

	public SlotIngredient(InventoryCrucible inv, int id, int x, int y, TileEntityPotionCrucible crucible, EntityPlayer player) {
		super(inv, id, x, y);
		this.crucible = crucible;
	}

	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stackInHand) {
		ItemStack current = func_75211_c();
		// Progress is kept if the slot still holds the same item and meta as the taken stack, as
		// after a partial take. An empty slot or a different item resets it.
		if (current == null || current.func_77973_b() != stackInHand.func_77973_b() || current.func_77960_j() != stackInHand.func_77960_j())
			crucible.resetProgress(player.func_70005_c_());
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		return IngredientRegistry.isIngredient(stack);
	}

	@Override
	public int func_75219_a() {
		return 64;
	}
}
