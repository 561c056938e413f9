/*
 * Berry-bush block with one variant per registered bush material, gated and rewarded by the
 * player's farming skill. Breaking it yields berries scaled by farming level, sometimes bird-nest
 * and bush seeds, and XP drawn from the material's value.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockBushLeaves extends BlockAutoInject {
    private IIcon[] icons;

    public BlockBushLeaves() {
        super(Material.field_151584_j, ItemBlockBushLeaves.class, "blockBushLeaves", CreativeTab.tabFarming);
        // Each variant gets hardness 0.3, but with a single bush the block-wide hardness of 2 set
        // below applies instead.
        for (io.gallemex.RSMC.registry.Material entry : MaterialRegistry.getEntries(EnumMaterial.BUSH)) {
            addBlock(entry.getName(), 0.3f, "A bush full of berries");
        }
        this.func_149711_c(2f);
        // Lowers the 10000 resistance set by the parent.
        this.func_149752_b(10f);
        this.func_149672_a(Block.field_149779_h);
    }

    public void func_149651_a(IIconRegister register) {
        // Icons are indexed by each variant's metadata, so the array must be as long as the number
        // of registered bushes.
        icons = new IIcon[MaterialRegistry.getEntries(EnumMaterial.BUSH).size()];
        for (String name : nameStackMap.keySet()) {
            icons[nameStackMap.get(name).func_77960_j()] = register.func_94245_a("rsmc:blockBushLeaves." + name);
        }
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        return icons[meta];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_149646_a(IBlockAccess world, int x, int y, int z, int side) {
        // The coordinates are the neighbour's. A face touching another bush is still drawn, as
        // with leaves, since the block is not opaque.
        Block block = world.func_147439_a(x, y, z);
        return block == this ? true : super.func_149646_a(world, x, y, z, side);
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int metadata, int fortune) {
        int farmingLevel = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming).getEffectiveLevel();
        int min = 1;
        int max = 2;
        // With farming level 250, mult is 3, so a base of 1 or 2 yields 3 or 6 berries of this
        // variant. Fortune is ignored.
        int mult = (farmingLevel / 100) + 1;

        int yield = (min + world.field_73012_v.nextInt(max - min + 1)) * mult;

        ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        list.add(new ItemStack(ItemLibrary.itemBerry, yield, metadata));
        // About one break in 25 adds a random bird-nest seed, and one in 18 adds a bush seed of
        // this variant.
        if (world.field_73012_v.nextInt(25) == 0) {
            int index = world.field_73012_v.nextInt(ItemLibrary.itemSeedBirdNest.nameStackMap.size());
            list.add(ItemLibrary.itemSeedBirdNest.getItem(index));
        }
        if (world.field_73012_v.nextInt(18) == 0) {
            list.add(ItemLibrary.itemBushSeed.getItem(metadata));
        }

        return list;
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        // The required level comes from the bush material registered under this metadata's name.
        return MaterialRegistry.getEntry(EnumMaterial.BUSH, idNameMap.get(metadata)).getLevel();
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming);
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        String name = idNameMap.get(metadata);
        io.gallemex.RSMC.registry.Material bush = MaterialRegistry.getEntry(EnumMaterial.BUSH, name);

        double exp = LevelHelper.getHarvestExp(bush.getExp());
        // Level 150 gives mult 2, which doubles the material's harvest XP.
        int mult = 1 + (skill.getEffectiveLevel() / 100);
        return mult * exp;
    }
}
