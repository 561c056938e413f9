/*
 * Defines bird-nest sub-items, one per item listed under ItemType.seed, where a nest's index
 * selects its seed item. Using a nest when world.field_72995_K is false does several things. It
 * picks a material of that seed's block type through a weighted list and gives the player the
 * matching seed stack and an empty nest. It then removes one nest and sends a chat message. Icons
 * are registered per index from the nest's name and the idNameMap names. Lookups by index depend
 * on ItemTypeDictionary returning seed items in the same order each time.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemBirdNest extends ItemBase {

	private final String mName;
	
	public ItemBirdNest(String name) {
		super(name, CreativeTab.tabFarming);
		this.mName = name;
		List<Item> seedItems = ItemTypeDictionary.getItems(ItemType.seed);
		// The icon array is sized to the seed item count, so there is one slot for each sub-item
		// added below.
		mIcons = new IIcon[seedItems.size()];
		for(Item x : seedItems) {
			// Removes every "item.item" from the seed item's func_77658_a() value, so a value of
			// "item.itemFoo" yields the sub-item name "Foo".
			String nestName = (x.func_77658_a().replace("item.item", ""));
			addItem(nestName, .2F, "A birds nest", "that contains seeds");
		}
	}
	
    /**
     * The value indexes the seed list directly. Every seed-type item must be an ItemSeed for the
     * cast to succeed, and an index outside the list throws IndexOutOfBoundsException.
     */
    public ItemSeed getItemSeedFromMeta(int meta) {
    	return (ItemSeed) ItemTypeDictionary.getItems(ItemType.seed).get(meta);
    }
	
	
	public ItemStack func_77659_a(ItemStack nestStack, World world, EntityPlayer player) {
		// When world.field_72995_K is true, nothing happens and the stack is returned as is.
		if(!world.field_72995_K) {
			ItemSeed itemSeed = getItemSeedFromMeta(nestStack.func_77960_j());
				List<WeightedRandomObject<Material>> list = new ArrayList<WeightedRandomObject<Material>>();
				// Each material of the seed's block type is paired with its getWeight() value. The
				// list is then passed, with the world's field_73012_v random, to
				// WeightedRandomFloat.getRandomItem.
				for(Material material : MaterialRegistry.getEntries(itemSeed.getBlockType().getMaterialType())) {
					float weight = material.getWeight();
					WeightedRandomObject<Material> object = new WeightedRandomObject<Material>(weight, material);
					list.add(object);
				}
				final Material material = WeightedRandomFloat.getRandomItem(world.field_73012_v, list).theObject;
				ItemStack seedStack = itemSeed.getItem(material.getName());
				if(!world.field_72995_K) {
					player.func_145747_a(new ChatComponentText("You search the nest and find a " + seedStack.func_82833_r() + "!"));
				}
				ItemStack nest = new ItemStack(ItemLibrary.itemEmptyBirdNest);
				// The seed and the empty nest are added before one nest is taken from the
				// inventory through consumeAmount.
				InventoryUtils.addPlayerItem(player, seedStack, true);
				InventoryUtils.addPlayerItem(player, nest, true);
				InventoryUtils.consumeAmount(player.field_71071_by, nestStack, 1, true);
				player.field_71069_bz.func_75142_b();
				// The same stack object is returned; the nest is used up through the inventory
				// call above, not through this return value.
				return nestStack;
		}
		return nestStack;
	}
	
	private final IIcon[] mIcons;
	
	@Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
		for(int x = 0; x < mIcons.length; x++) {
			// Builds names such as "rsmc:" + mName + ".Foo" for the sub-item named Foo, in index
			// order.
			mIcons[x] = register.func_94245_a("rsmc:" + this.mName + "." + idNameMap.get(x));
		}
    }
	
	@Override
	public IIcon func_77617_a(int index) {
		// The index must be below the seed item count used to size mIcons.
		return mIcons[index];
	}
}
