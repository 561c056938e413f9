package io.gallemex.RSMC.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.inventory.Slot;

/**
 * A cell of the trade window. A player may put into and take from only their own offer: the
 * requester's is trading slots 0-19, the target's 20-39.
 */
public class SlotTrading extends Slot {
	private final ContainerTrade container;
	private final int tradingIndex;

	public SlotTrading(ContainerTrade container, int tradingIndex, int x, int y) {
		super(container.getTradingInventory(), tradingIndex, x, y);
		this.container = container;
		this.tradingIndex = tradingIndex;
	}

	private boolean isOwnOffer() {
		return container.isPlayerFirst() == tradingIndex < InventoryTrading.NUM_TRADE_SLOTS;
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		return isOwnOffer();
	}

	@Override
	public boolean func_82869_a(EntityPlayer player) {
		return isOwnOffer();
	}
}
