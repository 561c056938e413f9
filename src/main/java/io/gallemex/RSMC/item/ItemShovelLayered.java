/*
 * Mining tool on ItemToolBase, passing mining as its skill, Spade as its kind and a fixed set of
 * vanilla blocks only.
 */
package io.gallemex.RSMC.item;

import com.google.common.collect.Sets;

import io.gallemex.RSMC.skill.SkillBase;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;

/**
 * The layered spade; its level requirement is in mining.
 */
public class ItemShovelLayered extends ItemToolBase
{
    /**
     * Built once at class load; unlike the hatchet and pickaxe sets, it reads nothing from
     * BlockLibrary.
     */
    private static final Set usefulBlocks = Sets.newHashSet(new Block[] {
            Blocks.field_150349_c, Blocks.field_150346_d, Blocks.field_150354_m, Blocks.field_150458_ak, Blocks.field_150391_bh, Blocks.field_150433_aE });

	public ItemShovelLayered(Item.ToolMaterial toolMaterial, int color, int combatLevel, int att, int str, int skill, int combatDamage, String materialName)
	{
		super(toolMaterial, color, combatLevel, skill, att, str, materialName, combatDamage, SkillBase.mining, "Spade", usefulBlocks);
	}
}
