package io.gallemex.RSMC.inventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

/**
 * A player inventory slot in the crafting window. Shift-clicks merge into the grid's stacks in
 * place, which the grid does not notice, so a change here refreshes the results.
 */
public class SlotCraftingPlayer extends Slot {
	private final ContainerCrafting container;
	private final InventoryCraftingItem craftingInventory;

	public SlotCraftingPlayer(IInventory playerInventory, int index, int x, int y, ContainerCrafting container, InventoryCraftingItem craftingInventory) {
		super(playerInventory, index, x, y);
		this.container = container;
		this.craftingInventory = craftingInventory;
	}

	@Override
	public void func_75218_e() {
		super.func_75218_e();
		container.func_75130_a(craftingInventory);
	}
}
