/*
 * Opens a compost bin for one player: the bin keeps a separate inventory per player, looked up by
 * the player's name. That inventory fills a left 3x3 grid (0–8) and a right 3x3 grid (9–17) built
 * with a false flag, followed by the 36 player slots. The player's compost progress is scaled by
 * 24/600 into a bar value and sent to listeners when they attach and whenever it changes.
 * Shift-click moves stacks between the bin and the player slots.
 */
package io.gallemex.RSMC.inventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.block.TileEntityCompostBin;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerCompostBin extends Container {

	private EntityPlayer usingPlayer;
	private TileEntityCompostBin theCompostBin;
	/**
	 * Last bar value sent, so an unchanged value is not resent; starting at 0 means any nonzero
	 * progress is sent on the first sync.
	 */
	private int lastCookScale = 0;

	public ContainerCompostBin(TileEntityCompostBin compostBin, EntityPlayer player) {
		usingPlayer = player;
		theCompostBin = compostBin;
		InventoryIndividual anvilInventoryForPlayer = compostBin.getBinInventory(player.func_70005_c_());

		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				// x picks the row and y the column, so inventory index x*3+y runs across each row.
				func_75146_a(new SlotSmithing(anvilInventoryForPlayer, x * 3 + y, y * 18 + 16, x * 18 + 17, compostBin, player));
			}
		}

		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				func_75146_a(new SlotSmithing(anvilInventoryForPlayer, x * 3 + y + 9, y * 18 + 108, x * 18 + 17, compostBin, player, false));
			}
		}

		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 9; x++) {
				func_75146_a(new Slot(player.field_71071_by, x + y * 9 + 9, x * 18 + 8, y * 18 + 84));
			}
		}

		for (int i = 0; i < 9; i++) {
			func_75146_a(new Slot(player.field_71071_by, i, i * 18 + 8, 142));
		}

	}

	public void func_75132_a(ICrafting crafting) {
		super.func_75132_a(crafting);

		// Multiplying before dividing keeps precision: progress 300 gives 24*300/600 = 12, while
		// 300/600 first would truncate to 0.
		crafting.func_71112_a(this, 0, 24 * this.theCompostBin.getCompostProgress(usingPlayer.func_70005_c_()) / 600);
	}

	public void func_75142_b() {
		super.func_75142_b();

		for (int i = 0; i < this.field_75149_d.size(); i++) {
			ICrafting crafting = (ICrafting) this.field_75149_d.get(i);
			int progressScale = 24 * this.theCompostBin.getCompostProgress(usingPlayer.func_70005_c_()) / 600;

			if (this.lastCookScale != progressScale) {
				crafting.func_71112_a(this, 0, progressScale);
			}
		}

		// Recomputed after the loop so every listener is compared against the same previous value.
		this.lastCookScale = 24 * this.theCompostBin.getCompostProgress(usingPlayer.func_70005_c_()) / 600;
	}

	@SideOnly(Side.CLIENT)
	public void func_75137_b(int id, int value) {
		// On id 0 only the bin's func_70296_d is called; the sent value itself is not stored.
		if (id == 0) {
			this.theCompostBin.func_70296_d();
		}
	}

	public boolean func_75145_c(EntityPlayer entityplayer) {
		return true;
	}

	/**
	 * Bin slots go to the 36 player slots after them. Player slots go only into the first size−9
	 * bin slots; with 18 slots that is the left grid 0–8, so shift-click never fills the right
	 * grid.
	 */
	public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
		ItemStack result = null;
		Slot slot = (Slot) this.field_75151_b.get(slotIndex);
		InventoryIndividual inv = theCompostBin.getBinInventory(player.func_70005_c_());

		if (slot != null && slot.func_75216_d()) {
			ItemStack stack = slot.func_75211_c();
			result = stack.func_77946_l();

			if (slotIndex >= 0 && slotIndex < inv.func_70302_i_()) {
				if (!(this.func_75135_a(stack, inv.func_70302_i_(), inv.func_70302_i_() + 36, false))) {
					return null;
				}
				slot.func_75220_a(stack, result);
			} else if (slotIndex >= inv.func_70302_i_()) {
				if (!(this.func_75135_a(stack, 0, inv.func_70302_i_() - 9, false))) {
					return null;
				}
				slot.func_75220_a(stack, result);
			}

			if (stack.field_77994_a == 0) {
				slot.func_75215_d((ItemStack) null);
			} else {
				slot.func_75218_e();
			}

			if (stack.field_77994_a == result.field_77994_a) {
				return null;
			}

			slot.func_82870_a(player, stack);
		}

		return result;
	}
}
