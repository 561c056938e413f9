package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.StackMap;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class AnvilShapedRecipe implements IAnvilRecipe
{
	/**
	 * Hit counts keyed by item and metadata, shared with AnvilShapelessRecipe through
	 * getItemHitAmount.
	 */
	private static StackMap<Item, Integer, Integer> hitCounters = new StackMap<Item, Integer, Integer>();
	
	public static void registerItemHitNumber(ItemStack item, int hits)
	{
		// Counts below 1 are stored as 1, so a registered item always adds at least one hit.
		hits = hits > 0 ? hits : 1;
		AnvilShapedRecipe.hitCounters.put(item.func_77973_b(), Integer.valueOf(item.func_77960_j()), Integer.valueOf(hits));
	}
	
	/**
	 * Needs an exact item and metadata pair, with no 32767 wildcard; pairs never registered give
	 * 0.
	 */
	public static int getItemHitAmount(ItemStack item)
	{
		if (AnvilShapedRecipe.hitCounters.get(item.func_77973_b(), Integer.valueOf(item.func_77960_j())) != null)
			return AnvilShapedRecipe.hitCounters.get(item.func_77973_b(), Integer.valueOf(item.func_77960_j())).intValue();
		else return 0;
	}
	
	/** How many horizontal slots this recipe is wide. */
	public final int recipeWidth;

	/** How many vertical slots this recipe uses. */
	public final int recipeHeight;

	/** Is a array of ItemStack that composes the recipe. */
	public final ItemStack[] recipeItems;

	/** Is the ItemStack that you get when craft the recipe. */
	private ItemStack[] recipeOutput;
	
	public final Item recipeOutputItem;

	/**
	 * Set by func_92100_c; currently has no effect on the crafting result.
	 */
	private boolean field_92101_f;

	private SkillBase toLevel;
	private double experience;
	private int levelReq;
	private boolean calculateScrap;

	/**
	 * items is row-major with width * height cells, and null cells must stay empty.
	 * Setting flag turns on scrap calculation in getCraftingResult.
	 */
	public AnvilShapedRecipe(int width, int height, ItemStack[] items, ItemStack output, SkillBase sk, double exp, int levelReq, boolean flag)
	{
		this.recipeOutputItem = output.func_77973_b();
		this.recipeWidth = width;
		this.recipeHeight = height;
		this.recipeItems = items;
		this.recipeOutput = new ItemStack[]{output};
		this.toLevel = sk;
		this.experience = exp;
		this.levelReq = levelReq;
		this.calculateScrap = flag;
	}

	/**
	 * Returns the recipe output.
	 */
	public ItemStack[] getRecipeOutput()
	{
		// A new array is built on every call, so replacing an element of the result leaves the
		// stored output unchanged.
		final ItemStack[] ret = new ItemStack[recipeOutput.length];
		for (int i = 0; i < ret.length; i++)
			ret[i] = recipeOutput[i].func_77946_l();
		return ret;
	}

	/**
	 * Returns the recipe input.
	 */
	public ItemStack[] getRecipeInput()
	{
		// This is the backing array itself; writing into it changes what the recipe matches.
		return this.recipeItems;
	}

	/**
	 * Used to check if a recipe matches current crafting inventory.
	 */
	@Override
	public boolean matches(final InventoryIndividual inventory)
	{
		// Tries each offset at which the pattern fits in the 3x3 grid, unmirrored and then
		// mirrored. Width 2 gives offsets 0 and 1; a width or height over 3 never matches.
		for (int i = 0; i <= 3 - this.recipeWidth; ++i)
		{
			for (int j = 0; j <= 3 - this.recipeHeight; ++j)
			{
				if (this.checkMatch(inventory, i, j, true)) return true;

				if (this.checkMatch(inventory, i, j, false)) return true;
			}
		}

		return false;
	}

	/** Returns the stack at the given row and column of a 3x3 grid. */
	private ItemStack getStackInRowAndColumn(IInventory inventory, int row, int column)
	{
		if (row >= 0 && row < 3)
		{
			// Slot index is row + column * 3; row 1, column 2 is slot 7. Only row is
			// range-checked, so column must stay within 0..2.
			final int k = row + column * 3;
			return inventory.func_70301_a(k);
		}
		return null;
	}

	/**
	 * Checks if the region of a crafting inventory is match for the recipe.
	 */
	private boolean checkMatch(IInventory inventory, int offsetX, int offsetY, boolean mirrored)
	{
		for (int k = 0; k < 3; ++k)
		{
			for (int l = 0; l < 3; ++l)
			{
				// Cell position relative to the offset; cells outside the pattern must be empty in
				// the grid.
				final int i1 = k - offsetX;
				final int j1 = l - offsetY;
				ItemStack itemstack = null;

				// The else belongs to if (mirrored). When mirrored, column i1 reads column recipeWidth
				// - 1 - i1; with width 3, column 0 reads pattern column 2.
				if (i1 >= 0 && j1 >= 0 && i1 < this.recipeWidth && j1 < this.recipeHeight) if (mirrored)
					itemstack = this.recipeItems[this.recipeWidth - i1 - 1 + j1 * this.recipeWidth];
				else itemstack = this.recipeItems[i1 + j1 * this.recipeWidth];

				final ItemStack itemstack1 = getStackInRowAndColumn(inventory, k, l);

				if (itemstack1 != null || itemstack != null)
				{
					if (itemstack1 == null && itemstack != null || itemstack1 != null && itemstack == null) return false;

					if (itemstack.func_77973_b() != itemstack1.func_77973_b()) return false;

					// A pattern metadata of 32767 accepts any metadata. Stack sizes are never
					// compared.
					if (itemstack.func_77960_j() != 32767 && itemstack.func_77960_j() != itemstack1.func_77960_j()) return false;
				}
			}
		}

		return true;
	}

	/**
	 * Returns an Item that is the result of this recipe
	 */
	@Override
	public ItemStack[] getCraftingResult(InventoryIndividual inventory)
	{
		final ItemStack[] itemstack = this.getRecipeOutput();
		if (calculateScrap)
		{
			int amt = 0;
			int dmg = -1;
			double outputWeight = 0;
			final List<ItemStack> ret = new ArrayList<ItemStack>();
			boolean continueCalc = true;
			for (final ItemStack out : itemstack)
			{
				if (out == null) continue;
				outputWeight += ItemDataRegistry.getItemWeight(out);
				ret.add(out);
			}
			
			if (outputWeight == 0) return ret.toArray(new ItemStack[ret.size()]);
			
			double inputMass = 0;
			// Mass comes from the pattern rather than the grid, one item per cell. Bars with
			// different metadata stop the loop, and no scrap is added.
			for (final ItemStack stack : recipeItems)
			{
				if (stack == null) continue;
				if (!continueCalc) break;
				if (stack.func_77973_b() == ItemLibrary.itemBar)
				{
					if (dmg == -1) dmg = stack.func_77960_j();
					if (stack.func_77960_j() != dmg) continueCalc = false;
				}
				inputMass +=ItemDataRegistry.getItemWeight(stack, 1);
			}
			
			if (inputMass == 0) return ret.toArray(new ItemStack[ret.size()]);

			// Scrap needs at least one bar, and all bars must share a metadata; otherwise the
			// plain outputs are returned.
			if (continueCalc && dmg > -1)
			{
				// Inputs weighing 3.0 against an output weighing 2.5 give one scrap of mass 0.5,
				// with the bar's metadata.
				final double excess = inputMass - outputWeight;
				if (excess > 0)
				{
					final ItemStack scrap = new ItemStack(ItemLibrary.itemScrapMetal, 1, dmg);
					TaggingUtility.setDouble(scrap, "itemInfo", "mass", excess);
					ret.add(scrap);
				}
				return ret.toArray(new ItemStack[ret.size()]);
			}
		}
		if (field_92101_f) for (int i = 0; i < inventory.func_70302_i_() - 9; ++i)
		{
		}

		return itemstack;
	}

	/**
	 * Returns the size of the recipe area
	 */
	public int getRecipeSize()
	{
		return this.recipeWidth * this.recipeHeight;
	}

	public AnvilShapedRecipe func_92100_c()
	{
		this.field_92101_f = true;
		return this;
	}

	@Override
	public int getRequiredHits(InventoryIndividual inv)
	{
		// Sums the registered hits of the non-null cells; two cells of 3 hits each need 6. The
		// result is never below 1.
		final List<ItemStack> inputs = Arrays.asList(this.recipeItems);
		int numHits = 0;
		for (final ItemStack in : inputs)
		{
			if (in == null) continue;
			numHits += AnvilShapedRecipe.getItemHitAmount(in);
		}
		return numHits > 0 ? numHits : 1;
	}

	@Override
	public Skill getSkillToUpdate(String player)
	{
		// Assumes the named player is tracked.
		return PlayerTracker.getPlayer(player).getSkillList().getSkill(this.toLevel);
	}

	@Override
	public double getExperienceValue(InventoryIndividual inv)
	{
		return this.experience;
	}

	@Override
	public int getRequiredLevel()
	{
		return this.levelReq;
	}

	@Override
	public int getWidth()
	{
		return this.recipeWidth;
	}

	@Override
	public int getHeight()
	{
		return this.recipeHeight;
	}
}
