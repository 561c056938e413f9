/*
 * Mining tool on ItemToolBase, passing mining as its skill, Pickaxe as its kind and a fixed block
 * set that includes the mod's ore and empty ore blocks.
 */
package io.gallemex.RSMC.item;

import com.google.common.collect.Sets;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;

/**
 * The layered pickaxe; its level requirement is in mining.
 */
public class ItemPickaxeLayered extends ItemToolBase
{
    private static final Set usefulBlocks = Sets.newHashSet(new Block[] {
            Blocks.field_150348_b, Blocks.field_150347_e, Blocks.field_150322_A, Blocks.field_150341_Y, Blocks.field_150417_aV, BlockLibrary.blockOre, BlockLibrary.blockEmptyOre });

	public ItemPickaxeLayered(Item.ToolMaterial toolMaterial, int color, int combatLevel, int att, int str, int skill, int combatDamage, String materialName)
	{
		// Arguments are reordered for ItemToolBase: skill before att and str, and combatDamage
		// after materialName.
		super(toolMaterial, color, combatLevel, skill, att, str, materialName, combatDamage, SkillBase.mining, "Pickaxe", usefulBlocks);
	}
}
