/*
 * Lays out a two-sided trade screen over a shared InventoryTrading plus one player's own
 * inventory. The constructor calls func_70295_k_ on the trading inventory before initSlots adds 40
 * SlotTrading slots in two 4×5 grids, then 27 main and 9 hotbar slots from mPlayerInventory.
 * isPlayerFirst decides which half of the trading indices appears in the left grid. Closing calls
 * the trading inventory's func_70305_f after the superclass, and func_82846_b always returns null.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.RSMC;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerTrade extends Container {

    private final IInventory mPlayerInventory;
    private final InventoryTrading mTradingInventory;

    public ContainerTrade(IInventory playerInventory, InventoryTrading tradingInventory) {

        mPlayerInventory = playerInventory;
        mTradingInventory = tradingInventory;
        mTradingInventory.func_70295_k_();
        initSlots();
    }

    /**
     * Reference comparison: true only when mPlayerInventory is the very same object as the
     * requesting player's field_71071_by.
     */
    public boolean isPlayerFirst() {

        return ((mPlayerInventory == mTradingInventory.getRequestingPlayer().field_71071_by));
    }

    private void initSlots() {

        // With shift 0 the left grid maps to trading indices 0–19 and the right grid to 20–39.
        // With shift 20 the two are swapped, so the two players' views show the same halves
        // mirrored.
        int shift = 0;
        if (!isPlayerFirst()) {
            shift = InventoryTrading.NUM_TRADE_SLOTS;
        }

        RSMC.logger.debug("initSlots, playerFirst: " + isPlayerFirst() + " | " + mTradingInventory);

        // Trading Slots
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 4; i++) {
                // Left grid starts at (8,18) with index shift + i + j*4; for example with shift
                // 20, i=1 and j=2 give index 29 at (26,54).
                func_75146_a(new SlotTrading(
                        this,
                        shift + i + j * 4,
                        8 + i * 18,
                        18 + j * 18));
            }
        }
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 4; i++) {
                // Mirrors the left grid from x 98: NUM_TRADE_SLOTS - shift is 20 when shift is 0
                // and 0 when shift is 20.
                func_75146_a(new SlotTrading(
                        this,
                        InventoryTrading.NUM_TRADE_SLOTS - shift + i + j * 4,
                        98 + i * 18,
                        18 + j * 18));
            }
        }

        // Player inventory slots

        // Player Main Inventory
        for (int playerInvCol = 0; playerInvCol < 3; playerInvCol++) {
            for (int playerInvRow = 0; playerInvRow < 9; playerInvRow++) {

                // Despite the names, playerInvCol counts rows and playerInvRow counts columns;
                // these become container slots 40–66 and map to player indices 9–35 from y 174.
                int invSlotIndex = 9 + playerInvRow + playerInvCol * 9;
                int slotX = 8 + playerInvRow * 18;
                int slotY = 174 + playerInvCol * 18;

                func_75146_a(new Slot(
                        mPlayerInventory,
                        invSlotIndex,
                        slotX,
                        slotY
                ));
            }
        }

        // Player Hot Bar
        for (int hotBarSlot = 0; hotBarSlot < 9; hotBarSlot++) {

            int slotX = 8 + hotBarSlot * 18;
            int slotY = 232;

            // Container slots 67–75 map to player indices 0–8 on one row at y 232.
            func_75146_a(new Slot(
                    mPlayerInventory,
                    hotBarSlot,
                    slotX,
                    slotY
            ));
        }

        func_75142_b();
    }

    public InventoryTrading getTradingInventory() {

        return mTradingInventory;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {

        return true;
    }

    @Override
    public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {

        // Negative numbers, numbers past the slot list, and slots whose func_82869_a refuses this
        // player all return null before the superclass sees the click.
        if (slotNumber < 0) {
            return null;
        }

        if (slotNumber >= field_75151_b.size()) {
            return null;
        }

        Slot slot = func_75139_a(slotNumber);
        if (!slot.func_82869_a(player)) {
            return null;
        }

        return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
    }

    @Override
    public void func_75130_a(IInventory inventory) {

        super.func_75130_a(inventory);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {

        RSMC.logger.debug("ContainerTrade closed " + this.toString());

        super.func_75134_a(player);
        // Runs after the superclass close, once for every container that closes.
        mTradingInventory.func_70305_f();
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotNumber) {

        // Always null, so stacks never move between regions through this method.
        return null;
    }
}
