/*
 * Defines a farming hoe built on ItemToolBase, tied to the Farming skill and given a fixed block
 * set. Using it first checks the player's effective Farming level against skillLevelReq. It then
 * picks one of three actions by block type, each of which damages the tool and reports success;
 * any other block does nothing.
 */
package io.gallemex.RSMC.item;

import com.google.common.collect.Sets;
import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemHoeLayered extends ItemToolBase
{
    /**
     * Vanilla Blocks.field_150362_t plus the mod's farming and leaf blocks, handed to ItemToolBase
     * as this tool's block set.
     */
    private static final Set usefulBlocks = Sets.newHashSet(new Block[] {
            Blocks.field_150362_t, BlockLibrary.blockFarmingBush, BlockLibrary.blockFarmingCrop,
            BlockLibrary.blockFarmingFruit, BlockLibrary.blockFarmingHerb, BlockLibrary.blockFarmingTree,
            BlockLibrary.blockCrop, BlockLibrary.blockFruitTreeLeaves, BlockLibrary.blockBushLeaves,
            BlockLibrary.blockLeaves });

	public ItemHoeLayered(Item.ToolMaterial toolMaterial, int color, int combatLevel, int att, int str, int skill, int combatDamage, String materialName)
	{
		super(toolMaterial, color, combatLevel, skill, att, str, materialName, combatDamage, SkillBase.farming, "Hoe", usefulBlocks);
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		// Below the required Farming level the hoe does nothing and the use fails.
		if(PlayerTracker.getPlayer(player).getSkillList().getSkill(skill).getEffectiveLevel() < skillLevelReq)
            return false;

        Block block = world.func_147439_a(x, y, z);

		// Each of these three blocks becomes Blocks.field_150346_d, costing 1 damage and, on the
		// server, granting 1 Farming XP.
		if(block == Blocks.field_150349_c || block == Blocks.field_150391_bh || block == Blocks.field_150458_ak)
		{
			world.func_147449_b(x, y, z, Blocks.field_150346_d);
			if(!world.field_72995_K)
				PlayerTracker.getPlayer(player).getSkillList().getSkill(skill).addXP(1.0);
			stack.func_77972_a(1, player);
			return true;
		}
		else if (block == BlockLibrary.blockCompost && world.func_147437_c(x, y + 1, z))
		{
			world.func_147468_f(x, y, z);
			stack.func_77972_a(1, player);
			return true;
		}
		else if(block == Blocks.field_150346_d)
		{
			world.func_147468_f(x, y, z);
			stack.func_77972_a(2, player);
			ItemStack dirt = new ItemStack(Blocks.field_150346_d);
			InventoryUtils.addPlayerItem(player, dirt, true);
			return true;
		}
		
		return false;
	}
	
	public float getStrVsBlockFromLevel(ItemStack stack, Block block, int level, float eff)
	{
		// Blocks of either listed material use the supplied efficiency unchanged. All others fall
		// back to func_150893_a, and level is not used.
		if(block.func_149688_o() == Material.field_151584_j || block.func_149688_o() == Material.field_151585_k)
			return eff;
		else
			return this.func_150893_a(stack, block);
	}
}
