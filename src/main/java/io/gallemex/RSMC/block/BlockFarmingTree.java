/*
 * Defines the tree crop block for lumber materials, whose number of growth phases depends on the
 * material's level. Each phase lasts 48000 ticks, twice as long as the herb and fruit crops. At
 * each phase change the plant may use up one matching block just beneath it. When growth is
 * complete, the material's WorldGenTreeBase builds the tree. The planter then gets farming XP.
 * Rendering is borrowed from the mod's sapling block, and the plant's colour is fixed white.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockFarmingTree extends BlockFarming {

    public BlockFarmingTree() {
        super("blockFarmingTree", EnumMaterial.LUMBER);
    }

    @Override
    public boolean onPlantGrowthPhaseChange(TileEntityPlant plant) {
        World world = plant.func_145831_w();
        int posX = plant.field_145851_c;
        int posY = plant.field_145848_d;
        int posZ = plant.field_145849_e;

        // The scan covers a 5x5 square one layer below the plant, centred on it, with x as the
        // outer loop and z as the inner loop.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // The first block whose material matches Material.field_151586_h is replaced and
                // the method returns at once. So each phase change removes at most one block, and
                // the return value reports whether one was found.
                if (world.func_147439_a(posX + x, posY - 1, posZ + z).func_149688_o() == Material.field_151586_h) {
                    world.func_147449_b(posX + x, posY - 1, posZ + z, Blocks.field_150350_a);
                    return true;
                }
            }
        }
        return false;

    }

    @Override
    public int getPlantGrowthPhases(TileEntityPlant plant) {
        // The name is fully qualified because net.minecraft's Material is imported in this file.
        io.gallemex.RSMC.registry.Material lumber = MaterialRegistry.getEntry(EnumMaterial.LUMBER, plant.getPlantType());
        double id = LevelHelper.getLumberId(lumber.getLevel());
        // The phase count is twice the lumber id, cut down to a whole number. An id of 3 gives 6
        // phases, and an id of 2.5 gives 5.
        return (int) (id * 2D);
    }

    @Override
    public int getPlantPhaseGrowthTime(TileEntityPlant plant) {
        return 48000;
    }

    @Override
    public void complete(TileEntityPlant plant) {
        World world = plant.func_145831_w();
        int posX = plant.field_145851_c;
        int posY = plant.field_145848_d;
        int posZ = plant.field_145849_e;
        WorldGenTreeBase gen = MaterialLibrary.getTreeGenerator(plant.getPlantType());
        // generateTree is called directly on WorldGenTreeBase at the plant's position, using the
        // world's random source.
        gen.generateTree(world, world.field_73012_v, posX, posY, posZ);

        io.gallemex.RSMC.registry.Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, plant.getPlantType());
        // The XP is LevelHelper.getTreeExp applied to the LUMBER entry's experience, and goes to
        // the player named on the plant.
        PlayerTracker.getPlayer(plant.getPlayerName()).getSkillList().getSkill(SkillBase.farming).addXP(LevelHelper.getTreeExp(material.getExp()));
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
        return 0.2D;
    }

    @Override
    public int getPlantColor(TileEntityPlant plant) {
        return Colors.COLOR_WHITE;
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
        // Unlike the fruit block, this passes the real meta on, so the sapling icon can vary with
        // it.
        return BlockLibrary.blockSapling.func_149691_a(side, meta);
    }
}
