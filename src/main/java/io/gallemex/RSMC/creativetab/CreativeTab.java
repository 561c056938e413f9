/*
 * Holds nine creative tabs as static final anonymous CreativeTabs subclasses, each created with
 * its own label key. Each tab overrides only the icon lookup, which is marked client-only, so a
 * dedicated server never loads these references.
 */
package io.gallemex.RSMC.creativetab;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

/**
 * The mod's creative tabs. Icons are looked up only when a tab is drawn, after every block and
 * item exists.
 */
public class CreativeTab {
	public static final CreativeTabs tabSmithing = new CreativeTabs("rsmcSmithing") {
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			// Blocks have no Item of their own, so the anvil block is converted to its item form
			// for the icon.
			return Item.func_150898_a(BlockLibrary.blockAnvil);
		}
	};
	public static final CreativeTabs tabTools = new CreativeTabs("rsmcTools") {
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			// The pickaxe item is looked up by metal and tool name, and the result depends on
			// ItemLibrary having registered that pair.
			return ItemLibrary.getMetalItem("bronze", "pickaxe");
		}
	};
	public static final CreativeTabs tabMelee = new CreativeTabs("rsmcMelee") {
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			return ItemLibrary.getMetalItem("rune", "scimitar");
		}
	};
	public static final CreativeTabs tabCrafting = new CreativeTabs("rsmcCrafting") {
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			// The remaining tabs return item fields from ItemLibrary directly, so the icon is
			// whatever the field holds when the tab is first drawn.
			return ItemLibrary.itemChisel;
		}
	};
	public static final CreativeTabs tabLumber = new CreativeTabs("rsmcLumber") {
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			return Item.func_150898_a(BlockLibrary.blockLog);
		}
	};
	public static final CreativeTabs tabFarming = new CreativeTabs("rsmcFarming") {
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			return ItemLibrary.itemHerbSeed;
		}
	};
	public static final CreativeTabs tabHerblore = new CreativeTabs("rsmcHerblore") {
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			return ItemLibrary.itemPotion;
		}
	};
	public static final CreativeTabs tabCooking = new CreativeTabs("rsmcCooking") {
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			return ItemLibrary.itemFood;
		}
	};
	public static final CreativeTabs tabMagic = new CreativeTabs("rsmcMagic") {
		@Override
		@SideOnly(Side.CLIENT)
		public Item func_78016_d() {
			return ItemLibrary.itemRune;
		}
	};
}
