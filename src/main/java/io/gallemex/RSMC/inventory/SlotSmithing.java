/*
 * Slot for smithing utilities such as the anvil and the smelter. Input slots (flag true) accept
 * any item, and a pickup that changes their content resets the utility's progress for that player.
 * The output slot (flag false) refuses insertion. On a changing pickup it awards an achievement
 * whose key is built from the utility type and the taken item's material name.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityRSMC;
import io.gallemex.RSMC.block.TileEntitySmelter;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.item.MaterializedItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;

import org.apache.commons.lang3.text.WordUtils;

public class SlotSmithing extends Slot
{
	private EntityPlayer usingPlayer;
	/**
	 * True for input slots and false for the output slot; it both decides insertion and picks the
	 * branch on pickup.
	 */
	private boolean canInsertItem;
	private TileEntityRSMC theUtility;

	public SlotSmithing(IInventory inv, int id, int x, int y, TileEntityRSMC utility, EntityPlayer player)
	{
		this(inv, id, x, y, utility, player, true);
	}

	public SlotSmithing(IInventory inv, int id, int x, int y, TileEntityRSMC utility, EntityPlayer player, boolean flag)
	{
		super(inv, id, x, y);
		theUtility = utility;
		canInsertItem = flag;
		usingPlayer = player;
	}
	
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stackInHand) // onPickupFromSlot
	{
		// Only react when the slot no longer holds the same item
		
		ItemStack current = this.func_75211_c();
		// Same change test as the herblore slot: the slot is now empty, or it differs from the
		// taken stack in item or damage value.
		if(current == null || current.func_77973_b() != stackInHand.func_77973_b() ||
			current.func_77960_j() != stackInHand.func_77960_j())
		{
			if(canInsertItem)
			{
				theUtility.resetProgress(player.func_70005_c_());
			}
			else
			{
				// The prefix depends on the utility type. Any other TileEntityRSMC leaves it null,
				// and then no achievement is awarded.
				String base = null;
				if(theUtility instanceof TileEntitySmithingAnvil) base = "smith";
				if(theUtility instanceof TileEntitySmelter)       base = "smelt";
				
				if(base != null)
				{
					if(stackInHand.func_77973_b() instanceof MaterializedItem)
					{
						MaterializedItem item = (MaterializedItem)stackInHand.func_77973_b();
						
						String material = item.getItemMaterialName(stackInHand);
						if(material != null)
						{
							// For example, an anvil and the material "bronze" give the key
							// "smithBronze". WordUtils.capitalize upper-cases only the first
							// letter of each word, and an unknown key returns null, so nothing is
							// awarded.
							Achievement achievement = Achievements.getAchievement(base + WordUtils.capitalize(material));
							if(achievement != null)
							{
								player.func_71029_a(achievement);
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public boolean func_75214_a(ItemStack stack) // isItemValid
	{
		// Input slots take any item; the output slot takes none.
		return canInsertItem;
	}

	@Override
	public int func_75219_a() // getSlotStackLimit
    {
        return 64;
    }
}
