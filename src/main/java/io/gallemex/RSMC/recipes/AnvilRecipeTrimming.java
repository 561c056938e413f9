/*
 * Anvil recipe that puts a trim on exactly one TrimmableItem using exactly one stack of the
 * configured trim item and meta value. matches checks the slot contents and refuses items already
 * tagged as trimmed or whose getItemBaseColor equals the trim color. getCraftingResult re-checks
 * the counts and writes five itemInfo tags onto a copy: the trimmed flag, color, name, the trim
 * item's registry id as "modId:name", and its meta. AnvilRecipeUntrimming reads these tags back.
 * Experience is always zero and the crafting skill is the one trained.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.item.TrimmableItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class AnvilRecipeTrimming implements IAnvilRecipe {
	
	private Item trimItem;
	private int trimItemMeta;
	private String trimName;
	private int trimColor;
	private int levelReq;
	
	public AnvilRecipeTrimming(Item item, int meta, String name, int color, int level){
		this.trimItem = item;
		this.trimItemMeta = meta;
		this.trimName = name;
		this.trimColor = color;
		this.levelReq = level;
	}
	
	public AnvilRecipeTrimming(ItemStack stack, String name, int color, int level){
		// Only the stack's item and func_77960_j value are kept, not the stack itself.
		this(stack.func_77973_b(), stack.func_77960_j(), name, color, level);
	}

	@Override
	public int getWidth() {
		return 2;
	}

	@Override
	public int getHeight() {
		return 1;
	}

	@Override
	public ItemStack[] getRecipeInput() {
		// No fixed input layout is exposed; getRecipeOutput likewise returns null.
		return null;
	}

	@Override
	public boolean matches(InventoryIndividual inventory) {
		ItemStack target = null;
		ArrayList trimItems = new ArrayList();
		for(int i = 0; i < (inventory.func_70302_i_() - 9); i++){
			ItemStack checkedStack = inventory.func_70301_a(i);
			if(checkedStack != null){
				if(checkedStack.func_77973_b() instanceof TrimmableItem){
					TrimmableItem trimmable = (TrimmableItem)checkedStack.func_77973_b();
					// A second trimmable stack, or one already of this trim's base color, rejects
					// the recipe.
					if(target != null || trimmable.getItemBaseColor(checkedStack) == this.trimColor) return false;
					else target = checkedStack;
				}else if(checkedStack.func_77973_b() == trimItem && checkedStack.func_77960_j() == trimItemMeta){
					trimItems.add(checkedStack);
				}else{
					return false;
				}
			}
		}
		
		// Needs exactly one matching trim stack, counted by stack and not by size, plus a target
		// without the trimmed tag.
		return (target != null && !TaggingUtility.getBoolean(target, "itemInfo", "trimmed") && !trimItems.isEmpty() && trimItems.size() == 1);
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
					// The color and trimmed checks from matches are not repeated, so callers need
					// matches to have passed first.
					if(ret != null) return null;
					ret = checkedStack.func_77946_l();
					num++;
				}else if(checkedStack.func_77973_b() == trimItem && checkedStack.func_77960_j() == trimItemMeta){
					num++;
				}else{
					return null;
				}
			}
		}
		// num must be one trimmable plus one trim stack; a second trim stack makes it 3 and the
		// result null.
		if(checkedItem == null || num != 2) return null;
		
		TaggingUtility.setBoolean(ret, "itemInfo", "trimmed", true);
		TaggingUtility.setInt(ret, "itemInfo", "trimColor", this.trimColor);
		TaggingUtility.setString(ret, "itemInfo", "trimName", this.trimName);
		// The id is stored as "modId:name" so the untrimming recipe can split it on ':' and look
		// the item up again.
		TaggingUtility.setString(ret, "itemInfo", "trimItem", GameRegistry.findUniqueIdentifierFor(trimItem).modId+":"+GameRegistry.findUniqueIdentifierFor(trimItem).name);
		TaggingUtility.setInt(ret, "itemInfo", "trimItemMeta", trimItemMeta);
		
		return new ItemStack[]{ret};
	}

	@Override
	public ItemStack[] getRecipeOutput() {
		return null;
	}

	@Override
	public int getRequiredHits(InventoryIndividual inv) {
		int numHits = 0;
		for(int i = 0; i < inv.func_70302_i_() - 9; i++){
			if(inv.func_70301_a(i) != null){
				numHits += AnvilShapedRecipe.getItemHitAmount(inv.func_70301_a(i));
			}
		}
		return numHits;
	}

	@Override
	public Skill getSkillToUpdate(String playerName) {
		// Trimming trains crafting, not smithing.
		return PlayerTracker.getPlayer(playerName).getSkillList().getSkill(SkillBase.crafting);
	}

	@Override
	public double getExperienceValue(InventoryIndividual inv) {
		return 0D;
	}

	@Override
	public int getRequiredLevel() {
		return levelReq;
	}

}
