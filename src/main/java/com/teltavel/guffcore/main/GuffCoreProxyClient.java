package com.teltavel.guffcore.main;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Client proxy: players are drawn by RenderPlayerSpecial, and a message handled on the client
 * belongs to the client's own player.
 */
public class GuffCoreProxyClient extends GuffCoreProxy {
	@Override
	public void preInit(FMLPreInitializationEvent e)
	{
		super.preInit(e);
		RenderingRegistry.registerEntityRenderingHandler(EntityPlayer.class, new RenderPlayerSpecial());
	}

	@Override
	public EntityPlayer getPlayerEntity(MessageContext ctx)
	{
		return ctx.side.isClient() ? Minecraft.getMinecraft().field_71439_g : super.getPlayerEntity(ctx);
	}
}
