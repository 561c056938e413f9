/*
 * Fruit items, one per FRUIT material, that a player with enough Herblore turns into a liquid by
 * right-clicking while holding a vial. The level check runs first, then the vial check, and each
 * sends a chat message from the server when it fails. A successful use spends one vial and one
 * fruit, adds the liquid named after the fruit and awards the fruit's XP on the server.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemFruit extends ItemBase {

	private IIcon[] fruitTextures;
	
	public ItemFruit(){
		super("itemFruit", CreativeTab.tabHerblore);
		for(Material fruit : MaterialRegistry.getEntries(EnumMaterial.FRUIT)){
			addItem(fruit.getName(), fruit.getMass(), new String[]{
				"A fruit for eating"
			});
		}
		// The array is sized after all fruits are added, giving one texture slot per metadata
		// value.
		fruitTextures = new IIcon[idNameMap.size()];
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_94581_a(IIconRegister ir){
		// Each texture is named after the fruit mapped to that metadata value.
		for(int i = 0; i < fruitTextures.length; i++){
			fruitTextures[i] = ir.func_94245_a("rsmc:itemFruit." + idNameMap.get(i));
		}
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public IIcon func_77617_a(int meta){
		return fruitTextures[meta];
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public int func_82790_a(ItemStack stack, int pass){
		// Pass 0 draws untinted; later passes use the fruit material's color.
		return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.FRUIT, idNameMap.get(stack.func_77960_j())).getMaterialColor(); 
	}
	
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player){
		Material fruit = MaterialRegistry.getEntry(EnumMaterial.FRUIT, idNameMap.get(stack.func_77960_j()));
		Skill herblore = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.herblore);
		if(herblore.getEffectiveLevel() >= fruit.getLevel()){
			// The liquid item at default metadata is the vial that must be present and is spent.
			ItemStack vial = new ItemStack(ItemLibrary.itemLiquid);
			if(InventoryUtils.playerHasItem(player, vial, true)){
				ItemStack liquid = ItemLibrary.itemLiquid.getItem(fruit.getName());
				InventoryUtils.consumeInventoryItem(player.field_71071_by, vial, true);
				InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);
				InventoryUtils.addPlayerItem(player, liquid, true);
				// The inventory changes run on both sides, but XP is added only on the server.
				if(!world.field_72995_K) herblore.addXP(fruit.getExp());
			}
			else{
				if(!world.field_72995_K) player.func_145747_a(NEED_WATER);
			}
		}
		else{
			if(!world.field_72995_K) player.func_145747_a(LOW_LEVEL);
		}
		return stack;
	}
	private static final ChatComponentText NEED_WATER = new ChatComponentText("You need a vial of water to do that!");
	private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Herblore level to do that!");
}
