/*
 * Spellbook item that can't stack and opens the spellbook GUI on right-click.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.handlers.GuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellbook extends ItemBase {

	public ItemSpellbook() {
		super("itemSpellbook", CreativeTab.tabMagic);
		func_77625_d(1);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// The GUI coordinates are the player's position cast to int, which truncates toward zero
		// rather than flooring.
		player.openGui(RSMC.instance, GuiHandler.spellbookGuiID, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
		return stack;
	}
		
	
}
