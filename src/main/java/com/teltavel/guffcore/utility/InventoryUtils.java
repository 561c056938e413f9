package com.teltavel.guffcore.utility;

import com.teltavel.guffcore.carrycase.ItemInventory;
import com.teltavel.guffcore.carrycase.ItemStackInventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Inventory helpers. With searchAll, the inventories of carried item containers (carry cases,
 * pouches: ItemInventory stacks) are searched too, each only where its item says it is
 * accessible; what changes inside them is written back to their stack.
 */
public class InventoryUtils {
    /**
     * Same item and metadata (any damage for damageable items), whatever the tags: what counting
     * and taking items match.
     */
    private static boolean isSameKind(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && (a.func_77960_j() == b.func_77960_j() || a.func_77984_f());
    }

    /**
     * The same kind with equal tags, so the two may share a stack.
     */
    public static boolean areStacksSame(ItemStack a, ItemStack b) {
        return isSameKind(a, b) && ItemStack.func_77970_a(a, b);
    }

    private static boolean isOpenContainer(IInventory inv, int slot, ItemStack stack) {
        return stack.func_77973_b() instanceof ItemInventory
                && ((ItemInventory) stack.func_77973_b()).isItemAccessible(stack, slot, inv);
    }

    /**
     * The accessible item containers held in inv's slots.
     */
    private static List<ItemStackInventory> getContainers(IInventory inv) {
        List<ItemStackInventory> ret = new ArrayList<ItemStackInventory>();
        for (int i = 0; i < carried(inv); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack != null && isOpenContainer(inv, i, stack)) {
                ret.add(ItemStackInventory.get(stack));
            }
        }
        return ret;
    }

    /**
     * Every stack in inv, in a new list. With searchAll an accessible container is replaced by
     * its contents, so a container's value (the sum of its contents) is not counted twice.
     */
    public static List<ItemStack> getAllItems(IInventory inv, boolean searchAll) {
        List<ItemStack> ret = new ArrayList<ItemStack>();
        for (int i = 0; i < carried(inv); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack != null && searchAll && isOpenContainer(inv, i, stack)) {
                ret.addAll(getAllItems(ItemStackInventory.get(stack), true));
            } else if (stack != null) {
                ret.add(stack);
            }
        }
        return ret;
    }

    /**
     * The same for loose stacks; every container among them counts as accessible.
     */
    public static List<ItemStack> getAllItems(ItemStack[] stacks, boolean searchAll) {
        List<ItemStack> ret = new ArrayList<ItemStack>();
        for (ItemStack stack : stacks) {
            if (stack != null && searchAll && stack.func_77973_b() instanceof ItemInventory) {
                ret.addAll(getAllItems(ItemStackInventory.get(stack), true));
            } else if (stack != null) {
                ret.add(stack);
            }
        }
        return ret;
    }

    /**
     * The stacks in inv of the same kind as stack, in a new list.
     */
    public static List<ItemStack> getItems(IInventory inv, ItemStack stack, boolean searchAll) {
        List<ItemStack> ret = new ArrayList<ItemStack>();
        for (ItemStack inSlot : getAllItems(inv, searchAll)) {
            if (isSameKind(inSlot, stack)) {
                ret.add(inSlot);
            }
        }
        return ret;
    }

    public static int getItemCount(IInventory inv, ItemStack stack, boolean searchAll) {
        int count = 0;
        for (ItemStack inSlot : getItems(inv, stack, searchAll)) {
            count += inSlot.field_77994_a;
        }
        return count;
    }

    /**
     * Whether the player has at least stack's size of the same kind.
     */
    public static boolean playerHasItem(EntityPlayer player, ItemStack stack, boolean searchAll) {
        return getItemCount(player.field_71071_by, stack, searchAll) >= stack.field_77994_a;
    }

    /**
     * The slot holding this very stack, or -1.
     */
    public static int getSlot(IInventory inv, ItemStack stack) {
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            if (inv.func_70301_a(i) == stack) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The player-inventory slot of this very stack, armor slots following the main ones, or -1.
     */
    public static int getInventorySlot(InventoryPlayer inv, ItemStack stack) {
        for (int i = 0; i < inv.field_70462_a.length; i++) {
            if (inv.field_70462_a[i] == stack) {
                return i;
            }
        }
        for (int i = 0; i < inv.field_70460_b.length; i++) {
            if (inv.field_70460_b[i] == stack) {
                return inv.field_70462_a.length + i;
            }
        }
        return -1;
    }

    /**
     * inv itself or the container inventory inside it that holds this very stack, or null.
     */
    public static IInventory getInventory(IInventory inv, ItemStack stack) {
        if (getSlot(inv, stack) >= 0) {
            return inv;
        }
        for (ItemStackInventory container : getContainers(inv)) {
            IInventory ret = getInventory(container, stack);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }

    /**
     * Takes up to amount of the same kind, from inv's slots first, then from its containers.
     * Returns whether the whole amount was taken.
     */
    public static boolean consumeAmount(IInventory inv, ItemStack stack, int amount, boolean searchAll) {
        return consume(inv, stack, amount, searchAll) <= 0;
    }

    /**
     * The slots holding carried items: a player's worn armour is not among them.
     */
    private static int carried(IInventory inv) {
        return inv instanceof InventoryPlayer ? ((InventoryPlayer) inv).field_70462_a.length : inv.func_70302_i_();
    }

    private static int consume(IInventory inv, ItemStack stack, int amount, boolean searchAll) {
        for (int i = 0; i < carried(inv) && amount > 0; i++) {
            ItemStack inSlot = inv.func_70301_a(i);
            if (inSlot != null && isSameKind(inSlot, stack)) {
                int taken = Math.min(amount, inSlot.field_77994_a);
                inv.func_70298_a(i, taken);
                amount -= taken;
            }
        }
        if (searchAll) {
            for (ItemStackInventory container : getContainers(inv)) {
                if (amount > 0) {
                    amount = consume(container, stack, amount, true);
                    container.func_70305_f();
                }
            }
        }
        return amount;
    }

    public static boolean consumeInventoryItem(IInventory inv, ItemStack stack, boolean searchAll) {
        return consumeAmount(inv, stack, 1, searchAll);
    }

    /**
     * Adds the stack to inv: with searchAll into containers that take it first, then onto
     * matching stacks, then into empty slots. stack keeps what did not fit; returns whether all
     * fitted.
     */
    public static boolean addItemToInventory(IInventory inv, ItemStack stack, boolean searchAll) {
        if (searchAll) {
            addToContainers(inv, stack);
        }
        int limit = Math.min(stack.func_77976_d(), inv.func_70297_j_());
        for (int i = 0; i < inv.func_70302_i_() && stack.field_77994_a > 0; i++) {
            ItemStack inSlot = inv.func_70301_a(i);
            if (inSlot != null && inSlot.func_77985_e() && areStacksSame(inSlot, stack) && inSlot.field_77994_a < limit) {
                int moved = Math.min(stack.field_77994_a, limit - inSlot.field_77994_a);
                inSlot.field_77994_a += moved;
                stack.field_77994_a -= moved;
            }
        }
        for (int i = 0; i < inv.func_70302_i_() && stack.field_77994_a > 0; i++) {
            if (inv.func_70301_a(i) == null && inv.func_94041_b(i, stack)) {
                ItemStack put = stack.func_77946_l();
                put.field_77994_a = Math.min(stack.field_77994_a, limit);
                stack.field_77994_a -= put.field_77994_a;
                inv.func_70299_a(i, put);
            }
        }
        inv.func_70296_d();
        return stack.field_77994_a <= 0;
    }

    private static void addToContainers(IInventory inv, ItemStack stack) {
        for (int i = 0; i < inv.func_70302_i_() && stack.field_77994_a > 0; i++) {
            ItemStack container = inv.func_70301_a(i);
            if (container != null && isOpenContainer(inv, i, container)
                    && ((ItemInventory) container.func_77973_b()).isItemValid(container, stack)) {
                ItemStackInventory contents = ItemStackInventory.get(container);
                addItemToInventory(contents, stack, false);
                contents.func_70305_f();
            }
        }
    }

    /**
     * Gives the stack to the player (with searchAll into fitting containers first); what does not
     * fit is dropped at the player on the server. Returns whether it all fitted.
     */
    public static boolean addPlayerItem(EntityPlayer player, ItemStack stack, boolean searchAll) {
        if (searchAll) {
            addToContainers(player.field_71071_by, stack);
        }
        if (stack.field_77994_a > 0) {
            player.field_71071_by.func_70441_a(stack);
        }
        if (stack.field_77994_a > 0) {
            if (!player.field_70170_p.field_72995_K) {
                player.func_71019_a(stack, false);
            }
            return false;
        }
        return true;
    }
}
