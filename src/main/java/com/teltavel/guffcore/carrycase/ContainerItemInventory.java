/*
 * Builds the slot layout for a carried item inventory: the case's own slots first, then 27 main
 * player slots and 9 hotbar slots. Contents are read from the stack's tag on open, written back
 * before each click and on close, and shift-clicks move stacks between the case range and the
 * player range.
 */
package com.teltavel.guffcore.carrycase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerItemInventory extends Container
{
    private ItemStackInventory inventory;

    public ContainerItemInventory(InventoryPlayer playerInv, ItemStackInventory inventory) {
        this.inventory = inventory;

        inventory.func_70295_k_();

        // Create Slots
            int slotCount = ((ItemInventory) inventory.theItem.func_77973_b()).numberOfSlots;
            // Rows are slotCount divided by 9, rounded up; for 20 slots that is 1 + 19/9 = 3 rows
            // holding 9, 9 and 2 slots, and zero or negative counts give no rows.
            int numRows = (slotCount <= 0) ? 0 : 1 + (slotCount - 1) / 9;
            int slotsRemaining = slotCount;
            for (int i = 0; i < numRows; i++) {
                int slotInRow = Math.min(9, slotsRemaining);
                for (int j = 0; j < slotInRow; j++) {
                    slotsRemaining--;
                    // Ids run from 0 to slotCount-1 in row order; slot 11 lands in row 1, column
                    // 2, at x 44, y 30.
                    int slotId = i * 9 + j;
                    int xPos = j * 18 + 8;
                    int yPos = i * 18 + 12;
                    this.func_75146_a(createSlot(slotId, xPos, yPos));
                }
            }

        // Player inventory slots
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Player slots 9 to 35 sit in three rows at y 102, 120 and 138, added after the
                // case's slots, so container indices from the inventory size up to size+35 are the
                // player's.
                int slotId = j + i * 9 + 9;
                int xPos = 8 + j * 18;
                int yPos = i * 18 + 102;
                this.func_75146_a(new Slot(playerInv, slotId, xPos, yPos));
            }
        }

        for (int i = 0; i < 9; ++i) {
            // Player slots 0 to 8 form the bottom row at y 160.
            int slotId = i;
            int xPos = 8 + i * 18;
            int yPos = 160;

            this.func_75146_a(new Slot(playerInv, slotId, xPos, yPos));
        }

        this.func_75142_b();
    }

    private SlotCustom createSlot(int id, int x, int y) {
        return new SlotCustom(inventory, id, x, y);
    }

    /**
     * called when the container is closed.
     */
    @Override
    public void func_75134_a(EntityPlayer player) {
        this.inventory.func_70305_f();
        super.func_75134_a(player);
    }

    @Override
    public ItemStack func_75144_a(int slotId, int dragType, int clickType, EntityPlayer player) {
        this.func_75142_b();
        // The tag is written before the superclass handles the click, so it holds the contents as
        // they were before this click; the close handler writes the final state.
        getItemStackInventory().writeToNBT(getItemStackInventory().theItem.func_77978_p());
        return super.func_75144_a(slotId, dragType, clickType, player);
    }

    public ItemStackInventory getItemStackInventory()
    {
        return inventory;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        return true;
    }

    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        ItemStack result = null;
        Slot slot = this.func_75139_a(slotIndex);
        ItemStack container = getItemStackInventory().theItem;
        ItemInventory inventoryItem = (ItemInventory) container.func_77973_b();

        if (slot != null && slot.func_75216_d()) {
            ItemStack inSlot = slot.func_75211_c();
            result = inSlot.func_77946_l();

            // A stack in a case slot goes to the 36 player slots; a stack in a player slot goes
            // into the case only if isItemValid accepts it, and otherwise neither branch runs.
            if (slotIndex >= 0 && slotIndex < inventory.func_70302_i_()) {
                if (!this.func_75135_a(inSlot, inventory.func_70302_i_(), inventory.func_70302_i_() + 36, false))
                {
                    return null;
                }
                slot.func_75220_a(inSlot, result);
            }
            else if (slotIndex >= inventory.func_70302_i_() && (inSlot != container && inventoryItem.isItemValid(container, inSlot))) {
                if (!this.func_75135_a(inSlot, 0, inventory.func_70302_i_(), false)) {
                    return null;
                }
                slot.func_75220_a(inSlot, result);
            }

            if (inSlot.field_77994_a == 0) {
                slot.func_75215_d((ItemStack) null);
            }
            else {
                slot.func_75218_e();
            }

            // An unchanged stack size means nothing moved, so null is returned; an invalid item
            // left in a player slot ends here, for example.
            if (inSlot.field_77994_a == result.field_77994_a) {
                return null;
            }

            slot.func_82870_a(player, inSlot);
        }
        return result;
    }
}
