// Stand-in for Minecraft 1.7.10's Container (the host): only what this project calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/** The slots of an open screen, the clicks on them, and the watchers told of changes. */
public abstract class Container {
    public List field_75151_b = new ArrayList(); // inventorySlots
    public List field_75153_a = new ArrayList(); // inventoryItemStacks: as last sent to the crafters
    protected List field_75149_d = new ArrayList(); // crafters

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    /** addCraftingToCrafters: the watcher gets every stack, then the changes */
    public void func_75132_a(ICrafting crafting) {
        field_75149_d.add(crafting);
        crafting.func_71110_a(this, func_75138_a());
        func_75142_b();
    }

    /** removeCraftingFromCrafters */
    public void func_82847_b(ICrafting crafting) {
        field_75149_d.remove(crafting);
    }

    /** getInventory: the stacks of all slots */
    public List func_75138_a() {
        List list = new ArrayList();
        for (int i = 0; i < field_75151_b.size(); i++)
            list.add(func_75139_a(i).func_75211_c());
        return list;
    }

    /** detectAndSendChanges: each changed slot goes to every crafter */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = func_75139_a(i).func_75211_c();
            if (!same((ItemStack) field_75153_a.get(i), now, true)) {
                ItemStack copy = now == null ? null : now.func_77946_l();
                field_75153_a.set(i, copy);
                for (Object c : field_75149_d)
                    ((ICrafting) c).func_71111_a(this, i, copy);
            }
        }
    }

    /** getSlot */
    public Slot func_75139_a(int i) {
        return (Slot) field_75151_b.get(i);
    }

    public abstract boolean func_75145_c(EntityPlayer player); // canInteractWith

    /** transferStackInSlot (shift-click): containers that support it override this */
    public ItemStack func_82846_b(EntityPlayer player, int slot) {
        return null;
    }

    /** onCraftMatrixChanged */
    public void func_75130_a(IInventory inventory) {
        func_75142_b();
    }

    /** updateProgressBar (client side) */
    public void func_75137_b(int bar, int value) {
    }

    /** onContainerClosed: what the cursor holds is dropped */
    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (inv.func_70445_o() != null) {
            player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(null);
        }
    }

    /**
     * slotClick. Mode 0: button 0 picks up, places or swaps the whole stack, button 1 half a stack or
     * one item; slot -999 drops the cursor stack (button 1: one item). Mode 1: shift-click, repeated
     * transferStackInSlot while it moves the same item. Returns the slot's stack before the click.
     */
    public ItemStack func_75144_a(int slotId, int button, int mode, EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        ItemStack cursor = inv.func_70445_o();
        if (mode == 0 && slotId == -999) {
            if (cursor != null) {
                player.func_71019_a(button == 0 ? cursor : cursor.func_77979_a(1), true);
                inv.func_70437_b(button == 0 || cursor.field_77994_a == 0 ? null : cursor);
            }
            return null;
        }
        if (slotId < 0 || slotId >= field_75151_b.size())
            return null;
        Slot slot = func_75139_a(slotId);
        ItemStack inSlot = slot.func_75211_c();
        ItemStack result = inSlot == null ? null : inSlot.func_77946_l();
        if (mode == 1) {
            if (!slot.func_82869_a(player))
                return null;
            ItemStack moved = func_82846_b(player, slotId);
            // again while it returns the stack it had and some of it moved
            for (ItemStack now; moved != null && (now = slot.func_75211_c()) != null && now.func_77973_b() == moved.func_77973_b()
                    && now.field_77994_a < moved.field_77994_a;)
                moved = func_82846_b(player, slotId);
            return result;
        }
        if (mode != 0)
            return null;
        if (inSlot == null) {
            if (cursor != null && slot.func_75214_a(cursor)) {
                int n = Math.min(button == 0 ? cursor.field_77994_a : 1, slot.func_75219_a());
                slot.func_75215_d(cursor.func_77979_a(n));
            }
        } else if (slot.func_82869_a(player)) {
            if (cursor == null) {
                cursor = slot.func_75209_a(button == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2);
                if (slot.func_75211_c() != null && slot.func_75211_c().field_77994_a == 0)
                    slot.func_75215_d(null);
                slot.func_82870_a(player, cursor);
            } else if (slot.func_75214_a(cursor)) {
                if (same(inSlot, cursor, false)) {
                    int room = Math.min(slot.func_75219_a(), cursor.func_77976_d()) - inSlot.field_77994_a;
                    int n = Math.min(button == 0 ? cursor.field_77994_a : 1, room);
                    if (n > 0) {
                        cursor.field_77994_a -= n;
                        inSlot.field_77994_a += n;
                    }
                } else if (cursor.field_77994_a <= slot.func_75219_a()) {
                    slot.func_75215_d(cursor);
                    cursor = inSlot;
                }
            } else if (same(inSlot, cursor, false) && inSlot.field_77994_a + cursor.field_77994_a <= cursor.func_77976_d()) {
                // a slot that takes nothing (an output): its whole stack joins the cursor's
                cursor.field_77994_a += inSlot.field_77994_a;
                slot.func_75209_a(inSlot.field_77994_a);
                if (slot.func_75211_c() != null && slot.func_75211_c().field_77994_a == 0)
                    slot.func_75215_d(null);
                slot.func_82870_a(player, cursor);
            }
        }
        slot.func_75218_e();
        inv.func_70437_b(cursor != null && cursor.field_77994_a == 0 ? null : cursor);
        return result;
    }

    /**
     * mergeItemStack: moves the stack into slots [start, end) (backwards if reverse), first onto
     * matching stacks, then into empty slots that accept it. True if anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++)
            for (int k = 0; k < end - start && stack.field_77994_a > 0; k++) {
                Slot slot = func_75139_a(reverse ? end - 1 - k : start + k);
                ItemStack s = slot.func_75211_c();
                int max = Math.min(stack.func_77976_d(), slot.func_75219_a());
                if (pass == 0 && s != null && stack.func_77985_e() && same(s, stack, false) && s.field_77994_a < max) {
                    int n = Math.min(stack.field_77994_a, max - s.field_77994_a);
                    s.field_77994_a += n;
                    stack.field_77994_a -= n;
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && s == null && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.field_77994_a, max)));
                    moved = true;
                }
            }
        return moved;
    }

    /** Same item, damage and tag (and size when asked); two nulls are the same. */
    private static boolean same(ItemStack a, ItemStack b, boolean size) {
        if (a == null || b == null)
            return a == b;
        return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j() && ItemStack.func_77970_a(a, b)
                && (!size || a.field_77994_a == b.field_77994_a);
    }
}
