/*
 * Adds client-only setup on top of the server proxy, running the server's step first in each
 * lifecycle hook. Key bindings are created in preInit, before postInit registers the key handler
 * that uses them. postInit also registers the render handlers and builds the tile renderers. The
 * plant renderers are made once and shared: some are bound to their own tile classes, and all of
 * them are reached through the farming-patch dispatcher.
 */
package io.gallemex.RSMC.client;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.ServerProxy;
import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.block.TileEntityCrop;
import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.block.TileEntityHerb;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.block.TileEntitySmelter;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.block.models.ModelFiremaking;
import io.gallemex.RSMC.block.models.ModelGenericBlock;
import io.gallemex.RSMC.block.models.RenderPlantCrop;
import io.gallemex.RSMC.block.models.RenderPlantFruit;
import io.gallemex.RSMC.block.models.RenderPlantTree;
import io.gallemex.RSMC.handlers.ClientGuiRenderHandler;
import io.gallemex.RSMC.handlers.KeyInputHandler;
import io.gallemex.RSMC.handlers.RenderExtraHandler;
import io.gallemex.RSMC.registry.EnumMaterial;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;

/**
 * The client side: key bindings, the client handlers (keys on FML's bus, HUD, tooltips and
 * in-world extras on Forge's), and the tile entity renderers. Item renderers are set by
 * ItemLibrary. Messages handled on the client belong to the client's own player.
 */
public class ClientProxy extends ServerProxy {
	@Override
	public EntityPlayer getPlayerEntity(MessageContext ctx) {
		// On the client side the message belongs to the local player held by the Minecraft
		// instance. Any other side falls back to the server proxy's answer.
		return ctx.side.isClient() ? Minecraft.func_71410_x().field_71439_g : super.getPlayerEntity(ctx);
	}

	@Override
	public void preInit(FMLPreInitializationEvent event) {
		super.preInit(event);
		// Runs in preInit so the bindings exist before postInit registers KeyInputHandler.
		KeyBindings.init();
	}

	@Override
	public void postInit(FMLPostInitializationEvent event) {
		super.postInit(event);
		FMLCommonHandler.instance().bus().register(new KeyInputHandler());
		MinecraftForge.EVENT_BUS.register(new ClientGuiRenderHandler());
		MinecraftForge.EVENT_BUS.register(new RenderExtraHandler());
		// Runs last, after the handlers are on their buses.
		registerRenderers();
	}

	private void registerRenderers() {
		// A single ModelFiremaking draws every firemaking tile. The cast below holds because this
		// renderer is bound only to TileEntityFiremaking.
		final ModelFiremaking fire = new ModelFiremaking();
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityFiremaking.class, new TileEntitySpecialRenderer() {
			@Override
			public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
				fire.render((TileEntityFiremaking) tile, x, y, z);
			}
		});
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntitySmelter.class, model(new ModelGenericBlock("smelter", "smelter")));
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntitySmithingAnvil.class, model(new ModelGenericBlock("anvil", "anvil")));

		// Created once and captured by the dispatcher below. Crop and herb are also bound to their
		// own tile classes, while fruit, tree and bush are reached only through the dispatcher.
		final TileEntitySpecialRenderer crop = new RenderPlantCrop();
		final TileEntitySpecialRenderer fruit = new RenderPlantFruit();
		final TileEntitySpecialRenderer tree = new RenderPlantTree();
		final TileEntitySpecialRenderer herb = model(new ModelGenericBlock("herb", "herb"));
		final TileEntitySpecialRenderer bush = model(new ModelGenericBlock("bush", "bush"));
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityCrop.class, crop);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityHerb.class, herb);
		// A farming patch is drawn by the renderer of the kind of plant its block grows.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPlant.class, new TileEntitySpecialRenderer() {
			@Override
			public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
				// Tiles whose block is not a BlockFarming draw nothing.
				if (!(tile.func_145838_q() instanceof BlockFarming))
					return;
				EnumMaterial kind = ((BlockFarming) tile.func_145838_q()).getMaterialType();
				// The block's material picks the renderer: CROP, FRUIT, LUMBER and HERB have their
				// own, and every other value, null included, falls through to the bush model.
				TileEntitySpecialRenderer renderer = kind == EnumMaterial.CROP ? crop : kind == EnumMaterial.FRUIT ? fruit
						: kind == EnumMaterial.LUMBER ? tree : kind == EnumMaterial.HERB ? herb : bush;
				renderer.func_147500_a(tile, x, y, z, partialTicks);
			}
		});
	}

	/**
	 * Wraps a ModelGenericBlock so it can be bound as a tile renderer. partialTicks is dropped,
	 * because the model only takes the tile and its position.
	 */
	private static TileEntitySpecialRenderer model(final ModelGenericBlock model) {
		return new TileEntitySpecialRenderer() {
			@Override
			public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
				model.render(tile, x, y, z);
			}
		};
	}
}
