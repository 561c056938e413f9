/*
 * Defines the fruit-tree crop block, whose plant grows through six phases of 24000 ticks each and
 * then becomes a full tree. Placement must first pass the parent block's checks and then a climate
 * check on the biome at the spot. When the plant is complete, the tree generator registered for
 * the plant type builds the tree at the plant's position. The planting player then gets farming XP
 * scaled from the fruit material's experience value. The block's shape and icons are borrowed from
 * the mod's sapling block.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.feature.WorldGenerator;

public class BlockFarmingFruit extends BlockFarming {

    public BlockFarmingFruit() {
        super("blockFarmingFruit", EnumMaterial.FRUIT);
    }

    @Override
    public boolean checkPlantConditions(World world, int posX, int posY, int posZ) {
        // The parent's checks run first, so a spot it refuses is rejected before any biome lookup.
        if (!super.checkPlantConditions(world, posX, posY, posZ)) {
            return false;
        }

        BiomeGenBase biome = world.func_72807_a(posX, posZ);

        // Both biome values must reach their limits, 0.5 for the first and 0.4 for field_76751_G.
        // For example, a first value of 0.45 fails even in a very wet biome, and the failure is
        // logged with both numbers.
        if (biome.func_150564_a(posX, posY, posZ) < 0.5F || biome.field_76751_G < 0.4F) {
            RSMC.logger.info("Biome too cold or too dry: " + biome.func_150564_a(posX, posY, posZ) + ", " + biome.field_76751_G);
            return false;
        }
        return true;
    }

    @Override
    public boolean onPlantGrowthPhaseChange(TileEntityPlant plant) {
        // Changing phase has no side effect on the world for fruit.
        return false;
    }

    @Override
    public int getPlantGrowthPhases(TileEntityPlant plant) {
        return 6;
    }

    @Override
    public int getPlantPhaseGrowthTime(TileEntityPlant plant) {
        return 24000;
    }

    @Override
    public void complete(TileEntityPlant plant) {
        // The generator is looked up by the plant type string alone. It runs at the tile entity's
        // own coordinates using the world's shared random source.
        WorldGenerator gen = MaterialLibrary.getTreeGenerator(plant.getPlantType());
        gen.func_76484_a(plant.func_145831_w(), plant.func_145831_w().field_73012_v, plant.field_145851_c, plant.field_145848_d, plant.field_145849_e);
        Material material = MaterialRegistry.getEntry(EnumMaterial.FRUIT, plant.getPlantType());
        // The player is found by the name stored on the plant, and the XP amount comes from
        // LevelHelper.getFruitExp applied to the FRUIT registry entry.
        PlayerTracker.getPlayer(plant.getPlayerName()).getSkillList().getSkill(SkillBase.farming).addXP(LevelHelper.getFruitExp(material.getExp()));
    }

    @Override
    public float getMinSize(TileEntityPlant plant) {
        return 0.2F;
    }

    @Override
    public float getMaxSize(TileEntityPlant plant) {
        return 1.0F;
    }

    @Override
    public float getMinHeight(TileEntityPlant plant) {
        return 0.4F;
    }

    @Override
    public float getMaxHeight(TileEntityPlant plant) {
        return 1.0F;
    }

    @Override
    public double getPlantDiseaseChance(TileEntityPlant plant) {
        return 0.25D;
    }

    @Override
    public int getPlantColor(TileEntityPlant plant) {
        return MaterialRegistry.getEntry(EnumMaterial.FRUIT, plant.getPlantType()).getMaterialColor();

    }

    @Override
    public boolean func_149662_c() {
        return BlockLibrary.blockSapling.func_149662_c();
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public int func_149645_b() {
        return -1;
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // The incoming meta is ignored and sapling meta 0 is always used, so every fruit plant
        // shows the same icon.
        return BlockLibrary.blockSapling.func_149691_a(side, 0);
    }
}
