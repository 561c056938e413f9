/*
 * Reverses a trim. One trimmable item carrying the itemInfo "trimmed" tag plus one chisel stack
 * yields a copy with all five trim tags removed. When a trim item id is stored, a single trim item
 * rebuilt from its "modId:name" and meta is returned as well. The cost is a fixed five hits with
 * no level requirement and no experience, and it trains crafting.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.item.TrimmableItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;

public class AnvilRecipeUntrimming implements IAnvilRecipe {

	@Override
	public int getWidth() {
		// Width and height of zero; there is no shaped layout.
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public ItemStack[] getRecipeInput() {
		return null;
	}
	
	@Override
	public boolean matches(InventoryIndividual inventory) {
		ItemStack target = null;
		ArrayList chiselItems = new ArrayList();
		for(int i = 0; i < (inventory.func_70302_i_() - 9); i++){
			ItemStack checkedStack = inventory.func_70301_a(i);
			if(checkedStack != null){
				if(checkedStack.func_77973_b() instanceof TrimmableItem){
					// Only whether the trimmed tag exists is checked, not its value.
					if(target != null || !TaggingUtility.hasTag(checkedStack, "itemInfo", "trimmed")) return false;
					else target = checkedStack;
				}else if(checkedStack.func_77973_b() == ItemLibrary.itemChisel){
					chiselItems.add(checkedStack);
				}else{
					return false;
				}
			}
		}
			
		// Exactly one chisel stack is allowed, whatever its size.
		return (target != null && !chiselItems.isEmpty() && chiselItems.size() == 1);
	}

	@Override
	public ItemStack[] getCraftingResult(InventoryIndividual inventory) {
		ItemStack ret = null;
		TrimmableItem checkedItem = null; 
		int num = 0;
		for(int i = 0; i < (inventory.func_70302_i_() - 9); i++){
			ItemStack checkedStack = inventory.func_70301_a(i);
			if(checkedStack != null){
				if(checkedStack.func_77973_b() instanceof TrimmableItem){
					checkedItem = (TrimmableItem) checkedStack.func_77973_b();
					// The tag check is repeated because this method does not rely on matches
					// having run.
					if(ret != null || !TaggingUtility.hasTag(checkedStack, "itemInfo", "trimmed")) return null;
					ret = checkedStack.func_77946_l();
					num++;
				}else if(checkedStack.func_77973_b() == ItemLibrary.itemChisel){
					num++;
				}else{
					return null;
				}
			}
		}
		if(checkedItem == null || num != 2) return null;
		ItemStack trimItem = null;
		if(TaggingUtility.hasTag(ret, "itemInfo", "trimItem")){
			// The split expects the "modId:name" form written by AnvilRecipeTrimming; a value
			// without ':' leaves no index 1.
			String[] idAndKey = TaggingUtility.getString(ret, "itemInfo", "trimItem").split(":");
			// The returned trim item always has a count of one and carries the stored meta.
			trimItem = new ItemStack(GameRegistry.findItem(idAndKey[0], idAndKey[1]), 1, TaggingUtility.getInt(ret, "itemInfo", "trimItemMeta"));
		}
		// Tags are stripped only after trimItem has been rebuilt, since rebuilding reads them.
		TaggingUtility.removeTag(ret, "itemInfo", "trimmed");
		TaggingUtility.removeTag(ret, "itemInfo", "trimColor");
		TaggingUtility.removeTag(ret, "itemInfo", "trimName");
		TaggingUtility.removeTag(ret, "itemInfo", "trimItem");
		TaggingUtility.removeTag(ret, "itemInfo", "trimItemMeta");
		
		// With no stored trim item, only the cleaned item comes back.
		return trimItem != null ? new ItemStack[]{ret, trimItem} : new ItemStack[]{ret};
	}

	@Override
	public ItemStack[] getRecipeOutput() {
		return null;
	}

	@Override
	public int getRequiredHits(InventoryIndividual inv) {
		// A fixed five hits regardless of contents, unlike trimming, which sums per-slot hit
		// amounts.
		return 5;
	}

	@Override
	public Skill getSkillToUpdate(String playerName) {
		return PlayerTracker.getPlayer(playerName).getSkillList().getSkill(SkillBase.crafting);
	}

	@Override
	public double getExperienceValue(InventoryIndividual inv) {
		return 0;
	}

	@Override
	public int getRequiredLevel() {
		return 0;
	}

}
