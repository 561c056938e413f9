// Stand-in for Minecraft 1.7.10's InventoryPlayer (the host): only what this project calls.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** 36 main slots (0-8 the hotbar), then 4 armour slots as indexes 36-39, and the stack on the cursor. */
public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36]; // mainInventory
    public ItemStack[] field_70460_b = new ItemStack[4]; // armorInventory
    public int field_70461_c; // currentItem
    public EntityPlayer field_70458_d; // player
    private ItemStack itemStack;

    public InventoryPlayer(EntityPlayer player) {
        field_70458_d = player;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    /** armorItemInSlot */
    public ItemStack func_70440_f(int i) {
        return field_70460_b[i];
    }

    /** getItemStack: what the cursor holds */
    public ItemStack func_70445_o() {
        return itemStack;
    }

    /** setItemStack */
    public void func_70437_b(ItemStack stack) {
        itemStack = stack;
    }

    /**
     * addItemStackToInventory: fills matching stacks, then empty slots; the stack keeps what did not
     * fit. True when all of it went in.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0 || stack.func_77973_b() == null)
            return false;
        int max = Math.min(stack.func_77976_d(), func_70297_j_());
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++)
            for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
                ItemStack s = field_70462_a[i];
                if (pass == 0 && s != null && stack.func_77985_e() && s.func_77973_b() == stack.func_77973_b()
                        && (!stack.func_77981_g() || s.func_77960_j() == stack.func_77960_j()) && ItemStack.func_77970_a(s, stack)) {
                    int n = Math.min(stack.field_77994_a, max - s.field_77994_a);
                    if (n > 0) {
                        s.field_77994_a += n;
                        stack.field_77994_a -= n;
                    }
                } else if (pass == 1 && s == null) {
                    field_70462_a[i] = stack.func_77979_a(Math.min(stack.field_77994_a, max));
                }
            }
        func_70296_d();
        return stack.field_77994_a == 0;
    }

    private ItemStack[] array(int i) {
        return i < field_70462_a.length ? field_70462_a : field_70460_b;
    }

    private int index(int i) {
        return i < field_70462_a.length ? i : i - field_70462_a.length;
    }

    public int func_70302_i_() {
        return field_70462_a.length + field_70460_b.length;
    }

    public ItemStack func_70301_a(int i) {
        return i < func_70302_i_() ? array(i)[index(i)] : null;
    }

    public ItemStack func_70298_a(int i, int n) {
        ItemStack[] a = array(i);
        ItemStack s = a[index(i)];
        if (s == null)
            return null;
        if (s.field_77994_a <= n) {
            a[index(i)] = null;
            return s;
        }
        return s.func_77979_a(n);
    }

    public ItemStack func_70304_b(int i) {
        ItemStack s = func_70301_a(i);
        func_70299_a(i, null);
        return s;
    }

    public void func_70299_a(int i, ItemStack stack) {
        array(i)[index(i)] = stack;
    }

    public String func_145825_b() {
        return "container.inventory";
    }

    public boolean func_145818_k_() {
        return false;
    }

    public int func_70297_j_() {
        return 64;
    }

    /**
     * Does nothing in this stub, while the game's InventoryPlayer records that the inventory
     * changed, so nothing here sees additions made through func_70441_a.
     */
    public void func_70296_d() {
    }

    /**
     * Only checks that the owning player is alive. The game's version also requires the given
     * player to be within 8 blocks (distance squared at most 64) of the owner, and this stub
     * ignores the argument entirely.
     */
    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    public boolean func_94041_b(int i, ItemStack stack) {
        return true;
    }
}
