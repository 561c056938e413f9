/*
 * Slot for a herblore utility tile entity that accepts only one configured Item. When a pickup
 * leaves the slot empty, or holding a different item or damage value, the utility's progress for
 * that player name is reset. A partial take of the same item keeps the progress. The slot's
 * background icon is taken from the allowed item.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityRSMC;
import io.gallemex.RSMC.item.ItemBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class SlotHerblore extends Slot
{
	private EntityPlayer usingPlayer;
	private TileEntityRSMC theUtility;
	private Item allowedItem;

	public SlotHerblore(IInventory inv, int id, int x, int y, TileEntityRSMC utility, EntityPlayer player, Item item)
	{
		super(inv, id, x, y);
		theUtility = utility;
		usingPlayer = player;
		allowedItem = item;
	}
	
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stackInHand) // onPickupFromSlot
	{
		// Reset the progress if the slot no longer holds the same item
		
		ItemStack current = this.func_75211_c();
		// For example, taking 3 of 10 identical items leaves a matching stack, so progress is
		// kept.
		if(current == null || current.func_77973_b() != stackInHand.func_77973_b() ||
			current.func_77960_j() != stackInHand.func_77960_j())
		{
			theUtility.resetProgress(player.func_70005_c_());
		}
	}
	
	@Override
	public boolean func_75214_a(ItemStack stack) // isItemValid
	{
		// Compares only the Item, so every damage value of the allowed item is accepted.
		return stack.func_77973_b() == allowedItem;
	}
	
	
	@Override
	public IIcon func_75212_b() // getBackgroundIconIndex
    {
        // allowedItem must be an ItemBase here. The icon comes from its damage-0 subtype at render
        // pass 1.
        ItemStack stack = ((ItemBase)allowedItem).getItem(0);
        return this.allowedItem.getIcon(stack, 1);
    }

	@Override
	public int func_75219_a() // getSlotStackLimit
    {
        return 64;
    }
}
