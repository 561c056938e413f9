/*
 * Maps GUI IDs to a server-side container and a matching client-side screen for FML's GUI system.
 * Tile-entity GUIs read the block at the given coordinates. Shop and trade GUIs instead find their
 * partner through keys EntityInteractHandler leaves in the player's entity NBT: "ShopID" holds the
 * villager's entity ID and "PlayerTrade" the partner's name. A null result from either side means
 * no GUI opens.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.network.IGuiHandler;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.block.TileEntityCompostBin;
import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.block.TileEntitySmelter;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.gui.GuiBank;
import io.gallemex.RSMC.gui.GuiChisel;
import io.gallemex.RSMC.gui.GuiCompostBin;
import io.gallemex.RSMC.gui.GuiPotionCrucible;
import io.gallemex.RSMC.gui.GuiShop;
import io.gallemex.RSMC.gui.GuiSmelter;
import io.gallemex.RSMC.gui.GuiSmithingAnvil;
import io.gallemex.RSMC.gui.GuiSpellbook;
import io.gallemex.RSMC.gui.GuiTrade;
import io.gallemex.RSMC.inventory.ContainerBank;
import io.gallemex.RSMC.inventory.ContainerCompostBin;
import io.gallemex.RSMC.inventory.ContainerCrafting;
import io.gallemex.RSMC.inventory.ContainerPotionCrucible;
import io.gallemex.RSMC.inventory.ContainerShop;
import io.gallemex.RSMC.inventory.ContainerSmelter;
import io.gallemex.RSMC.inventory.ContainerSmithingAnvil;
import io.gallemex.RSMC.inventory.ContainerSpellbook;
import io.gallemex.RSMC.inventory.ContainerTrade;
import io.gallemex.RSMC.inventory.InventoryTrading;
import io.gallemex.RSMC.trade.TradeContainerHolder;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class GuiHandler extends RSMCEventHandler implements IGuiHandler {

	/**
	 * Both methods switch on these IDs, so each value must select a container and a screen that
	 * belong together.
	 */
	public static final int anvilGuiID = 0;
	public static final int smelterGuiID = 1;
	public static final int craftingGuiID = 3;
	public static final int shopGuiID = 4;
	public static final int spellbookGuiID = 5;
	public static final int bankGuiID = 6;
	public static final int compostGuiID = 7;
	public static final int crucibleGuiID = 8;
	public static final int tradeScreenID = 9;

	/**
	 * This passes the player's own position as the coordinates, so it only suits GUIs that ignore
	 * them, such as bank, shop and trade. Tile-entity GUIs need the block's coordinates.
	 */
	public static void openGui(EntityPlayer player, int ID) {
		player.openGui(RSMC.instance, ID, player.field_70170_p, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
	}

	@Override
	public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		TileEntitySmithingAnvil anvil;
		TileEntitySmelter smelter;
		TileEntityCompostBin bin;
		TileEntityPotionCrucible crucible;
		switch (ID) {
		case anvilGuiID:
			// The cast expects the tile entity at these coordinates to be of the matching type. A
			// null tile entity breaks out of the switch and returns null.
			anvil = (TileEntitySmithingAnvil) world.func_147438_o(x, y, z);
			if (anvil != null) return new ContainerSmithingAnvil(anvil, player);
			break;
		case smelterGuiID:
			smelter = (TileEntitySmelter) world.func_147438_o(x, y, z);
			if (smelter != null) { return new ContainerSmelter(smelter, player); }
			break;

		case craftingGuiID:
			return new ContainerCrafting(player, world);

		case shopGuiID:
			ContainerShop container = getShop(world, player);
			if (container != null) { return container; }
			break;

		case bankGuiID:
			return new ContainerBank(player);

		case spellbookGuiID:
			return new ContainerSpellbook(player, world);
		
		case compostGuiID:
			bin = (TileEntityCompostBin) world.func_147438_o(x, y, z);
			if (bin != null)
				return new ContainerCompostBin(bin, player);
			break;

		case crucibleGuiID:
			crucible = (TileEntityPotionCrucible) world.func_147438_o(x, y, z);
			if (crucible != null) {
				return new ContainerPotionCrucible(crucible, player);
			}
			break;

		case tradeScreenID:
			// The partner is resolved from the "PlayerTrade" name set when the trade was
			// confirmed.
			return getTradeOnServer(world, player);
		}

		return null;
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
		TileEntitySmithingAnvil anvil;
		TileEntitySmelter smelter;
		TileEntityCompostBin bin;
		TileEntityPotionCrucible crucible;
		switch (id) {
		case anvilGuiID:
			anvil = (TileEntitySmithingAnvil) world.func_147438_o(x, y, z);
			if (anvil != null) return new GuiSmithingAnvil(anvil, player);
			break;
		case smelterGuiID:
			smelter = (TileEntitySmelter) world.func_147438_o(x, y, z);
			if (smelter != null) { return new GuiSmelter(smelter, player); }
			break;

		case craftingGuiID:
			return new GuiChisel(player, world);

		case shopGuiID:
			ContainerShop container = getShop(world, player);
			if (container != null) { return new GuiShop(player, container); }
			break;
			
		case bankGuiID:
			return new GuiBank(player, new ContainerBank(player));

		case spellbookGuiID:
			return new GuiSpellbook(player, world);
		
		case compostGuiID:
			bin = (TileEntityCompostBin) world.func_147438_o(x, y, z);
			if (bin != null)
				return new GuiCompostBin(bin, player);
			break;

		case crucibleGuiID:
			crucible = (TileEntityPotionCrucible) world.func_147438_o(x, y, z);
			if (crucible != null) {
				return new GuiPotionCrucible(crucible, player);
			}
			break;

		case tradeScreenID:
			return new GuiTrade(player);
		}

		return null;
	}

	private ContainerShop getShop(World world, EntityPlayer player) {
		// A missing "ShopID" key reads as 0. If no entity with the stored ID exists in this world,
		// null is returned and the shop GUI does not open.
		EntityVillager villager = (EntityVillager) world.func_73045_a(player.getEntityData().func_74762_e("ShopID"));

		if (villager != null) {
			villager.func_70946_n();

			return new ContainerShop(player, villager);
		}

		return null;
	}

	private ContainerTrade getTradeOnServer(World world, EntityPlayer player) {
		System.out.println(player.getEntityData());
		// The partner must be in the same world. The container pairs this player's inventory with
		// the shared trading inventory created when the trade was confirmed.
		String otherPlayerName = player.getEntityData().func_74779_i("PlayerTrade");
		EntityPlayer otherPlayer = world.func_72924_a(otherPlayerName);

		if(otherPlayer != null) {
			InventoryTrading tradingInventory = TradeContainerHolder.getTradingInventory(player, otherPlayer);

			return new ContainerTrade(player.field_71071_by, tradingInventory);
		}

		return null;
	}

}
