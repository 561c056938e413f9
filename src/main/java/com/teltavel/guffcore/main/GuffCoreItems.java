/*
 * Creates the coin item and registers it; itemToken stays null until load has run.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.item.ItemToken;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

public class GuffCoreItems {
	/**
	 * The coins, registered as "GuffCore:itemCoin".
	 */
	public static Item itemToken;

	public static void load()
	{
		itemToken = new ItemToken();
		GameRegistry.registerItem(itemToken, "itemCoin");
	}
}
