/*
 * Defines vials of liquid for potions: water first, then one variant per fruit material. Each name
 * maps to a tint and an experience value. A parallel list holds Herblore level requirements in the
 * same order, with water's set to 0. Sneak-right-clicking pours a vial out and returns an empty
 * vial; rendering uses two passes, a white outline over a tinted liquid texture.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.Colors;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemLiquid extends ItemBase implements ILeveledItem
{
	private IIcon outline;
	private IIcon liquidTexture;
	/**
	 * Both maps are keyed by variant name and filled by addLiquid. getLiquidColor and func_82790_a
	 * read colours from here; getExp reads expMap.
	 */
	private final HashMap<String, Integer> colorMap = new HashMap<String, Integer>();
	private final HashMap<String, Double> expMap = new HashMap<String, Double>();
    /**
     * Index i belongs to the i-th liquid added, since each addLiquid call is followed by one add
     * here. getLevelReqs indexes it with func_77960_j.
     */
    private List<SkillLevelReqs> mSkillLevelReqsList = new ArrayList<SkillLevelReqs>();

	public ItemLiquid()
	{
		super("itemLiquid", CreativeTab.tabHerblore);

        // Water is added first with a fixed colour and 6.0 experience, and its requirement entry
        // sits at index 0. java.awt.Color.getRGB packs alpha 255 into the high byte of the colour.
        addLiquid("water", new Color(122, 130, 183).getRGB(), 6.0);
        mSkillLevelReqsList.add(new SkillLevelReqs(SkillBase.herblore, 0));
		for (Material fruit : MaterialRegistry.getEntries(EnumMaterial.FRUIT))
        {
			addLiquid(fruit);
            mSkillLevelReqsList.add(new SkillLevelReqs(SkillBase.herblore, fruit.getLevel()));
        }
	}
	
	public double getExp(ItemStack stack)
	{
		return expMap.get(idNameMap.get(stack.func_77960_j()));
	}
	
	public int getLiquidColor(ItemStack stack)
	{
		return colorMap.get(idNameMap.get(stack.func_77960_j()));
	}
	
	private void addLiquid(Material material)
	{
		addLiquid(material.getName(), material.getMaterialColor(), material.getExp());
	}
	
	private void addLiquid(String name, int color, double exp)
	{
		// Every liquid weighs 0.4 whatever the fruit. Colour and exp are stored under the same
		// name used for the item.
		addItem(name, 0.4, "A vial of liquid", "for making potions");
		colorMap.put(name, color);
		expMap.put(name, exp);
	}
	
	
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		// This runs only while sneaking: one empty vial is given and the held stack shrinks by
		// one. Otherwise right-click leaves the stack unchanged.
		if (player.func_70093_af())
		{
			ItemStack emptyVial = new ItemStack(ItemLibrary.itemVial);
			
			InventoryUtils.addPlayerItem(player, emptyVial, true);
			stack.field_77994_a--;
		}
		
		return stack;
	}
	
	@Override
	public void func_94581_a(IIconRegister register)
	{
		outline = register.func_94245_a("rsmc:itemPotion.outline.3");
		liquidTexture = register.func_94245_a("rsmc:itemPotion.liquid.3");
	}
	
	public boolean func_77623_v()
	{
		return true;
	}
	
	@Override
	public IIcon func_77618_c(int meta, int pass)
	{
		// The icon depends only on pass: 1 is the outline and anything else is the liquid texture,
		// shared by all variants.
		return pass == 1 ? outline : liquidTexture;
	}
	
	@Override
	public int func_82790_a(ItemStack stack, int pass)
	{
		// The pass 1 outline stays white. Other passes take the variant's colour from colorMap,
		// for example water's 122,130,183.
		return pass == 1 ? Colors.COLOR_WHITE : colorMap.get(idNameMap.get(Integer.valueOf(stack.func_77960_j())));
	}

    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack)
    {
        // Water maps to Herblore 0 and each fruit to its own level.
        return mSkillLevelReqsList.get(itemStack.func_77960_j());
    }

    @Override
    public int getStatBonus(SkillBase skillBase, ItemStack item)
    {
        return 0;
    }

    @Override
    public double getExperienceBonus(SkillBase skillBase, ItemStack item)
    {
        return 0;
    }

    @Override
    public EnumItemType getItemType(ItemStack item)
    {
        return null;
    }
}
