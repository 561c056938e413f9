package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.inventory.Slot;

/**
 * A button of the bank window (previous page, next page, note toggle). ContainerBank acts on the
 * press; the slot itself holds nothing and takes nothing. The note toggle shows a banknote while
 * note mode is on.
 */
public class SlotBankButton extends Slot {
	private final ContainerBank container;
	private final boolean showsNoteMode;

	public SlotBankButton(ContainerBank container, int id, int x, int y) {
		this(container, id, x, y, false);
	}

	public SlotBankButton(ContainerBank container, int id, int x, int y, boolean showsNoteMode) {
		super(container.getBankInventory(), id, x, y);
		this.container = container;
		this.showsNoteMode = showsNoteMode;
	}

	@Override
	public ItemStack func_75211_c() {
		return showsNoteMode && container.noteItems() ? new ItemStack(ItemLibrary.itemBanknote) : null;
	}

	@Override
	public void func_75215_d(ItemStack stack) {
	}

	@Override
	public ItemStack func_75209_a(int amount) {
		return null;
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		return false;
	}

	@Override
	public boolean func_82869_a(EntityPlayer player) {
		return false;
	}
}
