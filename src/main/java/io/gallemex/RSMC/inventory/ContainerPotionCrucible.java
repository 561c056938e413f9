/*
 * Builds one player's view of a potion crucible and keeps that player's brewing progress bar up to
 * date. The constructor takes the crucible inventory the crucible keeps for this player. It adds
 * three input slots for liquid, herb and ingredient, then a four-by-five output grid, then the
 * player's 27 main slots and 9 hotbar slots. Container indices 0 to 22 therefore belong to the
 * crucible and 23 onward to the player. Progress goes out on channel 0, scaled to 0 to 24, when a
 * listener joins and again whenever the scaled value changes. Shift-clicks move items between the
 * two sides, choosing the target slot by item type.
 */
package io.gallemex.RSMC.inventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerPotionCrucible extends Container {
   private EntityPlayer usingPlayer;
   private TileEntityPotionCrucible theCrucible;
   /**
    * Holds the scaled progress last sent to listeners, so a value that has not changed is not sent
    * again.
    */
   private int lastCookScale;

   public ContainerPotionCrucible(TileEntityPotionCrucible crucible, EntityPlayer player) {
      this.usingPlayer = player;
      this.theCrucible = crucible;
      InventoryCrucible anvilInventoryForPlayer = crucible.getCrucibleInventory(player.func_70005_c_());
      // Indices 0, 1 and 2 must match the single-slot targets that the shift-click routing below
      // uses for liquid, herb and ingredient.
      this.func_75146_a(new SlotHerblore(anvilInventoryForPlayer, 0, 16, 71, this.theCrucible, player, ItemLibrary.itemLiquid));
      this.func_75146_a(new SlotHerblore(anvilInventoryForPlayer, 1, 16, 44, this.theCrucible, player, ItemLibrary.itemHerb));
      this.func_75146_a(new SlotIngredient(anvilInventoryForPlayer, 2, 16, 17, this.theCrucible, player));

      int i;
      int j;
      for(i = 0; i < 4; ++i) {
         for(j = 0; j < 5; ++j) {
            // Output indices start just past the three inputs: row i and column j map to i*5+j+3,
            // so the grid covers 3 to 22. For example, row 1, column 2 becomes index 10, drawn at
            // x 108 and y 35.
            this.func_75146_a(new SlotSmithing(anvilInventoryForPlayer, i * 5 + j + 3, j * 18 + 72, i * 18 + 17, this.theCrucible, player, false));
         }
      }

      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 9; ++j) {
            // Main rows use player inventory indices 9 to 35 because 0 to 8 are the hotbar, which
            // is added next at y 160.
            this.func_75146_a(new Slot(player.field_71071_by, j + i * 9 + 9, j * 18 + 8, i * 18 + 102));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.func_75146_a(new Slot(player.field_71071_by, i, i * 18 + 8, 160));
      }

   }

   @Override
   public void func_75132_a(ICrafting crafting) {
      super.func_75132_a(crafting);
      // Progress is scaled to a 0 to 24 bar against the required brew time with integer division.
      crafting.func_71112_a(this, 0, 24 * this.theCrucible.getCrucibleProgress(this.usingPlayer.func_70005_c_()) / this.theCrucible.getRequiredCookTime(this.usingPlayer.func_70005_c_()));
   }

   @Override
   public void func_75142_b() {
      super.func_75142_b();

      // Each listener is compared against the value sent last time. lastCookScale changes only
      // after the loop, so every listener is checked against the same old value. Example: progress
      // 50 of 100 gives 24*50/100 = 12.
      for(int i = 0; i < this.field_75149_d.size(); ++i) {
         ICrafting crafter = (ICrafting)this.field_75149_d.get(i);
         int scale = 24 * this.theCrucible.getCrucibleProgress(this.usingPlayer.func_70005_c_()) / this.theCrucible.getRequiredCookTime(this.usingPlayer.func_70005_c_());
         if (this.lastCookScale != scale) {
            crafter.func_71112_a(this, 0, scale);
         }
      }

      this.lastCookScale = 24 * this.theCrucible.getCrucibleProgress(this.usingPlayer.func_70005_c_()) / this.theCrucible.getRequiredCookTime(this.usingPlayer.func_70005_c_());
   }

   @SideOnly(Side.CLIENT)
   public void func_75137_b(int id, int value) {
      if (id == 0) {
         // On the client only id 0 is handled. The received value is not stored here; the tile is
         // marked changed instead.
         this.theCrucible.func_70296_d();
      }

   }

   public boolean func_75145_c(EntityPlayer player) {
      // Any player may keep this container open, with no check on distance or state.
      return true;
   }

   public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
      ItemStack copy = null;
      Slot slot = (Slot)this.field_75151_b.get(slotIndex);
      InventoryCrucible inv = this.theCrucible.getCrucibleInventory(player.func_70005_c_());
      if (slot != null && slot.func_75216_d()) {
         ItemStack stackInSlot = slot.func_75211_c();
         // The copy taken before the move is the value returned, and it is used later to see
         // whether anything moved.
         copy = stackInSlot.func_77946_l();
         if (slotIndex >= 0 && slotIndex < inv.func_70302_i_()) {
            // Items in crucible slots move into the range from the inventory size to 36 past it.
            // That range is the player's slots only if the crucible inventory size equals the 23
            // crucible slots added above.
            if (!this.func_75135_a(stackInSlot, inv.func_70302_i_(), inv.func_70302_i_() + 36, false)) {
               return null;
            }

            slot.func_75220_a(stackInSlot, copy);
         } else if (slotIndex >= inv.func_70302_i_()) {
            // Items from the player are sent by type: liquid only to slot 0, herb only to slot 1,
            // and a registered ingredient only to slot 2. A stack that matches none of these stays
            // where it is, and the count check below returns null.
            if (stackInSlot.func_77973_b() == ItemLibrary.itemLiquid) {
               if (!this.func_75135_a(stackInSlot, 0, 1, false)) {
                  return null;
               }

               slot.func_75220_a(stackInSlot, copy);
            }

            if (stackInSlot.func_77973_b() == ItemLibrary.itemHerb) {
               if (!this.func_75135_a(stackInSlot, 1, 2, false)) {
                  return null;
               }

               slot.func_75220_a(stackInSlot, copy);
            }

            if (IngredientRegistry.isIngredient(stackInSlot)) {
               if (!this.func_75135_a(stackInSlot, 2, 3, false)) {
                  return null;
               }

               slot.func_75220_a(stackInSlot, copy);
            }
         }

         if (stackInSlot.field_77994_a == 0) {
            slot.func_75215_d((ItemStack)null);
         } else {
            slot.func_75218_e();
         }

         // Returning null when the count did not change reports that nothing was transferred.
         if (stackInSlot.field_77994_a == copy.field_77994_a) {
            return null;
         }

         slot.func_82870_a(player, stackInSlot);
      }

      return copy;
   }
}
