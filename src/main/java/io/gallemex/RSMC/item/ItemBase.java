/*
 * Base item that registers itself with the game and manages named subtypes keyed by damage value.
 * addItem gives each new name the next damage number, storing the template stack by name and the
 * name by damage in two insertion-ordered maps. The getItem variants look a subtype up by name, by
 * damage, or by name with a count, and return copies. Descriptions and weights go to
 * ItemDataRegistry, and both the unlocalized name and the material name come from the subtype
 * name.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.registry.ItemDataRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemBase extends Item implements MaterializedItem
{
	/**
	 * Public because subclasses such as ItemArrow and ItemAshes read idNameMap directly to turn
	 * damage into a subtype name.
	 */
	public LinkedHashMap<String, ItemStack> nameStackMap = new LinkedHashMap<String, ItemStack>();
	public LinkedHashMap<Integer, String>   idNameMap    = new LinkedHashMap<Integer, String>();
	
	public ItemBase(String name)
	{
		GameRegistry.registerItem(this, name); // register the item
		func_77655_b(name); // setUnlocalisedName 
		this.func_111206_d("rsmc:" + name); // setTextureName
	}
	
	public ItemBase(String name, CreativeTabs tab)
	{
		this(name);	
		this.func_77637_a(tab);
	}
	
    public ItemStack getItem(String name)
	{
		// Without subtypes any name yields a plain stack; with subtypes an unknown name yields
		// null.
		ItemStack stack = func_77614_k() ? nameStackMap.get(name) : new ItemStack(this); // getHasSubtypes
		return stack == null ? null : stack.func_77946_l(); // Return a copy
	}

    public ItemStack getItem(int dmg)
	{
		return getItem(idNameMap.get(dmg));
	}
    
    public ItemStack getItem(String name, int amt)
    {
        ItemStack stack = getItem(name);
        if (stack == null) return null;
        stack.field_77994_a = amt; // stackSize
        return stack;
    }
    
	public ItemStack addItem(String name)
	{
		// Subtypes switch on when the second name is added, so a single-entry item keeps damage 0
		// and its plain name.
		if(nameStackMap.size() == 1)
    	{
    		this.func_77627_a(true); // setHasSubtypes
    	}
		
		// Ids run 0, 1, 2 and so on, which lets getSubItems and subclass icon arrays index
		// directly by damage.
		int id = nameStackMap.size();
    	ItemStack stack = new ItemStack(this, 1, id);
    	
		nameStackMap.put(name, stack);
    	idNameMap   .put(id,   name );
    	
    	// Returns the stored template itself, not a copy, so changing it changes what later
    	// getItem calls copy.
    	return stack;
	}
	
	public ItemStack addItem(String name, String ... desc)
	{
		ItemStack stack = addItem(name);
		
		// Info and weight are registered against a copy, never against the template.
		ItemDataRegistry.registerItemInfo(getItem(name), desc);
		
		return stack;
	}
	
	public ItemStack addItem(String name, double weight, String ... desc)
	{
		ItemStack stack = addItem(name, desc);
		
		ItemDataRegistry.registerItemWeight(getItem(name), weight);
		
		return stack;
	}
	
	public List<ItemStack> getSubItems() // Used for creative tab listing and providing a list of items for recipe manager
	{
		List<ItemStack> ret = new ArrayList<ItemStack>();
		
		if(func_77614_k()) // hasSubTypes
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
	
	
	public void func_150895_a(Item item, CreativeTabs tab, List list)
	{
		list.addAll(this.getSubItems());
	}

	
	@Override
	public String func_77667_c(ItemStack stack) // getUnlocalizedName
	{
		if(func_77614_k()) // getHasSubtypes (IS metadata)
		{
			return super.func_77667_c(stack) + "." + idNameMap.get(stack.func_77960_j()); // Base name, followed by the subtype name from the ID map
		}
		else
		{
			return super.func_77667_c(stack);
		}
	}
	
	/**
	 * No fishing data by default.
	 */
	public EnumFishing getFishing(int dmg) { return null; }
	
	@Override
	public String getItemMaterialName(ItemStack stack)
	{
		// The material name is the subtype name, so ItemBar damage 0 reports the first metal's
		// name. A damage value with no entry gives null, and SlotSmithing then awards nothing.
		if(idNameMap.containsKey(stack.func_77960_j()))
		{
			return idNameMap.get(stack.func_77960_j());
		}
		else
		{
			return null;
		}
	}
}
