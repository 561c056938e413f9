/*
 * Fruit-bearing leaves with one sub-block per registered FRUIT material, each with its own icon
 * chosen by metadata. Breaking them yields fruit scaled by the player's Farming level, plus
 * occasional bird-nest and fruit-seed drops. The fruit's registry level gates harvesting, and its
 * exp, scaled by Farming level, is the harvest XP.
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

public class BlockFruitTreeLeaves extends BlockAutoInject {

    private IIcon[] icons;

    public BlockFruitTreeLeaves() {
        super(Material.field_151584_j, ItemBlockFruitTreeLeaves.class, "blockFruitTreeLeaves", CreativeTab.tabFarming);

        for (io.gallemex.RSMC.registry.Material entry : MaterialRegistry.getEntries(EnumMaterial.FRUIT)) {
            // Each FRUIT entry becomes a sub-block named after the material, so metadata maps to a
            // fruit through idNameMap and nameStackMap.
            addBlock(entry.getName(), 0.3F, new String[]{"Leaves full of fruit"});
        }

        func_149711_c(2.0F);
        func_149752_b(10.0F);
        func_149672_a(field_149779_h);
    }

    @Override
    public void func_149651_a(IIconRegister register) {
        // The array has one slot per FRUIT entry and is filled at each registered stack's damage
        // value, so those values must fall within 0 to size minus 1.
        this.icons = new IIcon[MaterialRegistry.getEntries(EnumMaterial.FRUIT).size()];

        for (String name : this.nameStackMap.keySet()) {
            this.icons[this.nameStackMap.get(name).func_77960_j()] = register.func_94245_a("rsmc:blockFruitTreeLeaves." + name);
        }
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // meta must be one of the damage values filled in func_149651_a; any other value is
        // outside the array.
        return this.icons[meta];
    }

    @SideOnly(Side.CLIENT)
    public boolean func_149646_a(IBlockAccess access, int x, int y, int z, int side) {
        Block block = access.func_147439_a(x, y, z);
        // Returns true when the block at the given coordinates is this block; otherwise it defers
        // to the parent.
        return block == this ? true : super.func_149646_a(access, x, y, z, side);
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
        int farmingLevel = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming).getEffectiveLevel();

        int min = 1;
        int max = 2 + farmingLevel / 50;
        int mult = (farmingLevel / 100) + 1;
        // nextInt(max - min + 1) with min 1 gives 1..max fruit before multiplying: at Farming 120,
        // max is 4 and mult is 2, so 2 to 8 fruit drop.
        int yield = (min + world.field_73012_v.nextInt(max - min + 1)) * mult;

        ArrayList<ItemStack> list = new ArrayList<>();
        // Add fruit drops
        list.add(new ItemStack(ItemLibrary.itemFruit, yield, meta));

        // One in 25 breaks adds a bird nest seed chosen uniformly from all registered
        // itemSeedBirdNest entries.
        if (world.field_73012_v.nextInt(25) == 0) {
            int index = world.field_73012_v.nextInt(ItemLibrary.itemSeedBirdNest.nameStackMap.size());
            list.add(ItemLibrary.itemSeedBirdNest.getItem(index));
        }

        if (world.field_73012_v.nextInt(17) == 0) {
            // One in 17 breaks also drops the fruit seed whose metadata matches these leaves.
            list.add(ItemLibrary.itemFruitSeed.getItem(meta));
        }

        return list;
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return MaterialRegistry.getEntry(EnumMaterial.FRUIT, idNameMap.get(metadata)).getLevel();
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming);
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        String name = idNameMap.get(metadata);
        io.gallemex.RSMC.registry.Material fruit = MaterialRegistry.getEntry(EnumMaterial.FRUIT, name);

        double exp = LevelHelper.getHarvestExp(fruit.getExp());
        // Integer division makes the multiplier step by whole levels of 100: Farming 250 triples
        // the XP.
        int mult = 1 + skill.getEffectiveLevel() / 100;
        return mult * exp;
    }
}
