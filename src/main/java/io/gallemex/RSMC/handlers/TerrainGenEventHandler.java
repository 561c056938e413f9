/*
 * Two terrain hooks, each acting only when its condition holds. Decoration is denied only for the
 * TREE pass. On sapling growth, the block at the sapling's position is turned into its item and
 * looked up in ReplacementRegistry, first as an exact stack and then as an item alone. A hit
 * overwrites the sapling in place and denies the event.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.registry.ReplacementRegistry;
import io.gallemex.RSMC.util.Config;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.SaplingGrowTreeEvent;

/**
 * Vanilla trees are not decorated when Config.disableVanillaTreeGen is set, and a growing vanilla
 * sapling that ReplacementRegistry maps to a block becomes that block instead of a tree.
 */
public class TerrainGenEventHandler extends RSMCEventHandler {
	@SubscribeEvent
	public void onDecorate(DecorateBiomeEvent.Decorate event) {
		// Only the TREE decoration type is denied; every other decoration pass runs as usual.
		if (Config.disableVanillaTreeGen && event.type == DecorateBiomeEvent.Decorate.EventType.TREE)
			event.setResult(Event.Result.DENY);
	}

	@SubscribeEvent
	public void onSaplingGrow(SaplingGrowTreeEvent event) {
		World world = event.world;
		Block block = world.func_147439_a(event.x, event.y, event.z);
		Item item = Item.func_150898_a(block);
		ItemStack replacement = ReplacementRegistry.valuesWithMeta.get(item);
		// valuesWithMeta gives a whole stack with its own metadata. values maps only to an item,
		// so the sapling's current metadata is carried over into the new stack.
		if (replacement == null && ReplacementRegistry.values.containsKey(item))
			replacement = new ItemStack(ReplacementRegistry.values.get(item), 1, world.func_72805_g(event.x, event.y, event.z));
		// Air marks "no replacement", so replacement is dereferenced below only when it is
		// non-null.
		Block newBlock = replacement == null ? Blocks.field_150350_a : Block.func_149634_a(replacement.func_77973_b());
		if (newBlock != Blocks.field_150350_a) {
			// Flag 3 updates neighbours and sends the change to clients. Denying the event stops a
			// tree from also growing where the new block now stands.
			world.func_147465_d(event.x, event.y, event.z, newBlock, replacement.func_77960_j(), 3);
			event.setResult(Event.Result.DENY);
		}
	}
}
