/*
 * Defines the herb crop block, whose plant grows through four phases of 24000 ticks each. On
 * completion the growing block is swapped for the mod's finished herb block, which keeps the
 * plant's state. Almost all rendering and colour calls pass straight through to that herb block,
 * so the growing herb looks like the finished one.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockFarmingHerb extends BlockFarming {

    public BlockFarmingHerb() {
        super("blockFarmingHerb", EnumMaterial.HERB);
    }

    @Override
    public boolean onPlantGrowthPhaseChange(TileEntityPlant plant) {
        return false;
    }

    @Override
    public int getPlantGrowthPhases(TileEntityPlant plant) {
        return 4;
    }

    @Override
    public int getPlantPhaseGrowthTime(TileEntityPlant plant) {
        return 24000;
    }

    @Override
    public void complete(TileEntityPlant plant) {
        String herb = plant.getPlantType();
        World world = plant.func_145831_w();
        int posX = plant.field_145851_c;
        int posY = plant.field_145848_d;
        int posZ = plant.field_145849_e;

        // The herb block is placed first, with the metadata of the herb's item from getBlock, so
        // that a tile entity exists at the position. The next line reads that tile entity, so this
        // order must not change. The last argument, 2, is the update flag.
        world.func_147465_d(posX, posY, posZ, BlockLibrary.blockHerb, getBlock(herb).func_77960_j(), 2);
        ((TileEntityHerb) world.func_147438_o(posX, posY, posZ)).copyFromPlant(plant);
        Material material = MaterialRegistry.getEntry(EnumMaterial.HERB, plant.getPlantType());
        // XP comes from LevelHelper.getHerbExp applied to the HERB registry entry's experience,
        // and goes to the player named on the plant.
        PlayerTracker.getPlayer(plant.getPlayerName()).getSkillList().getSkill(SkillBase.farming).addXP(LevelHelper.getHerbExp(material.getExp()));
    }

    @Override
    public float getMinSize(TileEntityPlant plant) {
        return 0.4F;
    }

    @Override
    public float getMaxSize(TileEntityPlant plant) {
        return 1.0F;
    }

    @Override
    public float getMinHeight(TileEntityPlant plant) {
        return 0.2F;
    }

    @Override
    public float getMaxHeight(TileEntityPlant plant) {
        return 1.0F;
    }

    @Override
    public double getPlantDiseaseChance(TileEntityPlant plant) {
        return 0.4D;
    }

    @Override
    public int getPlantColor(TileEntityPlant plant) {
        // The tint is chosen by the plant's metadata and worked out by the herb block, so it
        // matches the finished herb's colour.
        return func_149741_i(plant.func_145832_p());
    }

    @Override
    public int func_149741_i(int meta) {
        return BlockLibrary.blockHerb.func_149741_i(meta);
    }

    @Override
    public boolean func_149662_c() {
        return BlockLibrary.blockHerb.func_149662_c();
    }

    @Override
    public boolean func_149686_d() {
        return BlockLibrary.blockHerb.func_149686_d();
    }

    @Override
    public int func_149645_b() {
        return BlockLibrary.blockHerb.func_149645_b();
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        return BlockLibrary.blockHerb.func_149691_a(side, meta);
    }
}
