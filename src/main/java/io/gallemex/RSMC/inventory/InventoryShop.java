/*
 * Shows one villager's stock from a ShopHandler as an inventory backed by a single list, which
 * stockShop fills at construction. The slot count is the list size, so adding or removing entries
 * changes how many slots exist. Every slot index passes through getAdjustedIndex, and because
 * currentPage is only ever set to 1 in this code, it comes out unchanged. The display name comes
 * from the shop handler.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.skill.shops.ShopHandler;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryShop implements IInventory
{
    private List<ItemStack> itemsForSale;
    private int currentPage;
    private ShopHandler theShop;
    private EntityVillager shopOwner;

    public InventoryShop(ShopHandler theShop, EntityVillager shopOwner)
    {
        this.itemsForSale = theShop.stockShop(shopOwner);
        this.currentPage = 1;
        this.theShop = theShop;
        this.shopOwner = shopOwner;
    }

    /**
     * All items are stored in one list, so slot numbers are scaled by the current page to reach the item.
     * @param slotNum slot number being accessed by MC
     * @return Item index actually represented by the slot number
     */
    private int getAdjustedIndex(int slotNum)
    {
        // With currentPage at 1, slot 5 maps to index 5.
        return slotNum * this.currentPage;
    }

    @Override
    public int func_70302_i_() {
        return itemsForSale.size();
    }

    @Override
    public boolean func_94041_b(int x, ItemStack itemStack)
    {
        return true;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_70295_k_() {}

    @Override
    public void func_70305_f() {}

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {}

    @Override
    public void func_70299_a(int slotNum, ItemStack itemStack)
    {
        // Writing at or past the end appends instead of placing at that index, so slot 30 in a
        // list of 10 becomes index 10.
        if(slotNum >= itemsForSale.size() && itemStack != null)
        {
            itemsForSale.add(itemStack);
        }
        else if (itemStack != null)
        {
            itemsForSale.set(getAdjustedIndex(slotNum), itemStack);
        }
        else
        {
            if(slotNum < itemsForSale.size())
            {
                // remove by index shifts every later item down one slot.
                itemsForSale.remove(getAdjustedIndex(slotNum));
            }
        }
    }

    @Override
    public String func_145825_b() {
        return theShop.getShopName();
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ItemStack func_70304_b(int i) {
        // This goes straight to get, so an out-of-range slot throws, unlike the range check in
        // func_70301_a.
        return itemsForSale.get(getAdjustedIndex(i));

    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        if (itemsForSale.get(getAdjustedIndex(index)) != null)
        {
            // Taking a whole stack removes its list entry, so every later slot shifts down by one.
            if (itemsForSale.get(getAdjustedIndex(index)).field_77994_a <= count)
            {
                ItemStack innerItemStack = itemsForSale.get(getAdjustedIndex(index));
                itemsForSale.remove(getAdjustedIndex(index));
                return innerItemStack;
            }
            else
            {
                ItemStack decrStackSize = itemsForSale.get(getAdjustedIndex(index)).func_77979_a(count);

                if (itemsForSale.get(getAdjustedIndex(index)).field_77994_a == 0)
                {
                    itemsForSale.remove(getAdjustedIndex(index));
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
    public ItemStack func_70301_a(int stackNum)
    {
        // Out-of-range or negative indexes return null instead of throwing.
        if(stackNum >= itemsForSale.size())
            return null;

        if(getAdjustedIndex(stackNum) < 0)
            return null;

        return itemsForSale.get(getAdjustedIndex(stackNum));
    }
}
