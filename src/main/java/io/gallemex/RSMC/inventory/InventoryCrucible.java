/*
 * Keeps a crucible's 23 stacks for a TileEntityRSMC, together with the owning player's name.
 * func_94041_b accepts only indices 0–2, and clearInputs consumes one item from each of those
 * before calling the tile's resetProgress. mergeItems first tops up matching stacks in a slot
 * range and then places any remainder into the first empty slot. func_70296_d and func_70305_f
 * pass the tile's getTileCompound to func_145841_b when the world's field_72995_K is false.
 * readFromNBT and writeToNBT move the slots and the "Player" string into and out of a compound.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityRSMC;
import io.gallemex.RSMC.item.SpecialContainerItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryCrucible implements IInventory {

    private ItemStack[] inventoryItems = new ItemStack[23];
    private String     owningPlayer;
    private TileEntityRSMC theUtility;

    public InventoryCrucible(String player, TileEntityRSMC object) {
        super();
        this.owningPlayer = player;
        this.theUtility = object;
    }

    public static InventoryCrucible readFromStaticNBT(NBTTagCompound nbt, TileEntityRSMC object)
    {
        // The name is read before construction, and readFromNBT then reads it again along with the
        // items.
        String player = nbt.func_74779_i("Player");
        InventoryCrucible inv = new InventoryCrucible(player, object);

        inv.readFromNBT(nbt);

        return inv;
    }

    public String getOwningPlayer() {
        return owningPlayer;
    }

    @Override
    public int func_70302_i_() {
        return inventoryItems.length;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return inventoryItems[index];
    }

    @Override
    public ItemStack func_70298_a(int index, int amount) {
        if (inventoryItems[index] != null)
        {
            // Same split rule as other inventories: a stack of 3 asked for 1 leaves 2.
            if (inventoryItems[index].field_77994_a <= amount)
            {
                ItemStack taken = inventoryItems[index];
                inventoryItems[index] = null;
                return taken;
            }

            ItemStack taken = inventoryItems[index].func_77979_a(amount);

            if (inventoryItems[index].field_77994_a == 0)
            {
                inventoryItems[index] = null;
            }

            return taken;
        }
        else
        {
            return null;
        }
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // Returns the stack but leaves it in place.
        return inventoryItems[index];
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        inventoryItems[index] = stack;
    }

    @Override
    public String func_145825_b() {
        return "container.potionCrucible";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    public void clearInputs(String player) {
        // Inputs are indices 0–2; empty ones are skipped.
        for (int i = 0; i < 3; i++)
        {
            ItemStack stack = func_70301_a(i);

            if (stack != null)
            {
                // The local stack still refers to the pre-removal object, so its item can be
                // checked after the count drops.
                func_70298_a(i, 1);

                // The stack that the special container item returns for the consumed input is put
                // into that same slot once the slot is left empty.
                if (stack.func_77973_b() instanceof SpecialContainerItem)
                {
                    ItemStack containerStack = ((SpecialContainerItem) stack.func_77973_b()).getSpecialContainerItemStack(stack);

                    // The container stack is placed only if the slot emptied; a stack of 2 leaves
                    // 1 behind, and the container stack then goes into no slot.
                    if (containerStack != null && func_70301_a(i) == null)
                    {
                        func_70299_a(i, containerStack);
                    }
                }

            }
        }

        // Runs even when all three inputs were empty.
        theUtility.resetProgress(player);
    }

    /**
     * Returns true if any count moved, and reduces the passed stack's count in place, to 0 when
     * all of it fits. end is exclusive, and reverse walks from end-1 down to start.
     */
    public boolean mergeItems(ItemStack stack, int start, int end, boolean reverse)
    {
        if (stack == null)
        {
            return false;
        }

        boolean merged = false;
        int index = start;

        if (reverse)
        {
            index = end - 1;
        }

        // Only stackable stacks try topping up. A match needs the same item, equal damage when
        // func_77981_g holds, and func_77970_a agreeing.
        if (stack.func_77985_e())
        {
            while (stack.field_77994_a > 0  && (!reverse && index < end || reverse && index >= start))
            {
                ItemStack existing = this.func_70301_a(index);

                if (existing != null && existing.func_77973_b() == stack.func_77973_b() &&
                    (!stack.func_77981_g() || stack.func_77960_j() == existing.func_77960_j()) &&
                    ItemStack.func_77970_a(stack, existing))
                {
                    // With a limit of 64, an existing 50 plus an incoming 20 makes 70, which is
                    // over the limit; the incoming count drops to 20 - (64 - 50) = 6 and the
                    // existing stack becomes 64.
                    int total = existing.field_77994_a + stack.field_77994_a;
                    if (total <= stack.func_77976_d())
                    {
                        stack.field_77994_a = 0;
                        existing.field_77994_a = total;
                        merged = true;
                    }else if (existing.field_77994_a < stack.func_77976_d())
                    {
                        stack.field_77994_a -= stack.func_77976_d() - existing.field_77994_a;
                        existing.field_77994_a = stack.func_77976_d();
                        merged = true;
                    }
                }

                if (reverse){
                    index--;
                } else {
                    index++;
                }
            }
        }

        // The remainder is copied whole into the first empty slot found in the same direction, and
        // the loop stops there.
        if (stack.field_77994_a > 0){

            if (reverse){
                index = end - 1;
            } else {
                index = start;
            }

            while (!reverse && index < end || reverse && index >= start){

                ItemStack existing = this.func_70301_a(index);
                if (existing == null){

                    // A copy is stored so that zeroing the caller's stack does not empty the slot.
                    this.func_70299_a(index, stack.func_77946_l());
                    stack.field_77994_a = 0;
                    merged = true;
                    break;
                }

                if (reverse){
                    index--;
                } else {
                    index++;
                }
            }
        }

        return merged;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
        // Skipped when the tile's world has field_72995_K set; otherwise the tile writes itself
        // into its own getTileCompound.
        if (!theUtility.func_145831_w().field_72995_K){
            theUtility.func_145841_b(theUtility.getTileCompound());
        }
    }

    @Override
    public boolean func_70300_a(EntityPlayer entityplayer) {
        return true;
    }

    @Override
    public void func_70295_k_() {}

    @Override
    public void func_70305_f() {
        if (!theUtility.func_145831_w().field_72995_K){
            theUtility.func_145841_b(theUtility.getTileCompound());
        }
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // Only indices 0–2 accept a stack here; 3–22 always refuse.
        return index < 3;
    }

    public void readFromNBT(NBTTagCompound nbt)
    {
        // Slots are not cleared first, so slots missing from the list keep their current stacks.
        owningPlayer = nbt.func_74779_i("Player");
        NBTTagList items = nbt.func_150295_c("Items", 10);

        for (int i = 0; i < items.func_74745_c(); i++)
        {
            NBTTagCompound itemNBT = items.func_150305_b(i);
            int slot = itemNBT.func_74765_d("Slot");

            // The slot is read as a short; a value outside 0–22 throws on the array write.
            func_70299_a(slot, ItemStack.func_77949_a(itemNBT));
        }
    }

    public void writeToNBT(NBTTagCompound nbt)
    {
        NBTTagList items = new NBTTagList();

        for (int i = 0; i < inventoryItems.length; i++)
        {
            ItemStack stack = inventoryItems[i];

            if (stack != null)
            {
                NBTTagCompound snbt = new NBTTagCompound();
                snbt.func_74777_a("Slot", (short) i);
                stack.func_77955_b(snbt);
                items.func_74742_a(snbt);
            }
        }

        nbt.func_74782_a("Items", items);
        // Written alongside Items in the same compound, where readFromStaticNBT looks for it
        // before building the inventory.
        nbt.func_74778_a("Player", owningPlayer);
    }
}
