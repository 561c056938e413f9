/*
 * Runs the bank screen. It shows one 54-slot page of the player's bank inventory, then the
 * player's 27 main and 9 hotbar slots, then three button slots for previous page, next page and a
 * noting toggle. Clicks go through the overridden click handler. That handler flips pages and
 * toggles noting. With noting on, it turns clicked stacks into banknotes; with noting off, a
 * right-click draws items out of a note on the cursor or in a slot. Otherwise it falls back to the
 * default handling. Shift-click transfer moves stacks between bank and player ranges through the
 * overridden merge, and the noteItems flag is the state that handler and merge share.
 */
package io.gallemex.RSMC.inventory;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBanknote;
import io.gallemex.RSMC.player.PlayerTracker;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerBank extends Container {
	private EntityPlayer thePlayer;
	private InventoryBank bankInventory;
	private Slot toggleNote, pageNext, pagePrev;
	
	/**
	 * Flipped only by clicking toggleNote; read by both the click handler and the merge, so
	 * shift-clicks made while it is on also note stacks.
	 */
	private boolean noteItems = false;
	
	public ContainerBank(EntityPlayer player) {
		thePlayer = player;
		// The bank inventory comes from the player's tracked record rather than being created
		// here, so the bank slots read and write that record's inventory.
		bankInventory = PlayerTracker.getPlayer(player).bankInventory;
		initSlots();
	}
	
	public boolean noteItems() {
		return noteItems;
	}
	
	public InventoryBank getBankInventory() {
		return bankInventory;
	}
	
	private void initSlots() {
		// Bank grid of 6 rows by 9 columns at container indices 0–53; e.g. row 2, column 3 is
		// index 3 + 2*9 = 21, drawn at x 8+3*18 = 62, y 18+2*18 = 54.
		for(int j = 0; j < 6; j++) {
			for(int i = 0; i < 9; i++) {
				func_75146_a(new SlotBank(this, i + j * 9, 8 + i * 18, 18 + j * 18));
			}
		}
		
		// Player main inventory indices 9–35 (the hotbar is excluded), added as container indices
		// 54–80.
		for(int j = 0; j < 3; j++) {
			for(int i = 0; i < 9; i++) {
				func_75146_a(new Slot(thePlayer.field_71071_by, 9 + i + j * 9, 8 + i * 18, 158 + j * 18));
			}
		}
		
		// Hotbar inventory indices 0–8 become container indices 81–89.
		for(int i = 0; i < 9; i++) {
			func_75146_a(new Slot(thePlayer.field_71071_by, i, 8 + i * 18, 216));
		}
		
		// Added after the 36 player slots, so the buttons sit at container indices 90, 91 and 92,
		// outside both merge ranges used by shift-click.
		pagePrev = new SlotBankButton(this, -3, 8, 130);
		pageNext = new SlotBankButton(this, -2, 152, 130);
		toggleNote = new SlotBankButton(this, -1, 80, 130, true);
		
		func_75146_a(pagePrev);
		func_75146_a(pageNext);
		func_75146_a(toggleNote);
		
		// Called once all slots exist, as the click handler does again after each page flip.
		func_75142_b();
	}

	public boolean func_75145_c(EntityPlayer entityplayer) {
		return true;
	}
	
	/**
	 * A bank slot (0–53) sends its stack to the player slots 54–89, and a higher index sends it
	 * into the bank grid 0–53. Returns a copy of the stack as it was before the move, or null when
	 * nothing could move.
	 */
	public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
		ItemStack result = null;
		Slot slot = func_75139_a(slotIndex);
		getBankInventory();
		
		if(slot != null && slot.func_75216_d()) {
			ItemStack stackInSlot = slot.func_75211_c();
			result = stackInSlot.func_77946_l();
			
			if(slotIndex >= 0 && slotIndex < 9 * 6) {
				if(!(func_75135_a(stackInSlot, 9 * 6, 9 * 6 + 36, false)))
					{
						return null;
					}
					slot.func_75220_a(stackInSlot, result);
			} else if(slotIndex >= 9 * 6) {
				if(!(func_75135_a(stackInSlot, 0, 9 * 6, false))) {
					return null;
				}
				slot.func_75220_a(stackInSlot, result);
			}
			
			// The merge signals a fully moved stack by setting its size to 0, so the emptied
			// source slot is cleared here.
			if(stackInSlot.field_77994_a == 0) {
				slot.func_75215_d((ItemStack) null);
			} else {
				slot.func_75218_e();
			}
			
			// An unchanged size means no items left the slot, e.g. every target slot was full.
			if(stackInSlot.field_77994_a == result.field_77994_a) {
				return null;
			}
			
			slot.func_82870_a(player, stackInSlot);
		}
		
		return result;
	}
	
	@Override
	public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {
		if (slotNumber >= 0 && slotNumber < field_75151_b.size())
		{
			Slot slot = func_75139_a(slotNumber);
			
			// Page flips do not return, so after the change is sent the click still reaches the
			// default handling at the end.
			if(slot == pageNext) {
				bankInventory.flipPages(1);
				func_75142_b();
			}
			
			if(slot == pagePrev) {
				bankInventory.flipPages(-1);
				func_75142_b();
			}
			
			// Returns at once, so the toggle button never reaches the default handling.
			if(slot == toggleNote) {
				noteItems = !noteItems;
				return null;
			}
			
			if(noteItems) {
				if(slot.func_75216_d() && slot.func_75211_c() != null) {
					ItemStack inSlot = slot.func_75211_c();
					
					if(ItemBanknote.canItemBeNoted(inSlot)) {
						// Shift-click turns the slot's stack into a note in the same slot, and the
						// default shift handling below moves that note across.
						if(shiftFlag == 1) {
							// The stack in the slot is replaced by its note, so the default shift
							// handling below moves the note instead of the raw items.
							ItemStack inSlotNoted = ItemBanknote.noteItem(inSlot);
							slot.func_75215_d(inSlotNoted);
						} else {
							ItemStack inHand = player.field_71071_by.func_70445_o();
							
							// The cursor holds nothing or a non-note, and the slot does not hold a
							// note: the slot's stack becomes a note on the cursor.
							if((inHand == null || inHand.func_77973_b() != ItemLibrary.itemBanknote) && !(inSlot.func_77973_b() == ItemLibrary.itemBanknote)) {
								//Note items in slot
								ItemStack note = ItemBanknote.noteItem(inSlot);
								player.field_71071_by.func_70437_b(note);
								slot.func_75215_d(null);
								return null;
							}
							
							// Reached when a note is on the cursor or in the slot; only notes of
							// the same item are combined onto the cursor, and other pairs fall to
							// the default handling.
							ItemStack inHandNoted = ItemBanknote.noteItem(inHand);
							ItemStack inSlotNoted = ItemBanknote.noteItem(inSlot);
							
							if(ItemBanknote.sameItem(inHandNoted, inSlotNoted)) {
								ItemStack newNote = ItemBanknote.combine(inHandNoted, inSlotNoted);
								player.field_71071_by.func_70437_b(newNote);
								slot.func_75215_d(null);
								return null;
							}
						}
					}
				}
			} else if (mouseButton == 1) {
				//Right click
				ItemStack inHand = player.field_71071_by.func_70445_o();
				
				// Right-click on an empty slot with a note on the cursor places one item, or a
				// full stack when shift is held, capped by the note's count; e.g. a note of 100
				// with max stack 64 and shift places 64, leaving 36 on the note, and a note of 1
				// places 1 and clears the cursor.
				if(inHand != null && inHand.func_77973_b() == ItemLibrary.itemBanknote && !slot.func_75216_d()) {
					int stored = ItemBanknote.getNotedSize(inHand);
					ItemStack stack = ItemBanknote.getNotedItemStack(inHand);
					
					int maxSize = stack.func_77976_d();
					
					int amount = Math.min(shiftFlag == 1 ? maxSize : 1, stored);
					stack.field_77994_a = amount;
					stored -= amount;
					
					if(stored == 0) {
						player.field_71071_by.func_70437_b(null);
					} else {
						// The remaining count is written back into the held note's tag.
						TaggingUtility.setInt(inHand, "itemInfo", "numberOfItems", stored);
					}
					
					slot.func_75215_d(stack);
					
					
					return null;
				} else if (inHand == null && slot.func_75216_d()) {
					ItemStack inSlot = slot.func_75211_c();
					
					if(inSlot.func_77973_b() == ItemLibrary.itemBanknote) {
						int stored = ItemBanknote.getNotedSize(inSlot);
						ItemStack stack = ItemBanknote.getNotedItemStack(inSlot);
						
						int maxSize = stack.func_77976_d();
						
						int amount = Math.min(shiftFlag == 1 ? maxSize : 1, stored);
						stack.field_77994_a = amount;
						stored -= amount;
						
						if(stored == 0) {
							slot.func_75215_d(null);
						} else {
							TaggingUtility.setInt(inSlot, "itemInfo", "numberOfItems", stored);
						}
						
						player.field_71071_by.func_70437_b(stack);
						
						return null;
					}
				}
				
			}
			
			return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
		}
		
		return null;
	}
	
	@Override
	protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
		boolean moved = false;
		int index = reverse ? endIndex - 1 : startIndex;
		int next = reverse ? -1 : 1;
		
		if(noteItems && ItemBanknote.canItemBeNoted(stack)) {
			ItemStack toMergeNoted = ItemBanknote.noteItem(stack);
			
			while (!moved && ((!reverse && index < endIndex) || (reverse && index >= startIndex))) {
				Slot slot = (Slot) this.field_75151_b.get(index);
				ItemStack inSlot = slot.func_75211_c();
				
				if (inSlot != null && inSlot.func_77973_b() == ItemLibrary.itemBanknote && ItemBanknote.sameItem(toMergeNoted, inSlot)) {
					ItemStack newNote = ItemBanknote.combine(toMergeNoted, inSlot);
					slot.func_75215_d(newNote);
					slot.func_75218_e();
					// Size 0 tells the transfer method to clear the source slot.
					stack.field_77994_a = 0;
					return true;
				}
				
				index += next;
			}
		}
		
		if (stack.func_77985_e()) {
			index = reverse ? endIndex - 1 : startIndex;

			while (stack.field_77994_a > 0 && ((!reverse && index < endIndex) || (reverse && index >= startIndex))) {
				Slot slot = (Slot) this.field_75151_b.get(index);
				ItemStack inSlot = slot.func_75211_c();

				// Stacks match by item, by damage only for items with subtypes, and by equal tags.
				if (inSlot != null && inSlot.func_77973_b() == stack.func_77973_b()
						&& (!stack.func_77981_g() || stack.func_77960_j() == inSlot.func_77960_j()) && ItemStack.func_77970_a(stack, inSlot)) {
					int total = inSlot.field_77994_a + stack.field_77994_a;

					// E.g. max 64, slot holds 50 and 10 arrive: total 60 fits and the source
					// empties. With 20 arriving, total 70 overflows, so the slot fills to 64 and
					// 20-(64-50) = 6 remain for later slots.
					if (total <= stack.func_77976_d()) {
						stack.field_77994_a = 0;
						inSlot.field_77994_a = total;
						slot.func_75218_e();
						moved = true;
					} else if (inSlot.field_77994_a < stack.func_77976_d()) {
						stack.field_77994_a -= stack.func_77976_d() - inSlot.field_77994_a;
						inSlot.field_77994_a = stack.func_77976_d();
						slot.func_75218_e();
						moved = true;
					}
				}

				index += next;
			}
		}

		// Whatever remains goes whole into the first empty slot in range; a slot with items is
		// skipped even if only partly full.
		if (stack.field_77994_a > 0) {
			index = reverse ? endIndex - 1 : startIndex;

			while ((!reverse && index < endIndex) || (reverse && index >= startIndex)) {
				Slot slot = (Slot) this.field_75151_b.get(index);
				ItemStack inSlot = slot.func_75211_c();

				if (inSlot == null) {
					slot.func_75215_d(stack.func_77946_l());
					slot.func_75218_e();
					stack.field_77994_a = 0;
					moved = true;
					break;
				}

				index += next;
			}
		}

		return moved;
	}
}
