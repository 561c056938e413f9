/*
 * A single-slot inventory for one player that tells its Container, through func_75130_a, after
 * each write and each successful decrease. The slot number is ignored everywhere, so any index
 * reads or writes the same stack.
 */
package io.gallemex.RSMC.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventorySpellbook implements IInventory
{
    public EntityPlayer thePlayer;
    private Container eventHandler;
    /**
     * The only slot's contents, null when empty.
     */
    private ItemStack itemStack;

    public InventorySpellbook(EntityPlayer player, Container container)
    {
        this.thePlayer = player;
        this.eventHandler = container;
    }

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public ItemStack func_70301_a(int slotNum)
    {
        return this.itemStack;
    }

    @Override
    public ItemStack func_70298_a(int index, int count)
    {
        // An empty slot returns null without telling the container. Otherwise the whole stack is
        // taken when its amount is no more than count, or func_77979_a splits count off, and the
        // container is told in both cases.
        if (this.itemStack != null)
        {
            if (this.itemStack.field_77994_a <= count)
            {
                ItemStack innerItemStack = this.itemStack;
                this.itemStack = null;
                this.eventHandler.func_75130_a(this);
                return innerItemStack;
            }
            else
            {
                ItemStack decrStackSize =  this.itemStack.func_77979_a(count);

                if (this.itemStack.field_77994_a == 0)
                {
                    this.itemStack = null;
                }
                this.eventHandler.func_75130_a(this);
                return decrStackSize;
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    public ItemStack func_70304_b(int slotNum)
    {
        // Returns the stack and leaves it in place.
        return this.itemStack;
    }

    @Override
    public void func_70299_a(int slotNum, ItemStack itemStack)
    {
        this.itemStack = itemStack;
        // The container is told even when the slot is set to null.
        this.eventHandler.func_75130_a(this);
    }

    @Override
    public String func_145825_b() {
        return "Spellbook";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean func_94041_b(int slotNum, ItemStack itemStack) {
        return true;
    }

    @Override
    public void func_70296_d() {}

    @Override
    public void func_70295_k_() {}

    @Override
    public void func_70305_f() {}
}
