/*
 * Shows a villager's shop as a 54-slot grid above the player's inventory and turns left clicks
 * into coin purchases and sales instead of item moves. The shop is found in ShopRegistry by the
 * villager's func_70946_n value and wrapped in an InventoryShop. A click on a shop slot prices the
 * item at 1.5 times its coin value and gives the player a copy. A click on one of the player's
 * slots sells that item to the shop at 0.3 times its value. Coins in both directions come from
 * CVCalculator.makeChange and are added through giveChange, and chat messages are sent only on the
 * server side.
 */
package io.gallemex.RSMC.inventory;

import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.shops.ShopHandler;
import io.gallemex.RSMC.skill.shops.ShopRegistry;

import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

public class ContainerShop extends Container {
   private static final ChatComponentText PURCHASE_DROPPED = new ChatComponentText("Your purchase has been dropped to the ground!");
   private static final ChatComponentText CHANGE_DROPPED = new ChatComponentText("Your change has been dropped to the ground!");
   private static final ChatComponentText CANT_AFFORD = new ChatComponentText("You can't afford that!");
   private static final ChatComponentText CANT_SELL = new ChatComponentText("You can't sell that here!");
   /**
    * These are the buy and sell price factors. The pricing code below uses the same values written
    * out as literals, so a change must be made in both places.
    */
   public static final double SHOP_BUY_MULTIPLIER = 1.5D;
   public static final double SHOP_SELL_MULTIPLIER = 0.3D;
   private EntityPlayer thePlayer;
   private InventoryShop shopInventory;
   private ShopHandler theShop;

