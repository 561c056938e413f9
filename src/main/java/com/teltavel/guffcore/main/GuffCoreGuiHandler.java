/*
 * Answers FML's GUI requests for ITEM_INVENTORY. The server gets a container over the player's
 * inventory and the held stack's inventory; the client gets a GuiItemInventory around a container
 * built the same way, so slot numbers match on both sides. Any other id returns null and opens
 * nothing.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.carrycase.ContainerItemInventory;
import com.teltavel.guffcore.carrycase.GuiItemInventory;
import com.teltavel.guffcore.carrycase.ItemStackInventory;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * GUI 1: the item inventory (carry case or pouch) in the player's hand.
 */
public class GuffCoreGuiHandler implements IGuiHandler {
	public static final int ITEM_INVENTORY = 1;

	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		if (id == ITEM_INVENTORY)
		{
			return new ContainerItemInventory(player.field_71071_by, ItemStackInventory.get(player.func_71045_bC()));
		}
		return null;
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		if (id == ITEM_INVENTORY)
		{
			// The client builds its own container rather than receiving one, so it must use
			// exactly the same inventories as the server side above.
			return new GuiItemInventory(new ContainerItemInventory(player.field_71071_by, ItemStackInventory.get(player.func_71045_bC())));
		}
		return null;
	}
}
