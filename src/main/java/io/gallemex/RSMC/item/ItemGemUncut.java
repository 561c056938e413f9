/*
 * Registers one uncut-gem variant per gem material from MaterialRegistry. For each variant it also
 * registers a smelting tick count and an anvil hit count, both derived from the gem's level
 * through LevelHelper. The same loop builds a parallel list of Crafting level requirements, so
 * entry i belongs to the i-th variant added. Colour and level lookups map a stack's func_77960_j
 * value back to the variant's name or list position.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.recipes.AnvilShapedRecipe;
import io.gallemex.RSMC.recipes.SmeltingShapedRecipe;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class ItemGemUncut extends ItemBase implements ILeveledItem
{
    /**
     * One entry per gem, in the order the gems are added. getLevelReqs indexes it directly with
     * the stack's func_77960_j value, so it must stay in step with the addItem calls.
     */
    private List<SkillLevelReqs> mSkillLevelReqsList = new ArrayList<SkillLevelReqs>();

	public ItemGemUncut()
	{
		super("itemGemUncut", CreativeTab.tabCrafting);
		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.GEM))
        {
			addGem(entry);
            mSkillLevelReqsList.add(new SkillLevelReqs(SkillBase.crafting, entry.getLevel()));
        }
	}
	
	private void addGem(Material entry)
	{
        // Both costs scale with the gem's level and are registered against the stack that addItem
        // returns for this variant.
        int anvilHits = LevelHelper.getAnvilHits(entry.getLevel());
        int smeltingTicks = LevelHelper.getSmeltingTicks(entry.getLevel());
		ItemStack itemStack = addItem(entry.getName(), 0.2, "An uncut gem", "for Crafting");
        SmeltingShapedRecipe.registerItemCookNumber(itemStack, smeltingTicks);
        AnvilShapedRecipe.registerItemHitNumber(itemStack, anvilHits);
	}

    @Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        // Turns the stack's func_77960_j value into the gem name and tints every pass with that
        // gem's material colour, since pass is ignored.
        String name = idNameMap.get(stack.func_77960_j());
        return MaterialRegistry.getEntry(EnumMaterial.GEM, name).getMaterialColor();
    }

    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack)
    {
        return mSkillLevelReqsList.get(itemStack.func_77960_j());
    }

    @Override
    public int getStatBonus(SkillBase skillBase, ItemStack item)
    {
        return 0;
    }

    @Override
    public double getExperienceBonus(SkillBase skillBase, ItemStack item)
    {
        return 0;
    }

    /**
     * Uncut gems give no item type and no stat or experience bonus; only the Crafting level
     * requirement applies.
     */
    @Override
    public EnumItemType getItemType(ItemStack item)
    {
        return null;
    }
}
