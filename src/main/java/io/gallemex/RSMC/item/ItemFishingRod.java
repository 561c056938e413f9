/*
 * A rod item with one metadata subtype per EnumFishing method, so a stack's metadata is the
 * method's ordinal. Used on the server, it reels in the player's existing hook if there is one.
 * Otherwise it casts a new hook for the method, unless that method's bait is missing from the
 * inventory. Icons are registered per subtype name.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.EntityCustomFishHook;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

/**
 * One fishing tool per fishing method, named after the lower-cased method. Using it casts a hook
 * (with the method's bait in the inventory, if it needs one); using it again reels the hook in.
 */
public class ItemFishingRod extends ItemBase {
	private IIcon[] icons;

	public ItemFishingRod() {
		super("itemFishingRod", CreativeTab.tabCooking);
		func_77625_d(1);
		// Subtypes are added in values() order, which getFishing relies on to map metadata back to
		// a method.
		for (EnumFishing method : EnumFishing.values())
			addItem(method.toString().toLowerCase(), 1.0, "Used to catch fish");
	}

	@Override
	public EnumFishing getFishing(int dmg) {
		// Metadata outside the enum's range throws here.
		return EnumFishing.values()[dmg];
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (world.field_72995_K)
			return stack;
		EntityCustomFishHook hook = EntityCustomFishHook.getHook(player);
		// A live hook means this use reels in: the hook is removed and no new cast starts.
		if (hook != null) {
			hook.func_70106_y();
			return stack;
		}
		EnumFishing method = getFishing(stack.func_77960_j());
		ItemStack bait = method.getBait();
		if (bait != null && !InventoryUtils.playerHasItem(player, bait, true))
			player.func_145747_a(new ChatComponentText("You need " + bait.func_82833_r() + " to fish this way!"));
		else
			world.func_72838_d(new EntityCustomFishHook(world, player, method));
		return stack;
	}

	@Override
	public void func_94581_a(IIconRegister register) {
		icons = new IIcon[idNameMap.size()];
		for (int i = 0; i < icons.length; i++)
			icons[i] = register.func_94245_a("rsmc:itemFishingRod." + idNameMap.get(i));
	}

	@Override
	public IIcon func_77617_a(int meta) {
		return icons[meta];
	}
}
