/*
 * Draws banknote stacks in the inventory. It paints the note's icon, then, when the "itemInfo" tag
 * marks stored items whose registry name resolves, draws the stored stack over it with a condensed
 * count as its overlay text. ItemBanknote supplies the stored stack and count, while the key
 * constants name the tag fields read here.
 */
package io.gallemex.RSMC.item.models;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameData;

import io.gallemex.RSMC.item.ItemBanknote;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraftforge.client.IItemRenderer;

public class RenderBanknote implements IItemRenderer {

	public static final String KEY_ITEM_INFO = "itemInfo";
    public static final String KEY_HAS_ITEMS = "hasItems";
    public static final String KEY_STORED_ITEM = "storedItem";
    public static final String KEY_STORED_ITEM_METADATA = "storedItemMeta";
    public static final String KEY_NUMBER_OF_ITEMS = "numberOfItems";
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		// Claims only the INVENTORY type, so the branch in renderItem is the one path taken.
		return type == ItemRenderType.INVENTORY;
	}
	
	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		if(type == ItemRenderType.INVENTORY) {
			// data[0] is cast to RenderBlocks and passed on, though renderInventory does not use
			// it.
			renderInventory(item, (RenderBlocks) data[0]);
		}
	}
	
	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		return false;
	}
	
	private void renderInventory(ItemStack item, RenderBlocks renderBlocks) {
		// A new RenderItem is built on every call.
		RenderItem itemRenderer = new RenderItem();
		IIcon noteIcon = item.func_77954_c();
		
		if(noteIcon != null)
			itemRenderer.func_94149_a(0, 0, noteIcon, 16, 16);
		
		if (TaggingUtility.hasTag(item,KEY_ITEM_INFO,KEY_HAS_ITEMS))
        {
			String itemName = TaggingUtility.getString(item, KEY_ITEM_INFO,KEY_STORED_ITEM);
			int meta = TaggingUtility.getInt(item,KEY_ITEM_INFO,KEY_STORED_ITEM_METADATA);
            Item taggedItem = GameData.getItemRegistry().func_82594_a(itemName);
            
            // A name not found in the registry leaves only the note icon drawn.
            if (taggedItem != null) {
            	   ItemStack heldItem = ItemBanknote.getNotedItemStack(item);
            	   int amount = ItemBanknote.getNotedSize(item);
            	   
                    itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), 
                    		heldItem, 0, 0);
                    
                    String amt = getCondensedAmount(amount);
                    itemRenderer.func_94148_a(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), 
                    		heldItem,0,0,amt);
            }
        }
	}
	
	/**
	 * Shortens the count to whole units by flooring, e.g. 2,500,000 gives "2m", 1,999 gives "1k"
	 * and 999 gives "999". Zero or a negative count gives an empty string, so no number is drawn.
	 */
	private String getCondensedAmount(int amount) {
		if(amount >= 1000000000) {
			int x = (int) NumberUtils.floorToNearest((double)amount / 1000000000, 1.0D);
			return x + "b";
		} else if(amount >= 1000000) {
			int x = (int) NumberUtils.floorToNearest((double)amount / 1000000, 1.0D);
			return x + "m";
		} else if(amount >= 1000) {
			int x = (int) NumberUtils.floorToNearest((double)amount / 1000, 1.0D);
			return x + "k";
		} else {
			return amount > 0 ? amount + "" : "";
		}
	}
}
