package io.gallemex.RSMC.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.inventory.Slot;

/**
 * One of the 54 cells of the bank window. It shows the bank page the container is on, so the same
 * slot reaches bank index page * PAGE_SIZE + cell after a page flip.
 */
public class SlotBank extends Slot {
	private final ContainerBank container;
	private final int cell;

	public SlotBank(ContainerBank container, int cell, int x, int y) {
		super(container.getBankInventory(), cell, x, y);
		this.container = container;
		this.cell = cell;
	}

	private int getBankIndex() {
		InventoryBank bank = container.getBankInventory();
		return bank.getCurrentPageIndex() * InventoryBank.PAGE_SIZE + cell;
	}

	@Override
	public ItemStack func_75211_c() {
		return container.getBankInventory().func_70301_a(getBankIndex());
	}

	@Override
	public void func_75215_d(ItemStack stack) {
		container.getBankInventory().func_70299_a(getBankIndex(), stack);
		func_75218_e();
	}

	@Override
	public ItemStack func_75209_a(int amount) {
		return container.getBankInventory().func_70298_a(getBankIndex(), amount);
	}
}
