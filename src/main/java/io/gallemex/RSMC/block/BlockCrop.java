/*
 * Crop block with one tinted variant per registered crop material, drawn without a normal cube and
 * backed by a tile entity. Breaking it is gated by farming level. It yields crops, and sometimes
 * seeds, scaled by that level, plus ten times the material's harvest XP.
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
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockCrop extends BlockAutoInject {
    private IIcon[] icons;

    public BlockCrop() {
        super(Material.field_151575_d, ItemBlockHerb.class, "blockCrop", CreativeTab.tabFarming);
        for (io.gallemex.RSMC.registry.Material crop : MaterialRegistry.getEntries(EnumMaterial.CROP)) {
            // Every crop variant gets hardness 2 and item weight 5.
            addBlock(crop.getName(), 2, 5.0, "A healthy crop");
        }
        // The array is sized after registration so it holds one icon per variant id.
        this.icons = new IIcon[idNameMap.size()];
    }

    public void func_149651_a(IIconRegister register) {
        for (int i = 0; i < icons.length; i++) {
            this.icons[i] = register.func_94245_a("rsmc:blockCrop." + idNameMap.get(i));
        }
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        // With no collision box, entities pass through the crop.
        return null;
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        return icons[meta];
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        String name = idNameMap.get(metadata);
        return MaterialRegistry.getEntry(EnumMaterial.CROP, name).getLevel();
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming);
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        String name = idNameMap.get(metadata);
        io.gallemex.RSMC.registry.Material crop = MaterialRegistry.getEntry(EnumMaterial.CROP, name);
        // Level 120 gives mult 2, so the XP is 20 times the material's harvest XP.
        double exp = LevelHelper.getHarvestExp(crop.getExp()) * 10;
        int mult = 1 + (skill.getEffectiveLevel() / 100);
        return mult * exp;
    }

    @Override
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int metadata, int fortune) {
        int farmingLevel = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming).getEffectiveLevel();
        int min = 1 + (farmingLevel / 25);
        int max = 3 + (farmingLevel / 25);
        // Level 50 yields 3 to 5 crops. Level 100 gives min 5, max 7 and mult 2, so 10 to 14.
        int mult = (farmingLevel / 100) + 1;

        int yield = (min + world.field_73012_v.nextInt(max - min + 1)) * mult;

        ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        list.add(new ItemStack(ItemLibrary.itemCrop, yield, metadata));
        // One break in five also drops a seed, looked up by the same metadata as the crop.
        if (world.field_73012_v.nextInt(5) == 0) {
            list.add(ItemLibrary.itemCropSeed.getItem(metadata));
        }

        return list;
    }

    @Override
    public int func_149645_b() {
        // -1 keeps the standard block renderer from drawing this block.
        return -1;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    public TileEntity createTileEntity(World world, int metadata) {
        return new TileEntityCrop();
    }

    @Override
    public int func_149741_i(int meta) {
        // Tints the icon with the crop material's colour.
        return MaterialRegistry.getEntry(EnumMaterial.CROP, idNameMap.get(meta)).getMaterialColor();
    }

    /**
     * Paired with createTileEntity so each crop block gets a TileEntityCrop.
     */
    public boolean hasTileEntity(int metadata) {
        return true;
    }
}
