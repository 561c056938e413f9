package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * A bank note standing for any number of one item (by registry name and metadata). The bank
 * turns stacks into notes and back. A stack carrying a tag can't be noted, since a note keeps none.
 */
public class ItemBanknote extends Item {
	private static final String INFO = "itemInfo", HAS_ITEMS = "hasItems", ITEM = "storedItem", META = "storedItemMeta", AMOUNT = "numberOfItems";

	public ItemBanknote() {
		GameRegistry.registerItem(this, "itemBanknote");
		func_77655_b("itemBanknote");
		func_111206_d("rsmc:itemBanknote");
		func_77625_d(1);
	}

	private static boolean isNote(ItemStack stack) {
		return stack.func_77973_b() instanceof ItemBanknote;
	}

	public static boolean canItemBeNoted(ItemStack stack) {
		return stack != null && (isNote(stack) || stack.func_77978_p() == null);
	}

	/**
	 * The stack as a note: a note stays as it is, other stacks become a note of their size; null
	 * for a stack that can't be noted.
	 */
	public static ItemStack noteItem(ItemStack stack) {
		if (stack == null || isNote(stack))
			return stack;
		if (!canItemBeNoted(stack))
			return null;
		ItemStack note = new ItemStack(ItemLibrary.itemBanknote);
		TaggingUtility.setBoolean(note, INFO, HAS_ITEMS, true);
		TaggingUtility.setString(note, INFO, ITEM, GameData.getItemRegistry().func_148750_c(stack.func_77973_b()));
		TaggingUtility.setInt(note, INFO, META, stack.func_77960_j());
		TaggingUtility.setInt(note, INFO, AMOUNT, stack.field_77994_a);
		return note;
	}

	/** Whether both are notes of the same item and metadata. */
	public static boolean sameItem(ItemStack a, ItemStack b) {
		return a != null && b != null && isNote(a) && isNote(b)
				&& TaggingUtility.getString(a, INFO, ITEM).equals(TaggingUtility.getString(b, INFO, ITEM))
				&& TaggingUtility.getInt(a, INFO, META) == TaggingUtility.getInt(b, INFO, META);
	}

	/** A new note holding the items of both. */
	public static ItemStack combine(ItemStack a, ItemStack b) {
		ItemStack note = a.func_77946_l();
		TaggingUtility.setInt(note, INFO, AMOUNT, getNotedSize(a) + getNotedSize(b));
		return note;
	}

	public static int getNotedSize(ItemStack note) {
		return TaggingUtility.getInt(note, INFO, AMOUNT);
	}

	/** One of the noted item. */
	public static ItemStack getNotedItemStack(ItemStack note) {
		Item item = GameData.getItemRegistry().func_82594_a(TaggingUtility.getString(note, INFO, ITEM));
		return new ItemStack(item, 1, TaggingUtility.getInt(note, INFO, META));
	}
}
