/*
 * Herb shrub block with one sub-block per registered HERB material, each tinted with its material
 * colour and backed by a TileEntityHerb. Breaking it yields grimy herbs and sometimes a seed, with
 * amounts and harvest XP scaled by Farming level. The herb's registry level gates harvesting.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockHerb extends BlockAutoInject {
    public BlockHerb() {
        super(Material.field_151575_d, ItemBlockHerb.class, "blockHerb", CreativeTab.tabFarming);

        for (io.gallemex.RSMC.registry.Material herb : MaterialRegistry.getEntries(EnumMaterial.HERB)) {
            // Each HERB entry becomes a sub-block named after the material, so metadata resolves
            // to a herb through idNameMap.
            addBlock(herb.getName(), 5F, 5.0, new String[]{"A healthy herb shrub"});
        }

        this.func_149658_d("rsmc:blockHerb");
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        String name = idNameMap.get(metadata);
        return MaterialRegistry.getEntry(EnumMaterial.HERB, name).getLevel();
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming);
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        String name = idNameMap.get(metadata);
        io.gallemex.RSMC.registry.Material herb = MaterialRegistry.getEntry(EnumMaterial.HERB, name);

        // Harvest XP is ten times the LevelHelper value, then multiplied by 1 + level / 100:
        // Farming 150 doubles it.
        double exp = LevelHelper.getHarvestExp(herb.getExp()) * 10;
        int mult = 1 + (skill.getEffectiveLevel() / 100);
        return exp * mult;
    }

    @Override
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
        int farmingLevel = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming).getEffectiveLevel();

        int min = 5 + farmingLevel / 50;
        int max = 8 + farmingLevel / 25;
        int mult = (farmingLevel / 100) + 1;
        // Unlike the fruit leaves, only the random part is multiplied. At Farming 100, min 7, max
        // 12 and mult 2 give 7 + 0..5 * 2, so 7 to 17 grimy herbs.
        int yield = min + (world.field_73012_v.nextInt(max - min + 1)) * mult;

        ArrayList<ItemStack> list = new ArrayList<>();
        // Add grimy herb drops
        list.add(new ItemStack(ItemLibrary.itemHerbGrimy, yield, meta));

        // One in five breaks also drops the seed for the same herb metadata.
        if (world.field_73012_v.nextInt(5) == 0) {
            list.add(ItemLibrary.itemHerbSeed.getItem(meta));
        }

        return list;
    }

    @Override
    public int func_149741_i(int meta) {
        String name = idNameMap.get(meta);
        return MaterialRegistry.getEntry(EnumMaterial.HERB, name).getMaterialColor();
    }

    @Override
    public int func_149720_d(IBlockAccess access, int x, int y, int z) {
        int meta = access.func_72805_g(x, y, z);
        String name = idNameMap.get(meta);
        return MaterialRegistry.getEntry(EnumMaterial.HERB, name).getMaterialColor();
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        // Returning null gives the shrub no collision box.
        return null;
    }

    @Override
    public int func_149645_b() {
        return -1;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new TileEntityHerb();
    }

    /**
     * A TileEntityHerb exists for every metadata value.
     */
    @Override
    public boolean hasTileEntity(int metadata) {
        return true;
    }

    @Override
    public boolean func_149662_c() {
        return Blocks.field_150345_g.func_149662_c(); // Checks if SURROUNDING blocks should be rendered if they're next to herbs.
        // Make is the same as masked as it would appear to be, easy enough
    }

    @Override
    public boolean func_149686_d() {
        return Blocks.field_150345_g.func_149686_d(); // Checks if the block is opaque and fully fills a cube. Should be the
        // same as saplings.
    }
}
