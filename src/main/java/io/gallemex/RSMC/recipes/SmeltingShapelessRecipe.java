/*
 * Accepts a 3x3 grid when its non-empty slots pair one-to-one with the recipe's item list in any
 * layout, and returns its output stacks. Cook time is the sum of the per-item amounts from the
 * table in SmeltingShapedRecipe, shortened by the owning player's level in toLevel. When
 * percentChance is under 1, getSuccessRate rises as that level goes above levelReq.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.NumberUtils;

import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class SmeltingShapelessRecipe implements ISmeltingRecipe
{
    /** The ItemStacks that you get when crafting the recipe. **/
    private final ItemStack[] recipeOutput;
    
    /**
     * Array built from the list at construction and returned by getRecipeInput; entries added to
     * recipeItems later do not appear in it.
     */
    private final ItemStack[] recipeInput;
    
    /** Is a List of ItemStack that composes the recipe. **/
    public final List<ItemStack> recipeItems;
    
    private SkillBase toLevel;
    
    /**
     * Constructors without a percent pass 1.0, which getSuccessRate treats as certain success.
     */
    private double exp, percentChance = 1.0;
    private int levelReq;

    public SmeltingShapelessRecipe(ItemStack output, List<ItemStack> list, SkillBase sk, double exp, int level)
    {
    	this(output, 1.0, list, sk, exp, level);
    }
    
    public SmeltingShapelessRecipe(ItemStack stack, double percent, List<ItemStack> list, SkillBase sk, double exp, int level)
    {
        this.recipeOutput = new ItemStack[]{stack};
        this.recipeItems = list;
        this.percentChance = percent;
        this.toLevel = sk;
        this.exp = exp;
        this.levelReq = level;
        this.recipeInput = list.toArray(new ItemStack[0]);
    }
    
    public SmeltingShapelessRecipe(ItemStack[] out, List<ItemStack> list, SkillBase sk, double exp, int level)
    {
    	this(out, 1.0, list, sk, exp, level);
    }
    
    public SmeltingShapelessRecipe(ItemStack[] out, double percent, List<ItemStack> list, SkillBase sk, double exp, int level)
    {
    	this.recipeOutput = out;
    	this.recipeItems = list;
    	this.toLevel = sk;
    	this.exp = exp;
    	this.levelReq = level;
    	this.percentChance = percent;
    	this.recipeInput = list.toArray(new ItemStack[0]);
    }
    
    /**
     * Returns copies of the ItemStacks that you get when crafting the recipe.
     */
    @Override
	public ItemStack[] getRecipeOutput()
    {
    	ItemStack[] ret = new ItemStack[recipeOutput.length];
		for (int i = 0; i < ret.length; ++i)
		{
			ret[i] = recipeOutput[i].func_77946_l();
		}
		return ret;
    }
    
    /**
     * Returns an itemstack in a certain position from a certain inventory.
     * Equivalent of {@link IInventory#func_70301_a(int)}, but with a row check
     * for 3x3 crafting inventories.
     */
    private ItemStack getStackInRowAndColumn(IInventory inventory, int row, int column)
    {
        if (row >= 0 && row < 3)
        {
            int k = row + column * 3;
            return inventory.func_70301_a(k);
        }
        else
        {
            return null;
        }
    }

    @Override
	public boolean matches(InventoryIndividual inv)
    {
        // Each grid slot consumes the first unused recipe entry it matches, so duplicate entries
        // need as many grid slots. Example: [coal, coal, ore] rejects a grid holding one coal and
        // one ore, because a coal entry is left over.
        ArrayList remaining = new ArrayList(this.recipeItems);
        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 3; ++j)
            {
                // Passing (j, i) walks slots 0 to 8 in order, since the slot index is row + column
                // * 3.
                ItemStack itemstack = this.getStackInRowAndColumn(inv, j, i);

                if (itemstack != null)
                {
                    boolean flag = false;
                    Iterator iterator = remaining.iterator();
                    while (iterator.hasNext())
                    {
                        ItemStack itemstack1 = (ItemStack)iterator.next();
                        // A recipe entry whose func_77960_j is 32767 matches the item with any
                        // func_77960_j value.
                        if (itemstack.func_77973_b() == itemstack1.func_77973_b() && (itemstack1.func_77960_j() == 32767 || itemstack.func_77960_j() == itemstack1.func_77960_j()))
                        {
                            flag = true;
                            remaining.remove(itemstack1);
                            break;
                        }
                    }
                    // A grid item with no matching entry left rejects the grid at once.
                    if (!flag)
                    {
                        return false;
                    }
                }
            }
        }
        return remaining.isEmpty();
    }

    /**
     * Returns the ItemStacks that are the result of this recipe.
     */
    @Override
	public ItemStack[] getCraftingResult(InventoryIndividual inv)
    {
        return this.getRecipeOutput();
    }

    @Override
	public int getWidth()
    {
        // Four items give width 3 and height 2; with no items, both are 0.
        return Math.min(3, recipeItems.size());
    }

    @Override
	public int getHeight()
    {
    	return (int)Math.ceil(recipeItems.size() / 3.0);
    }

	@Override
	public ItemStack[] getRecipeInput()
	{
		return recipeInput;
	}

	@Override
	public int getCookTime(InventoryIndividual inv)
	{
		List<ItemStack> inputs = this.recipeItems;
		int cookTime = 0;
		for (ItemStack in : inputs)
		{
			if (in != null)
			{
				cookTime += SmeltingShapedRecipe.getItemCookAmount(in);
			}
		}
		// Applies the same reduction as the shaped recipe: the total cook amount is cut by 0.75 *
		// per of itself, rounded up and floored at 1.
		int level = PlayerTracker.getPlayer(inv.getOwningPlayer()).getSkillList().getSkill(toLevel).getEffectiveLevel();
		float per = NumberUtils.shiftedPercentage(level, levelReq, 99F);
		float sub = 0.75F * per * cookTime;
		int ret = (int)Math.ceil((double)cookTime - sub);
		return (ret > 0 ? ret : 1);
	}

	@Override
	public double getSuccessRate(InventoryIndividual inv, String player)
	{
		if (percentChance >= 1)
		{
			return 1;
		}
		int level = PlayerTracker.getPlayer(player).getSkillList().getSkill(toLevel).getEffectiveLevel();
		int req = this.levelReq;
		// Caps only the surplus above 30 levels. Example: percentChance 0.5 with levelReq 30 gives
		// 0.65 at level 45, 0.8 at level 80 and 0.4 at level 20.
		int diff = ((level - req) > 30 ? 30 : (level - req));
		return percentChance + (diff * 0.01);
	}

	@Override
	public double getExperienceValue(InventoryIndividual inv)
	{
		return exp;
	}

	@Override
	public Skill getSkillToUpdate(String s)
	{
		return PlayerTracker.getPlayer(s).getSkillList().getSkill(toLevel);
	}

	@Override
	public int getRequiredLevel()
	{
		return levelReq;
	}
}
