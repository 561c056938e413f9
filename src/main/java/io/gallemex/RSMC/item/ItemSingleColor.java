/*
 * Base for items whose variants are tinted by material: each stack's color is the registry color
 * of the material named by its variant for the stack's damage value.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class ItemSingleColor extends ItemBase
{
    private EnumMaterial material;

    public ItemSingleColor(String name, EnumMaterial type)
    {
        // Without a tab argument the item gets a null tab.
        this(name, type, null);
    }

    public ItemSingleColor(String name, EnumMaterial type, CreativeTabs tab)
    {
        super(name, tab);
        material = type;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        return MaterialRegistry.getEntry(material, idNameMap.get(stack.func_77960_j())).getMaterialColor();
    }
}
