/*
 * Armor item that registers itself under the given name and can carry named subtypes told apart by
 * damage value, the same way ItemBase does. addItem gives each new name the next damage number and
 * records it in two maps kept in step. getItem looks a subtype up by name or damage and hands out
 * copies. Descriptions and weights go to ItemDataRegistry. The material name it reports is the
 * armor material's enum name, not the subtype name.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.registry.ItemDataRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class ItemArmorBase extends ItemArmor implements MaterializedItem
{
	/**
	 * Unordered maps, but getSubItems walks ids 0 to n-1, so listing order still follows the
	 * damage values.
	 */
	public HashMap<String, ItemStack> nameStackMap = new HashMap<String, ItemStack>();
	public HashMap<Integer, String>   idNameMap    = new HashMap<Integer, String>();
	
	public ItemArmorBase(String name, ItemArmor.ArmorMaterial material, int renderIndex, int armorType)
	{
		super(material, renderIndex, armorType);
		GameRegistry.registerItem(this, name);
		func_77655_b(name);
		// The texture name is the registry name with the "rsmc:" prefix.
		this.func_111206_d("rsmc:" + name);
	}
	
	public ItemArmorBase(String name, CreativeTabs tab, ItemArmor.ArmorMaterial material, int renderIndex, int armorType)
	{
		this(name, material, renderIndex, armorType);	
		this.func_77637_a(tab);
	}
	
    public ItemStack getItem(String name)
	{
		// Without subtypes the name is ignored and a plain stack is built. With subtypes, an
		// unknown name gives null.
		ItemStack stack = func_77614_k() ? nameStackMap.get(name) : new ItemStack(this);
		// A copy, so callers that change its size or NBT leave the stored template untouched.
		return stack == null ? null : stack.func_77946_l(); // Return a copy
	}
	
	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book)
    {
        return false;
    }
	
    public ItemStack getItem(int dmg)
	{
		// A damage value with no name maps to a null name, which gives a null stack when subtypes
		// are on.
		return this.getItem(idNameMap.get(dmg));
	}
	
    public ItemStack getItem(String name, int amt)
    {
        ItemStack stack = getItem(name);
        if (stack == null) return null;
        stack.field_77994_a = amt;
        return stack;
    }
    
	public void addItem(String name)
	{
		// Subtypes switch on only when the second name arrives, so an item with one entry stays
		// plain. The first add gets id 0 and the second gets id 1.
		if(nameStackMap.size() == 1)
    	{
    		this.func_77627_a(true);
    	}
		// Each id is the current map size, so names must be unique to keep ids contiguous.
		int id = nameStackMap.size();
    	ItemStack stack = new ItemStack(this, 1, id);

		nameStackMap.put(name, stack);
    	idNameMap   .put(id,   name );
	}
	
	public void addItem(String name, String ... desc)
	{
		this.addItem(name);
		
		// Info is registered against a copy of the stored template.
		ItemDataRegistry.registerItemInfo(this.getItem(name), desc);
	}
	
	public void addItem(String name, double weight, String ... desc)
	{
		this.addItem(name, desc);
		
		ItemDataRegistry.registerItemWeight(this.getItem(name), weight);
	}
	
	public List<ItemStack> getSubItems() // Used for creative tab listing and providing a list of items for recipe manager
	{
		List<ItemStack> ret = new ArrayList<ItemStack>();
		
		if(func_77614_k()) // Uses metadata
		{
			for(int i=0; i<idNameMap.size(); ++i)
			{
				ret.add(nameStackMap.get(idNameMap.get(i)));
			}
		}
		else
		{
			ret.add(new ItemStack(this));
		}
		return ret;
	}
	
    @Override
	public void func_150895_a(Item item, CreativeTabs tab, List list) // getSubItems
	{
		list.addAll(this.getSubItems());
	}

    @Override
	public String func_77667_c(ItemStack stack) // getUnlocalisedName
	{
		if(func_77614_k()) // Uses metadata
		{
			// For example, damage 1 named "chain" yields the base name followed by ".chain".
			return super.func_77667_c(stack) + "." + idNameMap.get(stack.func_77960_j());
		}
		else
		{
			return super.func_77667_c(stack);
		}
	}
	
    @Override
    public String getItemMaterialName(ItemStack stack)
    {
    	// Achievement keys such as those built in SlotSmithing get this enum constant name.
    	ArmorMaterial material = func_82812_d();
    	if(material != null)
    	{
    		return material.name();
    	}
    	return null;
    }
}
