/*
 * Woodcutting tool on ItemToolBase, passing woodcutting as its skill, Hatchet as its kind and a
 * fixed set of blocks it is useful on.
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
 * The layered hatchet; its level requirement is in woodcutting.
 */
public class ItemHatchetLayered extends ItemToolBase
{
    private static final Set usefulBlocks = Sets.newHashSet(new Block[] {
            Blocks.field_150344_f, Blocks.field_150364_r, Blocks.field_150486_ae, Blocks.field_150342_X, BlockLibrary.blockLog, BlockLibrary.blockLogGenerated, BlockLibrary.blockPlanks });

	public ItemHatchetLayered(Item.ToolMaterial toolMaterial, int color, int combatLevel, int att, int str, int skill, int combatDamage, String materialName)
	{
		// ItemToolBase takes skill before att and str, and combatDamage after materialName, so the
		// arguments are passed in that reordered form.
		super(toolMaterial, color, combatLevel, skill, att, str, materialName, combatDamage, SkillBase.woodcutting, "Hatchet", usefulBlocks);
	}
}
