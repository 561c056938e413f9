/*
 * An 18-slot inventory owned by one named player and tied to a TileEntityRSMC, where slots 0–8
 * take input and slots 9–17 hold output, and func_94041_b accepts items only for input slots.
 * Contents and owner round-trip through NBT as an "Items" list of slot-tagged compounds plus a
 * "Player" string, and readFromStaticNBT builds a new instance from such a tag. outputHasRoom
 * tests whether recipe results would fit by working on copies of the output. clearInputs uses up
 * one item from each input slot and resets the tile's progress, and mergeItems moves a stack into
 * a range of slots. func_70296_d and func_70305_f both pass the tile's compound to func_145841_b,
 * and only when the world's field_72995_K flag is false.
 */
package io.gallemex.RSMC.inventory;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.block.TileEntityRSMC;
import io.gallemex.RSMC.item.SpecialContainerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryIndividual implements IInventory {

    /**
     * Null means an empty slot, and the length is fixed at 18, so any slot number outside 0–17
     * throws wherever it is used as an index.
     */
    private ItemStack[] inventoryItems = new ItemStack[18];

    private String owningPlayer;

    private TileEntityRSMC theUtility;

    public static InventoryIndividual readFromStaticNBT(NBTTagCompound nbtTag, TileEntityRSMC tileEntity)
    {
        // The owner is read first only because the constructor needs it; readFromNBT then reads it
        // again along with the items.
        String player = nbtTag.func_74779_i("Player");

        InventoryIndividual inv = new InventoryIndividual(player, tileEntity);
        inv.readFromNBT(nbtTag);
        return inv;
    }

    public InventoryIndividual(String player, TileEntityRSMC tileEntity)
    {
        owningPlayer = player;
        theUtility = tileEntity;
    }

    public String getOwningPlayer()
    {
        return owningPlayer;
    }

    public ItemStack[] getInput()
    {
        // copyOfRange makes a new array but shares the ItemStack objects, so changing the amount
        // on a returned stack changes the inventory, while replacing array elements does not.
        return Arrays.copyOfRange(inventoryItems, 0, 9);
    }

    public ItemStack[] getOutput()
    {
        // Index 0 of the result is slot 9, so output index n maps to slot n + 9.
        return Arrays.copyOfRange(inventoryItems, 9, 18);
    }

    /**
     * Gets the list of all empty slots in the output inventory, as 0-based indexes into the output
     * (the actual index for the given empty slot would be this slot + 9)
     */
    public List<Integer> getOutputAdjustedEmptySlots()
    {
        ItemStack[] output = this.getOutput();
        List<Integer> emptySlots = new ArrayList<Integer>();
        // For example, if slots 9 and 12 are empty, the result is [0, 3].
        for(int i=0; i<output.length; ++i) {
            if(output[i] == null) {
                emptySlots.add(i);
            }
        }

        return emptySlots;
    }

    @Override
    public int func_70302_i_() {
        return inventoryItems.length;
    }

    @Override
    public ItemStack func_70301_a(int i) {
        return inventoryItems[i];
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // If the slot holds no more than count, the whole stack object is returned and the slot is
        // emptied; otherwise func_77979_a splits count off. For example, 5 held with count 8
        // returns all 5, and 10 held with count 3 returns 3 and leaves 7.
        if (this.inventoryItems[index] != null)
        {
            if (this.inventoryItems[index].field_77994_a <= count)
            {
                ItemStack innerItemStack = this.inventoryItems[index];
                this.inventoryItems[index] = null;
                return innerItemStack;
            }
            else
            {
                ItemStack decrStackSize =  this.inventoryItems[index].func_77979_a(count);

                if (this.inventoryItems[index].field_77994_a == 0)
                {
                    this.inventoryItems[index] = null;
                }
                return decrStackSize;
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    public ItemStack func_70304_b(int slotNum) {
        return this.inventoryItems[slotNum];
    }

    @Override
    public void func_70299_a(int slotNum, ItemStack itemStack) {
        // Stores the stack as given, with no bounds or stack-limit check; passing null empties the
        // slot.
        this.inventoryItems[slotNum] = itemStack;
    }

    @Override
    public String func_145825_b() {
        return "container.smithinganvil";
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
    public void func_70296_d() {
        // The save step is skipped whenever field_72995_K is set, so only the other side writes
        // the tile compound.
        if (!theUtility.func_145831_w().field_72995_K)
        {
            theUtility.func_145841_b(theUtility.getTileCompound());
        }
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_70295_k_() {}

    @Override
    public void func_70305_f() {
        if (!theUtility.func_145831_w().field_72995_K)
        {
            theUtility.func_145841_b(theUtility.getTileCompound());
        }
    }

    @Override
    public boolean func_94041_b(int slotNum, ItemStack itemStack)
    {
        // Only input slots pass this check; output slots are filled by code that writes directly,
        // such as mergeItems or func_70299_a.
        return slotNum < 9;
    }

    public void readFromNBT(NBTTagCompound nbtTag)
    {
        this.owningPlayer = nbtTag.func_74779_i("Player");

        // Type 10 selects compound entries. Slots not named in the list keep whatever they held
        // before, because the loop only sets the slots it finds.
        NBTTagList tagList = nbtTag.func_150295_c("Items", 10);
        for (int i = 0; i < tagList.func_74745_c(); ++i)
        {
            NBTTagCompound tagComp = tagList.func_150305_b(i);
            // The Slot value goes straight into the array, so a value outside 0–17 throws.
            int slotNum = tagComp.func_74765_d("Slot");
            func_70299_a(slotNum, ItemStack.func_77949_a(tagComp));
        }
    }
    public void writeToNBT(NBTTagCompound nbtTag)
    {
        NBTTagList tagList = new NBTTagList();

        // Only non-empty slots are written, each tagged with its index as a short, which is what
        // readFromNBT uses to restore positions.
        for (int i = 0; i < this.inventoryItems.length; ++i)
        {
            ItemStack itemStack = this.inventoryItems[i];

            if (itemStack != null)
            {
                NBTTagCompound tagCompound = new NBTTagCompound();
                tagCompound.func_74777_a("Slot", (short)i);
                itemStack.func_77955_b(tagCompound);
                tagList.func_74742_a(tagCompound);
            }
        }

        nbtTag.func_74782_a("Items", tagList);
        nbtTag.func_74778_a("Player", owningPlayer);
    }

    /**
     * Every recipe stack is first topped up onto matching copies of the output, and any remainder
     * then takes the next empty slot. The method returns false as soon as a remainder finds no
     * empty slot. For example, with an output copy of 60 of the same item, a limit of 64 and a
     * recipe stack of 10, 4 merge and 6 need an empty slot.
     */
    public boolean outputHasRoom(ItemStack[] recipeOutput) {
        ItemStack[] inventoryOutput = this.getOutput();

        List<ItemStack> invOutput = new ArrayList<ItemStack>(inventoryOutput.length);
        // Empty slots are listed before any copy changes, and their indexes line up with invOutput
        // positions 0–8.
        List<Integer> emptySlots = this.getOutputAdjustedEmptySlots();
        for(ItemStack inventoryStack: inventoryOutput) {
            // Copies keep the simulation off the real output, so a check never changes the
            // inventory.
            ItemStack stackCopy = (inventoryStack == null) ? null : inventoryStack.func_77946_l();
            invOutput.add(stackCopy);
        }

        // go through each item stack in the recipe output
        for(ItemStack recipeStack: recipeOutput) {
            // Each recipe entry must be non-null, since its amount is read directly.
            int remainingToStack = recipeStack.field_77994_a;

            // first attempt to stack onto blocks that already have the item
            for(ItemStack outputStack: invOutput) {
                // A slot that an earlier recipe stack filled is no longer null, so later recipe
                // stacks can merge onto it.
                if(outputStack == null)
                    continue;

                // Recipe stacks that report false from func_77985_e never merge and always need an
                // empty slot.
                if(recipeStack.func_77985_e()) {
                    if(InventoryUtils.areStacksSame(recipeStack, outputStack)) {
                        int freeStackSpace = outputStack.func_77976_d() - outputStack.field_77994_a;
                        int stackSizeChange = Math.min(freeStackSpace, remainingToStack);

                        outputStack.field_77994_a += stackSizeChange;
                        remainingToStack -= stackSizeChange;
                    }
                }

                if(remainingToStack == 0)
                    break;
            }

            if(remainingToStack > 0) {
                if(emptySlots.isEmpty()) {
                    return false;
                }
                else {
                    // Removing the index keeps later recipe stacks from claiming the same empty
                    // slot.
                    int firstEmptySlotIndex = emptySlots.remove(0).intValue();
                    invOutput.set(firstEmptySlotIndex, recipeStack.func_77946_l());
                }
            }
        }

        return true;
    }

    /**
     * Takes one from each non-empty input slot, puts any special container stack in its place
     * once the slot is left empty, then resets progress for the given player.
     */
    public void clearInputs(String player) {
        // Only input slots 0–8 are touched; outputs stay as they are.
        for(int i=0; i<9; ++i) {
            ItemStack stack = this.func_70301_a(i);

            if(stack != null) {
                this.func_70298_a(i, 1);

                // The stack variable still holds the original object even when taking the last
                // item emptied the slot, so its item can still be checked.
                if(stack.func_77973_b() instanceof SpecialContainerItem){
                    ItemStack containerStack = ((SpecialContainerItem) stack.func_77973_b()).getSpecialContainerItemStack(stack);

                    // The container stack goes in only when the slot ended up empty. For example,
                    // a slot of 3 keeps 2 and gets no container, while a slot of 1 is replaced by
                    // the container.
                    if(containerStack != null && this.func_70301_a(i) == null) {
                        this.func_70299_a(i, containerStack);
                    }
                }
            }
        }

        // Progress is reset for the player passed in, which need not be owningPlayer.
        theUtility.resetProgress(player);
    }


    /*
     * Merges the stack into the slots from startIndex (inclusive) to endIndex (exclusive), first
     * onto matching stacks and then into the first empty slot; walks the slots backwards when
     * reverse is set.
     */
    public boolean mergeItems(ItemStack stack, int startIndex, int endIndex, boolean reverse)
    {
        // Returns true if any amount moved. stack is reduced in place. With a limit of 64,
        // a slot holding 60 and an incoming 10 ends at 64, and 6 is left to place.
        if (stack == null)
        {
            return false;
        }

        // flag1 becomes true whenever any amount moves into the range.
        boolean flag1 = false;
        int k = startIndex;

        if (reverse)
        {
            k = endIndex - 1;
        }

        if (stack.func_77985_e())
        {
            while (stack.field_77994_a > 0 && (!reverse && k < endIndex || reverse && k >= startIndex))
            {
                ItemStack itemstack1 = this.func_70301_a(k);

                if (itemstack1 != null && itemstack1.func_77973_b() == stack.func_77973_b() && (!stack.func_77981_g() || stack.func_77960_j() == itemstack1.func_77960_j()) && ItemStack.func_77970_a(stack, itemstack1))
                {
                    int l = itemstack1.field_77994_a + stack.field_77994_a;

                    // The cap is the incoming stack's func_77976_d, not this inventory's
                    // func_70297_j_ limit of 64.
                    if (l <= stack.func_77976_d())
                    {
                        stack.field_77994_a = 0;
                        itemstack1.field_77994_a = l;
                        flag1 = true;
                    }
                    else if (itemstack1.field_77994_a < stack.func_77976_d())
                    {
                        stack.field_77994_a -= stack.func_77976_d() - itemstack1.field_77994_a;
                        itemstack1.field_77994_a = stack.func_77976_d();
                        flag1 = true;
                    }
                }

                if (reverse)
                {
                    --k;
                }
                else
                {
                    ++k;
                }
            }
        }

        // The empty-slot pass restarts from the same end as the first pass, so forward merges fill
        // the lowest empty slot and reverse merges fill the highest.
        if (stack.field_77994_a > 0)
        {
            if (reverse)
            {
                k = endIndex - 1;
            }
            else
            {
                k = startIndex;
            }

            // No func_94041_b check is made here, so output slots can receive items too.
            while (!reverse && k < endIndex || reverse && k >= startIndex)
            {
                ItemStack itemstack1 = this.func_70301_a(k);

                if (itemstack1 == null)
                {
                    // The empty slot receives a copy of everything left, so stack is
                    // zeroed and the search stops.
                    this.func_70299_a(k, stack.func_77946_l());
                    stack.field_77994_a = 0;
                    flag1 = true;
                    break;
                }

                if (reverse)
                {
                    --k;
                }
                else
                {
                    ++k;
                }
            }
        }

        return flag1;
    }
}
