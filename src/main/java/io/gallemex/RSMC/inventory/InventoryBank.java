/*
 * Stores a player's bank as pages of 54 slots (9×6) behind one flat IInventory index, creating
 * each page's array only when a slot on it is first read or written. The flat size covers
 * MAXIMUM_PAGES, fixed when the class loads, while getTotalPages reports how many pages the
 * owner's current total skill level unlocks. currentPageIndex, flipPages and getCurrentPageIndex
 * move within that smaller count. readFromNBT and writeToNBT keep each non-null slot under its
 * flat index in an "Items" list, writing items by registry name.
 */
package io.gallemex.RSMC.inventory;

import cpw.mods.fml.common.registry.GameData;

import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryBank implements IInventory
{
    public static final int PAGE_WIDTH = 9;
    public static final int PAGE_HEIGHT = 6;
    public static final int PAGE_SIZE = PAGE_WIDTH * PAGE_HEIGHT;
    private static final int PAGE_LEVEL = Config.bankPageLevel;
    private static final int PAGE_START = Config.bankPageStart;
    /**
     * Same formula as getTotalPages, but with SkillBase.getMaxTotal() in place of the owner's
     * level; all three are static finals, so they are computed once when the class loads.
     */
    private static final int MAXIMUM_PAGES = (SkillBase.getMaxTotal() / PAGE_LEVEL) + PAGE_START;

    private RSMCPlayer owningPlayer;
    /**
     * Only grows; position n holds page n.
     */
    private List<ItemStack[]> pageList;
    private int currentPageIndex = 0;

    public InventoryBank(RSMCPlayer player)
    {
        this.owningPlayer = player;
        this.pageList = new ArrayList<>();
    }

    public void readFromNBT(NBTTagCompound nbt)
    {
        NBTTagList items = nbt.func_150295_c("Items", 10);

        for (int i = 0; i < items.func_74745_c(); i++)
        {
            NBTTagCompound itemNBT = items.func_150305_b(i);

            // Slots at or beyond func_70302_i_() are ignored by func_70299_a, and a stack that
            // loadStack cannot resolve is stored as null.
            int slot = itemNBT.func_74765_d("Slot");
            ItemStack stack = loadStack(itemNBT);

            func_70299_a(slot, stack);
        }
    }

    public void writeToNBT(NBTTagCompound nbt)
    {
        NBTTagList items = new NBTTagList();

        // Reads the whole flat range, so getPage creates an empty array for every page up to
        // MAXIMUM_PAGES, including pages the owner has not unlocked.
        for (int i = 0; i < this.func_70302_i_(); i++)
        {
            ItemStack stack = func_70301_a(i);
            if (stack != null)
            {
                NBTTagCompound itemNBT = new NBTTagCompound();
                itemNBT.func_74777_a("Slot", (short) i);

                saveStack(stack, itemNBT);

                items.func_74742_a(itemNBT);
            }
        }

        nbt.func_74782_a("Items", items);
    }

    private static void saveStack(ItemStack stack, NBTTagCompound itemNBT)
    {
        // The item is written by registry name rather than by number; the count is narrowed to a
        // byte and the damage to a short.
        itemNBT.func_74778_a("Name", GameData.getItemRegistry().func_148750_c(stack.func_77973_b()));
        itemNBT.func_74774_a("Count", (byte) stack.field_77994_a);
        itemNBT.func_74777_a("Damage", (short) stack.func_77960_j());
        if (stack.func_77978_p() != null)
        {
            itemNBT.func_74782_a("tag", stack.func_77978_p());
        }
    }

    private static ItemStack loadStack(NBTTagCompound itemNBT)
    {
        // Stacks saved by numeric id use the vanilla format
        if (itemNBT.func_74764_b("id"))
        {
            return ItemStack.func_77949_a(itemNBT);
        }

        String name = itemNBT.func_74779_i("Name");
        // When the registry gives no item for the name, null is returned and the slot stays empty.
        Item item = GameData.getItemRegistry().func_82594_a(name);
        if (item != null)
        {
            byte count = itemNBT.func_74771_c("Count");
            short meta = itemNBT.func_74765_d("Damage");
            ItemStack ret = new ItemStack(item, count, meta);
            if (itemNBT.func_74764_b("tag"))
            {
                ret.func_77982_d(itemNBT.func_74775_l("tag"));
            }
            return ret;
        }
        return null;
    }

    public int getCurrentPageIndex()
    {
        // Resets a stale index to page 0 once the unlocked count has dropped; for example index 4
        // with 3 pages becomes 0.
        if(currentPageIndex >= getTotalPages())
        {
            currentPageIndex = 0;
        }

        return currentPageIndex;
    }

    public int flipPages(int offset)
    {
        int total = getTotalPages();

        // Wraps in both directions: with 5 pages, index 1 and offset -3 give (-2 % 5 + 5) % 5 = 3.
        this.currentPageIndex = ((this.currentPageIndex + offset) % total + total) % total;

        return getCurrentPageIndex();
    }

    public int getTotalPages()
    {
        // If PAGE_LEVEL were 100 and PAGE_START 2, a total level of 350 would give 350 / 100 + 2 =
        // 5 pages.
        int pages = (owningPlayer.getSkillList().getTotalLevel() / PAGE_LEVEL) + PAGE_START;

        return pages;
    }

    @Override
    public int func_70302_i_()
    {
        return MAXIMUM_PAGES * PAGE_SIZE;
    }

    @Override
    public ItemStack func_70301_a(int index)
    {
        if (index >= func_70302_i_())
        {
            return null;
        }
        else
        {
            // Splits the flat index into page and slot: with 54 slots per page, index 120 is page
            // 2, slot 12.
            int slot = index % PAGE_SIZE;
            int page = index / PAGE_SIZE;
            ItemStack[] stacks = getPage(page);
            return stacks[slot];
        }
    }

    /**
     * When the requested page is not yet in pageList, new empty arrays of PAGE_SIZE are appended
     * until it is.
     */
    public ItemStack[] getPage(int page)
    {
        if (page < pageList.size())
        {
            return pageList.get(page);
        }
        else
        {
            // Each recursive call appends one array, so asking for page 2 on an empty list appends
            // three.
            ItemStack[] stacks = new ItemStack[PAGE_SIZE];
            pageList.add(stacks);
            return getPage(page);
        }
    }

    @Override
    public ItemStack func_70298_a(int index, int amount)
    {
        if (func_70301_a(index) != null)
        {
            // Taking at least the whole count removes the stack and returns it as it is; a smaller
            // amount splits off func_77979_a(amount), so 10 with amount 4 leaves 6 in the slot.
            if (func_70301_a(index).field_77994_a <= amount)
            {
                ItemStack taken = func_70301_a(index);
                func_70299_a(index, null);
                return taken;
            }

            ItemStack taken = func_70301_a(index).func_77979_a(amount);

            if (func_70301_a(index).field_77994_a == 0)
            {
                func_70299_a(index, null);
            }

            return taken;
        }

        return null;
    }

    @Override
    public ItemStack func_70304_b(int index)
    {
        // Returns the stack but does not clear the slot.
        return func_70301_a(index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack)
    {
        // Indices at or past func_70302_i_() are dropped without any error.
        if (index < func_70302_i_())
        {
            int slot = index % PAGE_SIZE;
            int page = index / PAGE_SIZE;
            ItemStack[] stacks = getPage(page);
            stacks[slot] = stack;
        }
    }

    @Override
    public int func_70297_j_()
    {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player)
    {
        return true;
    }

    @Override
    public void func_70305_f()
    {

    }

    @Override
    public String func_145825_b()
    {
        return owningPlayer.getThePlayersName() + "'s Bank";
    }

    @Override
    public boolean func_145818_k_()
    {
        return false;
    }

    @Override
    public void func_70296_d()
    {

    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack)
    {
        return true;
    }

    @Override
    public void func_70295_k_()
    {

    }
}
