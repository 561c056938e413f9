/*
 * Builds a container with one staff slot backed by an InventorySpellbook, followed by 36 slots
 * over the player's field_71071_by inventory, and routes stacks between them. The staff slot is
 * added first, so it sits at container index 0; indices 1–27 show player indices 9–35 and indices
 * 28–36 show player indices 0–8. func_82846_b relies on that order, and its player ranges are
 * computed from spellbookInventory.func_70302_i_(). bindItem writes a spell name into whatever
 * staff is in slot 0. func_75134_a hands that slot's stack back to the player when the container
 * closes.
 */
package io.gallemex.RSMC.inventory;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.item.ItemStaff;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ContainerSpellbook extends Container {

    private EntityPlayer usingPlayer;
    private InventorySpellbook spellbookInventory;
    private World worldObj;


    /**
     * Slot whose func_75214_a accepts only stacks whose item is an ItemStaff; it is used once, for
     * the spellbook slot.
     */
    private static class SlotStaff extends Slot {

        public SlotStaff(IInventory inv, int id,int x,int y) {

            super(inv,id,x,y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {

            return stack.func_77973_b() instanceof ItemStaff;
        }


    }

    public ContainerSpellbook(EntityPlayer player, World world) {

        this.usingPlayer = player;
        this.worldObj = world;

        this.spellbookInventory = new InventorySpellbook(player, this);
        // Added before any player slot, so it gets container index 0, which func_82846_b treats as
        // the staff slot.
        func_75146_a(new SlotStaff(this.spellbookInventory,0,15, 44));

        int j;
        int i;
        for (j = 0; j < 3; ++j)
        {
            for (i = 0; i < 9; ++i)
            {
                // Three rows of nine, 18 pixels apart from (8,114); for example j=1, i=2 shows
                // player index 2+9+9 = 20 at (44,132).
                func_75146_a(new Slot(player.field_71071_by, i + j * 9 + 9, 8 + i * 18, 114 + j * 18));
            }
        }

        for (i = 0; i < 9; ++i)
        {
            // Player indices 0–8 on one row at y 172, becoming container indices 28–36.
            func_75146_a(new Slot(player.field_71071_by, i, 8 + i * 18, 172));
        }

        this.func_75130_a(this.spellbookInventory);
    }

    public InventorySpellbook getSpellbookInventory(){

        return this.spellbookInventory;
    }


    public void bindItem(String spell) {

        // With an empty slot 0 nothing is written, so the call does nothing.
        ItemStack staff = spellbookInventory.func_70301_a(0);
        if(staff != null){

            TaggingUtility.setString(staff,"spellInfo","activeSpell",spell);
        }
    }


    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }


    @Override
    public void func_75134_a(EntityPlayer player) {

        // The superclass runs first. The spellbook's slot-0 stack is then offered to the player's
        // inventory through func_70441_a, and it goes to func_71019_a only when that returns
        // false.
        super.func_75134_a(player);

        ItemStack itemstack = this.spellbookInventory.func_70304_b(0);

        if (itemstack != null && !player.field_71071_by.func_70441_a(itemstack))
        {
            player.func_71019_a(itemstack, false);
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex)
    {
        ItemStack returned = null;
        Slot slot = (Slot)this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            returned = stack.func_77946_l();


            // From the staff slot, the stack goes into the 36 player slots that start at index
            // func_70302_i_().
            if(slotIndex == 0){

                if (!this.func_75135_a(stack, spellbookInventory.func_70302_i_(), spellbookInventory.func_70302_i_() + 36, false))
                {
                    return null;
                }
                slot.func_75220_a(stack, returned);
            }
            else {

                // A staff moves to slot 0 only while slot 0 is empty; a staff clicked while slot 0
                // is full falls through to the main/hotbar swap below.
                boolean canPutStaff = stack.func_77973_b() instanceof ItemStaff && !((Slot) this.field_75151_b.get(0)).func_75216_d();

                if (canPutStaff){

                    if(!this.func_75135_a(stack,0,1,false)){
                        return null;
                    }
                    slot.func_75220_a(stack, returned);
                }
                else if (slotIndex >= spellbookInventory.func_70302_i_() && slotIndex < spellbookInventory.func_70302_i_() + 27){

                    // Clicks in the first 27 player slots send the stack to the last nine; any
                    // other index goes to the first 27.
                    if(!this.func_75135_a(stack,spellbookInventory.func_70302_i_() + 27,spellbookInventory.func_70302_i_() + 36,false)){
                        return null;
                    }
                    slot.func_75220_a(stack, returned);
                }
                else{

                    if(!this.func_75135_a(stack,spellbookInventory.func_70302_i_(),spellbookInventory.func_70302_i_() + 27,false)){
                        return null;
                    }
                    slot.func_75220_a(stack, returned);
                }
            }

            // A fully moved stack leaves its slot empty; a partial move keeps the slot and calls
            // func_75218_e on it.
            if (stack.field_77994_a == 0)
            {
                slot.func_75215_d((ItemStack)null);
            }
            else
            {
                slot.func_75218_e();
            }

            // If the count is the same as the copy's, nothing moved and null is returned instead
            // of the copy; for example 16 before and 16 after.
            if (stack.field_77994_a == returned.field_77994_a)
            {
                return null;
            }

            slot.func_82870_a(player, stack);
        }

        return returned;
    }


}
