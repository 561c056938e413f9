/*
 * Defines a catch-all shop that buys any item, takes each item's stock limit from the stack
 * itself, and restocks from a fixed list of blocks, utility items and tiered tools. Each call to
 * stockShop builds a new list of new stacks, so nothing is shared between calls.
 */
package io.gallemex.RSMC.skill.shops;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class ShopHandlerGeneralStore implements ShopHandler {
    
    @Override
    public int getItemMaxStock(ItemStack item) {
        // The limit comes from the stack passed in rather than a fixed 64 as in most other shops,
        // so it can differ from item to item.
        return item.func_77976_d();
    }

    @Override
    public boolean willShopBuy(ItemStack item) {
        // Accepts every item, including ones this shop never stocks.
        return true;
    }

    @Override
    public List<ItemStack> stockShop(EntityVillager shopOwner) {
        List<ItemStack> ret = new ArrayList<ItemStack>();
        //Blocks
        ret.add(new ItemStack(BlockLibrary.blockAnvil));
        ret.add(new ItemStack(BlockLibrary.blockSmelter));
        ret.add(new ItemStack(BlockLibrary.blockPotionCrucible));
        
        //Items
        ret.add(new ItemStack(Items.field_151033_d));
        ret.add(new ItemStack(Items.field_151133_ar));
        ret.add(new ItemStack(ItemLibrary.itemKnife));
        ret.add(new ItemStack(ItemLibrary.itemChisel));
        ret.add(new ItemStack(ItemLibrary.itemVial));
        
        //Tools
        ret.add(new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("bronze", "hammer")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("iron", "hammer")));
        
        ret.add(new ItemStack(ItemLibrary.getMetalItem("bronze", "spade")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("iron", "spade")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("steel", "spade")));

        ret.add(new ItemStack(ItemLibrary.getMetalItem("bronze", "pickaxe")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("iron", "pickaxe")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("steel", "pickaxe")));
        
        ret.add(new ItemStack(ItemLibrary.getMetalItem("bronze", "hatchet")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("iron", "hatchet")));
        ret.add(new ItemStack(ItemLibrary.getMetalItem("steel", "hatchet")));

        return ret;
    }

	@Override
	public String getShopName() {
		return "Stuff Nobody Else Wanted";
	}
    
}
