/*
 * Handles a crafting screen whose inventory holds nine input slots (0–8) and nine result slots
 * (9–17), followed by the player's 36 slots. Each change to the inputs reruns recipe matching and
 * fills the results through a CraftItemEvent.Pre that listeners may alter or cancel. Clicking a
 * result slot posts CraftItemEvent.Post, awards skill XP on the server, gives every result to the
 * player and consumes the inputs. On close, the inputs go back to the player.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.event.skill.CraftItemEvent;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.item.SpecialContainerItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.CraftingRecipeManager;
import io.gallemex.RSMC.recipes.ICraftingRecipe;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ContainerCrafting extends Container {
	
	private EntityPlayer usingPlayer;
	private InventoryCraftingItem craftingInventory;
	
	private World worldObj;
	
	public ContainerCrafting(EntityPlayer player, World world) {
		usingPlayer = player;
		worldObj = world;
		
		craftingInventory = new InventoryCraftingItem(player, this);
		
		for(int x = 0; x < 3; x++) {
			for(int y = 0; y < 3; y++) {
				func_75146_a(new SlotCraftingItem(craftingInventory, x * 3 + y, y * 18 + 16, x * 18 + 17));
			}
		}
		
		for(int x = 0; x < 3; x++) {
			for(int y = 0; y < 3; y++) {
				func_75146_a(new SlotCraftingItem(craftingInventory, x * 3 + y + 9, y * 18 + 108, x * 18 + 17, false));
			}
		}
		
		for(int y = 0; y < 3; y++) {
			for(int x = 0; x < 9; x++) {
				func_75146_a(new SlotCraftingPlayer(player.field_71071_by, x + y * 9 + 9, x * 18 + 8, y * 18 + 84, this, craftingInventory));
			}
		}
		
		for(int i = 0; i < 9; i++) {
			func_75146_a(new SlotCraftingPlayer(player.field_71071_by, i, i * 18 + 8, 142, this, craftingInventory));
		}
		
		// Fills the result slots for whatever the new crafting inventory starts with.
		func_75130_a(craftingInventory);
	}
	
	@Override
	public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player)
	{
		// Clicks on result slots 9–17 never use default handling: any click crafts every result at
		// once, and the method returns null whether or not crafting happened.
		boolean isResultsSlot = slotNumber >= 9 && slotNumber < 18;
		if (!isResultsSlot)
		{
			return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
		}
		if (this.func_75139_a(slotNumber).func_82869_a(player) && hasResults())
				{
					// The recipe is matched again from the current inputs rather than reused from
					// the last input change.
					ICraftingRecipe recipe = CraftingRecipeManager.getInstance().findMatchingRecipe(craftingInventory);
					
					double xp = recipe.getExperienceValue(craftingInventory);
					ItemStack[] output = recipe.getCraftingResult(craftingInventory);
					
					Skill sk = recipe.getSkillToUpdate(player.func_70005_c_());
					
					RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
					
					CraftItemEvent e = new CraftItemEvent.Post(rsmcPlayer, output, sk, xp);
					
					MinecraftForge.EVENT_BUS.post(e);
					
					// XP and skill are read back from the event after posting, so listeners can
					// change them; XP is added only on the server and only when positive.
					if(e.exp > 0 && !player.field_70170_p.field_72995_K) {
						e.skill.addXP(e.exp);
					}
					
					for(int i = 9; i < 18; i++) {
						ItemStack inSlot = craftingInventory.func_70301_a(i);
						if (inSlot != null)
						{
							//Achievements for crafted anvils and smelters
							
							if (inSlot.func_77973_b() == Item.func_150898_a(BlockLibrary.blockAnvil))
							{
								player.func_71029_a(Achievements.makeAnvil);
							}
							if (inSlot.func_77973_b() == (Item.func_150898_a(BlockLibrary.blockSmelter)))
							{
								player.func_71029_a(Achievements.makeSmelter);
							}
							// Each result is added to the player's inventory, or dropped when it
							// does not fit.
							if (!player.field_71071_by.func_70441_a(inSlot))
							{
								player.func_71019_a(inSlot, false);
							}
						}
					}

					// Consumes the inputs: a SpecialContainerItem is replaced by the stack it
					// returns, or cleared when that is null, and every other input loses one item.
					for (int i = 0; i < 9; i++)
					{
						ItemStack stack = craftingInventory.func_70301_a(i);
						if (stack != null)
						{
							if (stack.func_77973_b() instanceof SpecialContainerItem)
							{
								ItemStack container = ((SpecialContainerItem) stack.func_77973_b()).getSpecialContainerItemStack(stack);
								if (container != null)
								{
									craftingInventory.func_70299_a(i, container);
								}
								else
								{
									craftingInventory.func_70299_a(i, null);
								}
							}
							else
							{
								craftingInventory.func_70298_a(i, 1);
							}
						}
					}
				}
		
		return null;
	}
	
	private boolean hasResults() {
		for (int i = 9; i < 18; i++) {
			if (craftingInventory.func_70301_a(i) != null) {
				return true;
			}
		}
		return false;
	}
	
	public boolean func_75145_c(EntityPlayer entityplayer) {
		return true;
	}
	
	/**
	 * Clears 9–17, then asks listeners through the Pre event. No recipe or a cancelled event
	 * leaves the results empty, a null output keeps them cleared, and otherwise output i goes to
	 * slot 9+i.
	 */
	public void func_75130_a(IInventory inventory) {
		for (int i = 0; i < 9; i++) {
			craftingInventory.func_70299_a(i + 9, null);
		}

		ICraftingRecipe recipe = CraftingRecipeManager.getInstance().findMatchingRecipe(craftingInventory);
		if (recipe != null) {

			RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(usingPlayer);

			ItemStack[] out = recipe.getCraftingResult(craftingInventory);

			Skill sk = recipe.getSkillToUpdate(usingPlayer.func_70005_c_());

			double exp = recipe.getExperienceValue(craftingInventory);

			CraftItemEvent e = new CraftItemEvent.Pre(rsmcPlayer, out, sk, exp);

			MinecraftForge.EVENT_BUS.post(e);

			if (!e.isCanceled()) {
				if (e.output == null) {
					for (int i = 0; i < 9; i++) {
						craftingInventory.func_70299_a(i + 9, null);
					}
				} else {
					for (int i = 0; i < e.output.length; i++) {
						craftingInventory.func_70299_a(i + 9, e.output[i]);
					}
				}
			}

		}
	}
	
	/**
	 * Only on the server, each input is taken out of the crafting inventory and given to the
	 * player or dropped; results need no return since they are computed from the inputs.
	 */
	public void func_75134_a(EntityPlayer player) {
		super.func_75134_a(player);
		
		if (!this.worldObj.field_72995_K)
		{
			for (int i = 0; i < 9; i++)
			{
				ItemStack stack = craftingInventory.func_70304_b(i);

				if (stack != null)
				{
					if (!player.field_71071_by.func_70441_a(stack))
					{
						player.func_71019_a(stack, false);
					}
				}

				player.field_71069_bz.func_75142_b();
			}
		}
	}
	
	/**
	 * Inputs and results (0–17) go to the 36 player slots after them. Player slots go only into
	 * the first size−9 slots, which with 18 slots are the inputs 0–8, so shift-click never targets
	 * a result slot.
	 */
	public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
		ItemStack result = null;
		Slot slot = (Slot) this.field_75151_b.get(slotIndex);

		if (slot != null && slot.func_75216_d()) {
			ItemStack stack = slot.func_75211_c();
			result = stack.func_77946_l();

			if (slotIndex >= 0 && slotIndex < craftingInventory.func_70302_i_()) {
				if (!(this.func_75135_a(stack, craftingInventory.func_70302_i_(), craftingInventory.func_70302_i_() + 36, false))) {
					return null;
				}
				slot.func_75220_a(stack, result);
			} else if (slotIndex >= craftingInventory.func_70302_i_()) {
				if (!(this.func_75135_a(stack, 0, craftingInventory.func_70302_i_() - 9, false))) {
					return null;
				}
				slot.func_75220_a(stack, result);
			}

			if (stack.field_77994_a == 0) {
				slot.func_75215_d((ItemStack) null);
			} else {
				slot.func_75218_e();
			}

			// An unchanged size means nothing moved, so null is returned and the slot's pickup
			// hook is not run.
			if (stack.field_77994_a == result.field_77994_a) {
				return null;
			}

			slot.func_82870_a(player, stack);
		}

		return result;
	}
}
