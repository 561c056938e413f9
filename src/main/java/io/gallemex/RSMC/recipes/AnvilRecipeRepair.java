/*
 * Anvil recipe that restores one item of type toRepair using units of one repair material,
 * balancing ItemDataRegistry weights as mass. matches, getCraftingResult and getExperienceValue
 * each rescan every slot except the last nine on their own. Each takes the item's remaining
 * fraction times its weight, divides the gap to full weight by the material weight, and rounds up
 * to get the units needed. matches refuses more units than that. getCraftingResult sets a copy's
 * func_77964_b value from the restored fraction and adds scrap metal holding any surplus mass.
 * Experience scales with the material mass actually consumed.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class AnvilRecipeRepair implements IAnvilRecipe {
	
	private Item toRepair;
	private ItemStack repairMaterial;
	private double exp;
	private int levelReq;
	private ItemStack[] output;
	
	public AnvilRecipeRepair(Item toRepair, ItemStack repairMaterial, double exp, int levelReq){
		this.toRepair = toRepair;
		this.repairMaterial = repairMaterial;
		this.exp = exp;
		this.levelReq = levelReq;
		// Layout is the item followed by the material, padded with nulls to nine entries;
		// getRecipeInput hands back this same array.
		this.output = new ItemStack[]{new ItemStack(toRepair), repairMaterial, null, null, null, null, null, null, null};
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
		return output;
	}

	@Override
	public boolean matches(InventoryIndividual inventory) {
		// A weightless material would divide by zero in the units calculation below, so it never
		// matches.
		if(ItemDataRegistry.getItemWeight(repairMaterial) <= 0){
			return false;
		}
		int count = 0;
		ItemStack broken = null;
		for(int i = 0; i < inventory.func_70302_i_() - 9; i++){
			ItemStack stack = inventory.func_70301_a(i);
			if(stack != null){
				// Any stack for which func_77948_v is true rejects the whole recipe.
				if(stack.func_77948_v()){
					return false;
				}
				// Only the first toRepair stack with func_77951_h true is taken; a second one
				// falls through to the material checks and is rejected unless it also passes them.
				if(stack.func_77973_b() == toRepair && stack.func_77951_h() && broken == null){
					if(!(ItemDataRegistry.getItemWeight(stack) > 0)){
						return false;
					}
					broken = stack;
				}
				else if(stack.func_77973_b() == repairMaterial.func_77973_b() && repairMaterial.func_77960_j() == 32767){
					count++;
				}
				else if(stack.func_77973_b() == repairMaterial.func_77973_b() && stack.func_77960_j() == repairMaterial.func_77960_j()){
					count++;
				}
				else{
					return false;
				}
			}	
		}
		// count tallies stacks, not the items inside them, so a stack of several units still
		// counts once.
		if(broken == null || count == 0){
			return false;
		}
		
		//It has been determined that the item is repairable by the material
		int max = broken.func_77958_k();
		int current = max - broken.func_77960_j();
		double percent = (double)current / (double)max;
		double effectiveItemMass = percent  * ItemDataRegistry.getItemWeight(broken);
		double repairMass = ItemDataRegistry.getItemWeight(repairMaterial);
		double itemMass = ItemDataRegistry.getItemWeight(broken);
		// Example: weight 10, material weight 4, func_77958_k 100, func_77960_j 40 gives current
		// 60, percent 0.6, effective mass 6, and a gap of 4, which is 1 unit; a gap of 5 would be
		// ceil(1.25) = 2 units.
		int amountRequired = (int)Math.ceil((itemMass - effectiveItemMass) / repairMass); //Translate into whole units
		if(count > amountRequired){
			return false;
		}
		return true;
	}

	@Override
	public ItemStack[] getCraftingResult(InventoryIndividual inventory) {
		// This scan rejects nothing and keeps the last toRepair stack, so it depends on matches
		// having passed; otherwise broken stays null and the copy throws.
		ItemStack broken = null;
		int count = 0;
		for(int i = 0; i < inventory.func_70302_i_() - 9; i++){
			ItemStack stack = inventory.func_70301_a(i);
			if(stack != null){
				if(stack.func_77973_b() == toRepair){
					broken = stack;
				}
				if(stack.func_77973_b() == repairMaterial.func_77973_b() && repairMaterial.func_77960_j() == 32767){
					count++;
				}
				if(stack.func_77973_b() == repairMaterial.func_77973_b() && stack.func_77960_j() == repairMaterial.func_77960_j()){
					count++;
				}
			}
		}
		ItemStack ret = broken.func_77946_l(); //Make a copy of our item
		int maximumDamage = broken.func_77958_k();
		int currentDamage = maximumDamage - broken.func_77960_j();
		double percent = (double)currentDamage / (double)maximumDamage;
		double itemMass = ItemDataRegistry.getItemWeight(broken);
		double effectiveMass = percent * itemMass;
		double repairMass = ItemDataRegistry.getItemWeight(repairMaterial);
		double totalMass = effectiveMass + (repairMass * count);
		// Example: effective mass 6 plus two units of 4 gives 14 against weight 10, so newPercent
		// caps at 1 and scrapMass is 4.
		double newPercent = Math.min(1, totalMass/itemMass);
		double scrapMass = Math.max(0,totalMass - itemMass);
		// The cast truncates newDurability, which rounds newDmg up: 0.555 of 100 gives 55 and
		// newDmg 45.
		int newDurability = (int)(newPercent * maximumDamage);
		int newDmg = maximumDamage - newDurability;
		ret.func_77964_b(newDmg);
		List<ItemStack> stacks = new ArrayList<ItemStack>();
		stacks.add(ret);
		if(scrapMass > 0){
			// The scrap takes the material's func_77960_j value and stores the surplus under
			// itemInfo/mass.
			ItemStack scrap = ItemLibrary.itemScrapMetal.getItem(repairMaterial.func_77960_j());
			TaggingUtility.setDouble(scrap, "itemInfo", "mass", scrapMass);
			stacks.add(scrap);
		}
		
		return stacks.toArray(new ItemStack[0]);
	}

	@Override
	public ItemStack[] getRecipeOutput() {
		return null;
	}

	@Override
	public int getRequiredHits(InventoryIndividual inv) {
		// Sums AnvilShapedRecipe.getItemHitAmount over each non-empty slot.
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
		return PlayerTracker.getPlayer(playerName).getSkillList().getSkill(SkillBase.smithing);
	}

	@Override
	public double getExperienceValue(InventoryIndividual inv) {
		int numBars = 0;
		ItemStack broken = null;
		// The material test merges the two checks from matches into one condition, and the first
		// toRepair stack is kept.
		for(int i = 0; i < inv.func_70302_i_() - 9; i++){
			ItemStack inSlot = inv.func_70301_a(i);
			if(inSlot != null){
				if(inSlot.func_77973_b() == repairMaterial.func_77973_b() && (inSlot.func_77960_j() == repairMaterial.func_77960_j() || repairMaterial.func_77960_j() == 32767)){
					numBars++;
				}
				if(broken == null && inSlot.func_77973_b() == toRepair) broken = inSlot;
				
			}
		}	
		int max = broken.func_77958_k();
		int current = max - broken.func_77960_j();
		double percent = (double)current / (double)max;
		double effectiveItemMass = percent  * ItemDataRegistry.getItemWeight(broken);
		double repairMass = ItemDataRegistry.getItemWeight(repairMaterial);
		double itemMass = ItemDataRegistry.getItemWeight(broken);
		double barMass = repairMass * numBars;
		int amountRequired = (int)Math.ceil((itemMass - effectiveItemMass) / repairMass); //Translate into whole units
		// Too many units yields zero experience here rather than a rejection.
		if(numBars > amountRequired){
			return 0D;
		}
		//It has been determined that the item is repairable by the material
		double totalMass = effectiveItemMass + barMass;
		double scrapMass = Math.max(0,totalMass - itemMass);
		double massUsed = barMass - scrapMass;
		// Example: exp 5, material weight 4, two units with scrap 4 gives massUsed 8 - 4 = 4, so 5
		// * 4 / 4 = 5, i.e. exp per material weight consumed.
		return (exp * massUsed) / repairMass;
	}

	@Override
	public int getRequiredLevel() {
		return levelReq;
	}

}
