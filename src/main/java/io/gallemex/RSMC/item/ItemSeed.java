/*
 * Seed item covering every material of one EnumMaterial type, each variant tied to a farming block
 * and given a farming level requirement equal to its material's level. Icons are named "rsmc:<item
 * name>.<variant>" and tinted with the material color found by variant name.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemSeed extends ItemBase implements ILeveledItem
{
    private EnumMaterial material;
    private String iconName;
    private IIcon[] icons;
    private BlockFarming blockType;
    /**
     * Filled in the same order as the variants in the constructor, so getLevelReqs can index it by
     * damage value.
     */
    private List<SkillLevelReqs> mSkillLevelReqsList = new ArrayList<SkillLevelReqs>();
    
    public BlockFarming getBlockType() {
    	return blockType;
    }

    public ItemSeed(String name, EnumMaterial material, BlockFarming blockType)
    {
        super(name, CreativeTab.tabFarming);
        this.material = material;
        this.iconName = name;
        this.blockType = blockType;
        // The icon array is sized from the registry here, and func_94581_a fills exactly that many
        // slots.
        icons = new IIcon[MaterialRegistry.getEntries(this.material).size()];
        for (Material entry : MaterialRegistry.getEntries(material))
        {
            addSeed(entry);
            mSkillLevelReqsList.add(new SkillLevelReqs(SkillBase.farming, entry.getLevel()));
        }
    }

    private ItemStack addSeed(Material material)
    {
        return addItem(material.getName(), "A seed used", "to Farm plants");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister iconRegister)
    {
        for (int x = 0; x < icons.length; x++)
        {
            icons[x] = iconRegister.func_94245_a("rsmc:" + iconName + "." + idNameMap.get(x));

        }
    }

    @Override
    public IIcon func_77617_a(int meta)
    {
        return icons[meta];
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        String name = idNameMap.get(stack.func_77960_j());
        // The color comes from the registry entry whose name matches the variant for this damage
        // value.
        return MaterialRegistry.getEntry(material, name).getMaterialColor();
    }


    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack) {
        // The damage value is used directly as the list index, so a value outside the registered
        // range throws.
        return mSkillLevelReqsList.get(itemStack.func_77960_j());
    }

    @Override
    public int getStatBonus(SkillBase skillBase, ItemStack item) {
        return 0;
    }

    @Override
    public double getExperienceBonus(SkillBase skillBase, ItemStack item) {
        return 0.0;
    }

    @Override
    public EnumItemType getItemType(ItemStack item) {
        return null;
    }
}