   public ContainerShop(EntityPlayer player, EntityVillager shopOwner) {
      this.thePlayer = player;
      this.theShop = ShopRegistry.getShop(shopOwner.func_70946_n());
      this.shopInventory = new InventoryShop(this.theShop, shopOwner);

      int i;
      int j;
      for(i = 0; i < 6; ++i) {
         for(j = 0; j < 9; ++j) {
            // The shop slots take container indices 0 to 53, which is the range the click handler
            // treats as the shop.
            this.func_75146_a(new Slot(this.shopInventory, j + i * 9, 8 + j * 18, 18 + i * 18));
         }
      }

      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 9; ++j) {
            // Container indices 54 to 80 map to player inventory 9 to 35, and indices 81 to 89 map
            // to the hotbar, 0 to 8.
            this.func_75146_a(new Slot(this.thePlayer.field_71071_by, 9 + j + i * 9, 8 + j * 18, 140 + i * 18));
         }
      }

      for(i = 0; i < 9; ++i) {
         this.func_75146_a(new Slot(this.thePlayer.field_71071_by, i, 8 + i * 18, 198));
      }

   }

   public boolean func_75145_c(EntityPlayer player) {
      return true;
   }

   public String getShopName() {
      return this.theShop.getShopName();
   }

   public boolean func_94531_b(Slot slot) {
      return false;
   }

   public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
      // Shift-transfers move nothing here; every trade goes through the click handler below.
      return null;
   }

   @Override
   public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {
      // Slot numbers that are negative or past the last slot are ignored.
      if (slotNumber < 0 || slotNumber >= this.field_75151_b.size()) {
         return null;
      }

      boolean isShop = slotNumber < 54;
      // Map container slot numbers onto player inventory indices
      if (slotNumber >= 54 && slotNumber < 81) {
         // Example: container slot 60 becomes player index 15, and slot 83 becomes hotbar index 2.
         slotNumber -= 45;
      } else if (slotNumber >= 81) {
         slotNumber -= 81;
      }

      ItemStack theItem = isShop ? this.shopInventory.func_70301_a(slotNumber) : player.field_71071_by.func_70301_a(slotNumber);
      if (theItem == null) {
         return null;
      } else {
         double value = CVCalculator.getCV(theItem);
         // Tokens and items with no positive coin value cannot be traded, and only mouse button 0
         // does anything. Every path returns null without calling the superclass click handling.
         if (theItem.func_77973_b() == GuffCoreItems.itemToken || value <= 0.0D) {
            return null;
         } else if (mouseButton != 0) {
            return null;
         } else {
            if (isShop) {
               if (value > 0.0D) {
                  value *= 1.5D;
                  this.handlePlayerBuying(player, theItem, value, shiftFlag);
               }
            } else {
               this.handlePlayerSelling(player, theItem, value, shiftFlag, slotNumber);
            }

            return null;
         }
      }
   }

   private void handlePlayerBuying(EntityPlayer player, ItemStack item, double costEach, int shiftFlag) {
      // A shift click (mode 1) buys a full stack of the shop item; any other click buys one.
      int numBuying = shiftFlag != 1 ? 1 : item.func_77976_d();
      int playerCV = CVCalculator.getTotalPlayerCoinValue(player);
      // A player who cannot pay for even one item is refused. Example with costEach 15 and 100
      // coins: a shift click for 64 would cost 960, so numBuying drops to floor(100/15) = 6 and
      // the cost to 90.
      if ((double)playerCV < costEach) {
         if (!player.field_70170_p.field_72995_K) {
            player.func_145747_a(CANT_AFFORD);
         }

      } else {
         double totalCost = (double)numBuying * costEach;
         if ((double)playerCV < totalCost) {
            numBuying = (int)Math.floor((double)playerCV / costEach);
            totalCost = (double)numBuying * costEach;
         }

         // Fractional totals round up to whole coins. For example, 3 items at 2.5 each cost 7.5,
         // which is charged as 8.
         int coinTotalCost = (int)Math.ceil(totalCost);
         this.giveChange(player, CVCalculator.makeChange(coinTotalCost, player));
         // The bought copy gets the purchased count. If it does not fit in the inventory, it is
         // dropped at the player.
         ItemStack newItem = item.func_77946_l();
         newItem.field_77994_a = numBuying;
         if (!player.field_71071_by.func_70441_a(newItem)) {
            player.func_71019_a(newItem, true);
            if (!player.field_70170_p.field_72995_K) {
               player.func_145747_a(PURCHASE_DROPPED);
            }
         }

      }
   }

   private void giveChange(EntityPlayer player, List<ItemStack> change) {
      for (ItemStack changeCoin : change) {
         // The message is sent once for each coin that cannot be added, so one payment can produce
         // several messages.
         if (!InventoryUtils.addPlayerItem(player, changeCoin, true) && !player.field_70170_p.field_72995_K) {
            player.func_145747_a(CHANGE_DROPPED);
         }
      }

   }

   private void handlePlayerSelling(EntityPlayer player, ItemStack stack, double value, int shiftFlag, int slotNumber) {
      Item item = stack.func_77973_b();
      // Items are sold only if the shop will buy them and they are neither tokens nor coin
      // pouches.
      if (this.theShop.willShopBuy(stack) && item != GuffCoreItems.itemToken && item != ItemLibrary.itemPouchCoin) {
         int numSelling = shiftFlag != 1 ? 1 : stack.field_77994_a;
         // Example: value 10 and a shift click on 5 items gives 10*0.3*5 = 15 coins. A single item
         // of value 1 gives 0.3, which rounds up to 1.
         double totalCost = value * 0.3D * (double)numSelling;
         int coinCost = (int)Math.ceil(totalCost);
         if (coinCost <= 0) {
            return;
         }

         // On a sale the amount is passed to makeChange as a negative number, the opposite of a
         // purchase. The player's stack is then reduced directly, and its slot is cleared when it
         // reaches zero.
         this.giveChange(player, CVCalculator.makeChange(-coinCost, player));
         stack.field_77994_a -= numSelling;
         if (stack.field_77994_a == 0) {
            player.field_71071_by.func_70299_a(slotNumber, (ItemStack)null);
         }
      } else {
         if (!player.field_70170_p.field_72995_K) {
            player.func_145747_a(CANT_SELL);
         }

      }
   }
}
