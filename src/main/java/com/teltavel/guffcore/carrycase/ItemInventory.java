/*
 * Defines an item that carries its own inventory with a fixed number of slots: using it opens the
 * inventory screen, and getCV sums the value of the stacks saved in its tag.
 */
package com.teltavel.guffcore.carrycase;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.main.GuffCoreGuiHandler;
import com.teltavel.guffcore.utility.CVCalculator;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

public class ItemInventory extends Item implements IValueTaggable
{
    /**
     * Read by ItemStackInventory, the container and the GUI to size and lay out the slots.
     */
    public int numberOfSlots = 0;

    public ItemInventory(int slots) {
        super();
        this.numberOfSlots = slots;
    }

    public boolean isItemValid(ItemStack container, ItemStack stack) {
        // Compared by reference, so only the very stack holding the inventory is refused; a copy
        // of it is accepted.
        return container != stack;
    }

    public boolean isItemAccessible(ItemStack container, int slot, IInventory inv) {
        return true;
    }

    public int func_77626_a(ItemStack stack)
    {
        return 1;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // The GUI is opened only when the world's field_72995_K flag is false, with the player's
        // position truncated to ints.
        if (!world.field_72995_K) {
            player.openGui(GuffCore.instance, GuffCoreGuiHandler.ITEM_INVENTORY, world, (int)player.field_70165_t, (int)player.field_70163_u, (int)player.field_70161_v);
        }
        return stack;
    }

    @Override
    public int getCV(ItemStack stack) {
        int ret = 0;
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null) {
            nbt = new NBTTagCompound();
            // A stack with no tag gets an empty one attached, so reading the value alters the
            // stack.
            stack.func_77982_d(nbt);
        }

        NBTTagList itemsList = nbt.func_150295_c(ItemStackInventory.KEY_ITEMS, 10);
        for (int i = 0; i < itemsList.func_74745_c(); i++) {
            NBTTagCompound itemInSlot = itemsList.func_150305_b(i);
            itemInSlot.func_74771_c("Slot");
            ItemStack aStack = ItemStack.func_77949_a(itemInSlot);
            if (aStack != null) {
                int cv = CVCalculator.getCVStackSize(aStack);
                // Stored stacks scoring 5 and 3 give 8; an empty or missing list gives 0.
                ret += cv;
            }
        }
        return ret;
    }

    @Override
    public void setCV(ItemStack stack, int cv) {
        //do nothing
    }
}
