/*
 * Matches a fixed-layout recipe against a 3x3 grid at every placement where it fits, in both its
 * given form and its horizontally mirrored form, and returns its output stacks. The static
 * cookCounters table is filled through registerItemCookNumber and is also read by the shapeless
 * recipe. It supplies a cook amount for each input. Unless a fixed time was given, getCookTime
 * sums these amounts and shortens the total by the owning player's effective level in the recipe's
 * skill.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.StackMap;

import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class SmeltingShapedRecipe implements ISmeltingRecipe
{
	/**
	 * Holds cook amounts keyed by item and func_77960_j; because it is static, every recipe of
	 * both kinds reads the same table.
	 */
	private static StackMap<Item,Integer,Integer> cookCounters = new StackMap<Item,Integer,Integer>();
	
	public static void registerItemCookNumber(ItemStack item, int time)
	{
		// Raises non-positive times to 1, so a registered entry never counts as zero.
		time = (time > 0 ? time : 1);
		cookCounters.put(item.func_77973_b(), item.func_77960_j(), time);
	}
	
	public static int getItemCookAmount(ItemStack item)
	{
		if (cookCounters.get(item.func_77973_b(), item.func_77960_j()) != null)
		{
			return cookCounters.get(item.func_77973_b(), item.func_77960_j());
		}
		// Unregistered stacks contribute a cook amount of 0.
		return 0;
	}
    public final int recipeWidth;
    public final int recipeHeight;
    /** Fixed cook time of this recipe; -1 derives it from the inputs. **/
    private int cookTime = -1;
    /** How many experience points this recipe gives to the relevant skill. **/
    private double exp;
    /** Level required to use the recipe. **/
    private int levelReq;
    /** Skill this recipe grants experience toward. **/
    private SkillBase skill;
    
    /** Crafting items for the crafting grid. Each slot goes left to right, top to bottom. **/
    public final ItemStack[] recipeItems;
    /** The output items from this recipe. **/
    private ItemStack[] recipeOutput;
    /** The item this recipe outputs. **/
    public final Item recipeOutputItem;
    private boolean field_92101_f;

    public SmeltingShapedRecipe(int width, int height, ItemStack[] items, ItemStack output, SkillBase skill, double exp, int level)
    {
        this.recipeOutputItem = output.func_77973_b();
        this.recipeWidth = width;
        this.recipeHeight = height;
        this.recipeItems = items;
        this.recipeOutput = new ItemStack[]{output};
        this.skill = skill;
        this.exp = exp;
        this.levelReq = level;
    }
    
    public SmeltingShapedRecipe(int width, int height, ItemStack[] stacks, ItemStack out, int time, SkillBase skill, double exp, int level)
    {
    	this(width, height, stacks, out, skill, exp, level);
    	// getCookTime uses only a time of 0 or more as-is; a negative time leaves the derived
    	// calculation in effect.
    	cookTime = time;
    }
	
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
	
	@Override
	public boolean matches(InventoryIndividual inventory)
	{
        // Tries each anchor where the recipe fits inside 3x3. A recipe 2 wide and 1 high gets
        // anchors i in 0..1 and j in 0..2, six placements, each checked mirrored and then plain.
        for (int i = 0; i <= 3 - this.recipeWidth; ++i)
        {
            for (int j = 0; j <= 3 - this.recipeHeight; ++j)
            {
                if (this.checkMatch(inventory, i, j, true))
                {
                    return true;
                }

                if (this.checkMatch(inventory, i, j, false))
                {
                    return true;
                }
            }
        }
        return false;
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
            // The slot index is row + column * 3, so row 1, column 2 reads slot 7; rows outside
            // 0..2 give null.
            int k = row + column * 3;
            return inventory.func_70301_a(k);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Checks if the region of a given dimension, anchored at (i,j) is valid given the recipe.
     */
    private boolean checkMatch(IInventory inventory, int anchorX, int anchorY, boolean flipped)
    {
        // Checks all nine cells. Cells outside the placed recipe must be empty. Cells inside must
        // hold the same item with an equal func_77960_j, unless the recipe stack's func_77960_j is
        // 32767, which accepts any value.
        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 3; ++j)
            {
                int k = i - anchorX;
                int l = j - anchorY;
                ItemStack itemstack2 = null;

                if (k >= 0 && l >= 0 && k < this.recipeWidth && l < this.recipeHeight)
                {
                    if (flipped)
                    {
                        // Mirrored read: with width 3, k = 0 takes the third entry of recipe row
                        // l.
                        itemstack2 = this.recipeItems[this.recipeWidth - k - 1 + l * this.recipeWidth];
                    }
                    else
                    {
                        itemstack2 = this.recipeItems[k + l * this.recipeWidth];
                    }
                }

                ItemStack itemstack3 = this.getStackInRowAndColumn(inventory, i, j);

                if (itemstack3 != null || itemstack2 != null)
                {
                	// A null recipe cell requires an empty grid cell, and a non-null recipe cell
                	// requires a filled one.
                	if (itemstack3 == null && itemstack2 != null || itemstack3 != null && itemstack2 == null)
                	{
                		return false;
                	}

                	if (itemstack2.func_77973_b() != itemstack3.func_77973_b())
                	{
                		return false;
                	}

                	if (itemstack2.func_77960_j() != 32767 && itemstack2.func_77960_j() != itemstack3.func_77960_j())
                	{
                		return false;
                	}
                }
            }
        }

        return true;
    }

    /**
     * Returns the ItemStacks that are the result of this recipe.
     */
    @Override
	public ItemStack[] getCraftingResult(InventoryIndividual inventory)
    {
    	// Does not consult the inventory; the result is this recipe's output list.
    	ItemStack[] itemstacks = this.getRecipeOutput();
        return itemstacks;
    }

    /**
     * Returns the size of the recipe area
     */
    public int getRecipeSize()
    {
        return this.recipeWidth * this.recipeHeight;
    }

    public SmeltingShapedRecipe func_92100_c()
    {
        // Sets the flag and returns this recipe, so the call can be chained after construction.
        this.field_92101_f = true;
        return this;
    }

	@Override
	public int getCookTime(InventoryIndividual inv)
	{
		// Returns a fixed time unchanged, without the skill reduction below.
		if (this.cookTime > -1)
		{
			return this.cookTime;
		}
		List<ItemStack> inputs = Arrays.asList(this.recipeItems);
		int cookTime = 0;
		for (ItemStack in : inputs)
		{
			if (in != null)
			{
				cookTime += getItemCookAmount(in);
			}
		}
		int level = PlayerTracker.getPlayer(inv.getOwningPlayer()).getSkillList().getSkill(skill).getEffectiveLevel();
		float per = NumberUtils.shiftedPercentage(level, levelReq, 99F);
		// Cuts the summed amount by 0.75 * per of itself and rounds up. cookTime 40 with per 0.5
		// gives 40 - 15 = 25; if per is 1, the time falls to a quarter.
		float sub = 0.75F * per * cookTime;
		int ret = (int)Math.ceil((double)cookTime - sub);
		// Floors the result at 1, which also covers recipes whose inputs have no registered cook
		// amount.
		return (ret > 0 ? ret : 1);
	}

	@Override
	public int getHeight()
	{
		return recipeHeight;
	}

	@Override
	public int getWidth()
	{
		return recipeWidth;
	}

	@Override
	public ItemStack[] getRecipeInput()
	{
		return recipeItems;
	}

	@Override
	public double getExperienceValue(InventoryIndividual inv)
	{
		return exp;
	}

	@Override
	public double getSuccessRate(InventoryIndividual inv, String player)
	{
		return 1;
	}

	@Override
	public Skill getSkillToUpdate(String s)
	{
		return PlayerTracker.getPlayer(s).getSkillList().getSkill(skill);
	}

	@Override
	public int getRequiredLevel()
	{
		return levelReq;
	}
}
