/*
 * Flax plant block that takes its collision box, the func_149645_b value, opacity and cube flags
 * from BlockLibrary.blockSapling, so it behaves like a sapling. It may only stand on
 * Blocks.field_150349_c.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class BlockFlax extends BlockAutoInject {

    public BlockFlax() {
        super(Material.field_151585_k, "blockFlax", CreativeTab.tabCrafting);

        float halfWidth = 0.4F;
        // With halfWidth 0.4 the bounds run from 0.1 to 0.9 on x and z and are 0.8 high.
        func_149676_a(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, halfWidth * 2.0F, 0.5F + halfWidth);
        this.func_149658_d("rsmc:block_flax");
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return BlockLibrary.blockSapling.func_149668_a(world, x, y, z);
    }

    public int func_149645_b() {
        return BlockLibrary.blockSapling.func_149645_b();
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }

    public boolean func_149662_c() {
        return BlockLibrary.blockSapling.func_149662_c();
    }

    public boolean func_149686_d() {
        return BlockLibrary.blockSapling.func_149686_d();
    }

    @Override
    public boolean func_149718_j(World world, int x, int y, int z) {
        // Returns true only when the block directly below is Blocks.field_150349_c.
        return world.func_147439_a(x, y - 1, z) == Blocks.field_150349_c;
    }
}
