package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.ItemDataRegistry;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

/**
 * Cooked fish: the same names, metadata and weights as the raw fish, so a fish cooks into the
 * food of its own meta. Eating one heals more the higher the fish's level; it can be eaten at any
 * time.
 */
public class ItemCookedFood extends ItemBase {
	private IIcon[] icons;

	public ItemCookedFood() {
		super("itemFishCooked", CreativeTab.tabCooking);
		for (int i = 0; i < ItemLibrary.itemFish.idNameMap.size(); i++) {
			String fish = ItemLibrary.itemFish.idNameMap.get(i);
			addItem(fish, ItemDataRegistry.getItemWeight(ItemLibrary.itemFish.getItem(fish)), "Eat this to heal");
		}
	}

	/** Health restored: 30 for a level 0 fish, 10 more every 4 levels (a shark heals 230). */
	public int getHealAmount(ItemStack stack) {
		ItemFish.FishData data = ItemLibrary.itemFish.nameDataMap.get(idNameMap.get(stack.func_77960_j()));
		return 30 + 10 * (data.level / 4);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		player.func_71008_a(stack, func_77626_a(stack));
		return stack;
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		return 32;
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.eat;
	}

	@Override
	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) {
		int heal = getHealAmount(stack);
		--stack.field_77994_a;
		player.func_70691_i(heal);
		// Hunger too, for when it is not replaced by stamina.
		player.func_71024_bL().func_75122_a(heal / 10, 0.6F);
		world.func_72956_a(player, "random.burp", 0.5F, world.field_73012_v.nextFloat() * 0.1F + 0.9F);
		return stack;
	}

	@Override
	public void func_94581_a(IIconRegister register) {
		icons = new IIcon[idNameMap.size()];
		for (int i = 0; i < icons.length; i++)
			icons[i] = register.func_94245_a("rsmc:itemFoodCooked." + idNameMap.get(i));
	}

	@Override
	public IIcon func_77617_a(int meta) {
		return icons[meta];
	}
}
