package io.gallemex.RSMC.trade;

import io.gallemex.RSMC.inventory.InventoryTrading;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The server's open trades: one shared InventoryTrading per pair of players, whichever of the two
 * asks for it. A new trade between the same pair replaces the old one.
 */
public class TradeContainerHolder {
	private static final Map<String, InventoryTrading> trades = new HashMap<String, InventoryTrading>();

	public static void createTradingInventory(EntityPlayer requestingPlayer, EntityPlayer targetPlayer) {
		trades.put(key(requestingPlayer, targetPlayer), new InventoryTrading(requestingPlayer, targetPlayer));
	}

	/** The trade between the two players, or null when none was created. */
	public static InventoryTrading getTradingInventory(EntityPlayer player, EntityPlayer otherPlayer) {
		return trades.get(key(player, otherPlayer));
	}

	private static String key(EntityPlayer a, EntityPlayer b) {
		String first = a.func_70005_c_(), second = b.func_70005_c_();
		return first.compareTo(second) < 0 ? first + "\n" + second : second + "\n" + first;
	}
}
