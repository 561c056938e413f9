/*
 * Builds one player's view of a smelter and reports that player's cooking progress. The
 * constructor takes the inventory the smelter keeps for this player. It lays out two
 * three-by-three grids of SlotSmithing, then the player's main inventory and hotbar. Progress is
 * getCookProgress over getRequiredCookTime, scaled to 0 to 24 and sent on channel 0, but only
 * while the required time is positive. Shift-clicks move smelter items to the player and player
 * items into the first grid.
 */
package io.gallemex.RSMC.inventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.block.TileEntitySmelter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerSmelter extends Container {
   private EntityPlayer usingPlayer;
   private TileEntitySmelter theSmelter;
   /**
    * Holds the last scaled progress sent to listeners, so only changes are sent.
    */
   private int lastCookScale;

   public ContainerSmelter(TileEntitySmelter smelter, EntityPlayer player) {
      this.usingPlayer = player;
      this.theSmelter = smelter;
      InventoryIndividual anvilInventoryForPlayer = smelter.getSmelterInventory(player.func_70005_c_());

      int i;
      int j;
      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 3; ++j) {
            // The first grid uses indices 0 to 8. The second grid below uses 9 to 17 and is built
            // with the false flag.
            this.func_75146_a(new SlotSmithing(anvilInventoryForPlayer, i * 3 + j, j * 18 + 16, i * 18 + 17, this.theSmelter, player));
         }
      }

      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 3; ++j) {
            this.func_75146_a(new SlotSmithing(anvilInventoryForPlayer, i * 3 + j + 9, j * 18 + 108, i * 18 + 17, this.theSmelter, player, false));
         }
      }

      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 9; ++j) {
            this.func_75146_a(new Slot(player.field_71071_by, j + i * 9 + 9, j * 18 + 8, i * 18 + 84));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.func_75146_a(new Slot(player.field_71071_by, i, i * 18 + 8, 142));
      }

   }

   @Override
   public void func_75132_a(ICrafting crafting) {
      super.func_75132_a(crafting);
      int req = this.theSmelter.getRequiredCookTime(this.usingPlayer.func_70005_c_());
      // A required time of zero or less sends nothing, which keeps the division from running with
      // a zero divisor.
      if (req > 0) {
         crafting.func_71112_a(this, 0, 24 * this.theSmelter.getCookProgress(this.usingPlayer.func_70005_c_()) / req);
      }

   }

   @Override
   public void func_75142_b() {
      super.func_75142_b();

      for(int i = 0; i < this.field_75149_d.size(); ++i) {
         ICrafting crafter = (ICrafting)this.field_75149_d.get(i);
         int req = this.theSmelter.getRequiredCookTime(this.usingPlayer.func_70005_c_());
         if (req > 0) {
            int scaled = 24 * this.theSmelter.getCookProgress(this.usingPlayer.func_70005_c_()) / req;
            // Example: 30 of 120 gives 24*30/120 = 6, which is sent only if it differs from the
            // last value.
            if (this.lastCookScale != scaled) {
               crafter.func_71112_a(this, 0, scaled);
            }
         }
      }

      int req = this.theSmelter.getRequiredCookTime(this.usingPlayer.func_70005_c_());
      // When no time is required, lastCookScale keeps its earlier value.
      if (req > 0) {
         this.lastCookScale = 24 * this.theSmelter.getCookProgress(this.usingPlayer.func_70005_c_()) / req;
      }

   }

   @SideOnly(Side.CLIENT)
   public void func_75137_b(int id, int value) {
      if (id == 0) {
         // On the client only id 0 is handled, by marking the tile changed; the value is not
         // stored.
         this.theSmelter.func_70296_d();
      }

   }

   public boolean func_75145_c(EntityPlayer player) {
      // Any player may keep the container open, with no check on distance or state.
      return true;
   }

   public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
      ItemStack result = null;
      Slot slot = (Slot)this.field_75151_b.get(slotIndex);
      InventoryIndividual inv = this.theSmelter.getSmelterInventory(player.func_70005_c_());
      if (slot != null && slot.func_75216_d()) {
         ItemStack stack = slot.func_75211_c();
         result = stack.func_77946_l();
         if (slotIndex >= 0 && slotIndex < inv.func_70302_i_()) {
            // Smelter-side stacks go to the 36 player slots that follow the smelter inventory.
            if (!this.func_75135_a(stack, inv.func_70302_i_(), inv.func_70302_i_() + 36, false)) {
               return null;
            }

            slot.func_75220_a(stack, result);
         } else if (slotIndex >= inv.func_70302_i_()) {
            // Player-side stacks go only to indices 0 up to the inventory size minus 9, leaving
            // out its last nine slots. With 18 slots, that excludes the second grid.
            if (!this.func_75135_a(stack, 0, inv.func_70302_i_() - 9, false)) {
               return null;
            }

            slot.func_75220_a(stack, result);
         }

         if (stack.field_77994_a == 0) {
            slot.func_75215_d((ItemStack)null);
         } else {
            slot.func_75218_e();
         }

         // A count that did not change means nothing moved, so null is returned.
         if (stack.field_77994_a == result.field_77994_a) {
            return null;
         }

         slot.func_82870_a(player, stack);
      }

      return result;
   }
}
