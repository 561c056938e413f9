/*
 * Hooks Forge events to show item values in tooltips and to replace mob drops with the mod's drop
 * tables. When drop tables are on, a non-player death clears its drops and adds a primary drop, a
 * bonus drop on about one death in four, and every always-drop from DropManager. Each dropped
 * stack then runs through the drop-modifier scripts of the GuffCore master manager. processDrop is
 * shared by the three drop kinds and turns one weighted entry into item entities, unless a script
 * for that item intercepts it.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.drops.DropManager;
import com.teltavel.guffcore.drops.WeightedRandomDrop;
import com.teltavel.guffcore.scripting.LivingWrapper;
import com.teltavel.guffcore.scripts.GuffCoreMasterManager;
import com.teltavel.guffcore.scripts.ScriptDropModifier;
import com.teltavel.guffcore.scripts.ScriptManagerDropModifier;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.NumberUtils;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/**
 * GuffCoreEventContainer
 * an event container where we put all GuffCoreAPI events 
 *
 */
public class GuffCoreEventContainer 
{
	/**
	 * The US locale groups thousands with commas, so a value of 12345 shows as 12,345 on every
	 * client.
	 */
	public static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
	
	@SideOnly(Side.CLIENT)
	@SubscribeEvent
    public void toolTip(ItemTooltipEvent e) 
	{
		ItemStack stack = e.itemStack;
		if (stack != null)
		{
	        if (stack.func_77948_v())
	        {
	            NBTTagList enchantments = stack.func_77986_q();
	            for (int i = 0; i < enchantments.func_74745_c(); i++) 
	            {
	                NBTTagCompound enchNBT = enchantments.func_150305_b(i);
	                Enchantment enc = Enchantment.field_77331_b[enchNBT.func_74762_e("id")];
	                if (enc != null)
	                {
	                    int level = enchNBT.func_74762_e("lvl");
	                    // Enchantments above level 10 have their line rebuilt: the standard line
	                    // for that level is removed, and the translated name with a Roman numeral
	                    // from NumberUtils is appended at the end of the tooltip.
	                    if (level > 10)
	                    {
	                    	String name = enc.func_77316_c(level);
	                    	e.toolTip.remove(name);
	                    	String s = StatCollector.func_74838_a(enc.func_77320_a()) + " " +  NumberUtils.intToRoman(level);
	                    	e.toolTip.add(s);
	                    }
	                }
	            }
	        }
	        
	        int cv = CVCalculator.getCV(stack);
	        if (cv > 0)
	        {
	        	e.toolTip.add(EnumChatFormatting.GRAY + "Value: " + EnumChatFormatting.GOLD + numberFormat.format(cv));
	        	// For a stack of 3 with a value of 1500, the tooltip shows Value: 1,500 followed
	        	// by x3: 4,500.
	        	if (stack.field_77994_a > 1)
	        	{
	        		e.toolTip.add(EnumChatFormatting.GRAY + "x" + stack.field_77994_a + ": " + EnumChatFormatting.GOLD + numberFormat.format(cv * stack.field_77994_a));
	        	}
	        }
		}        
    }
	
	/**
	 * HIGHEST priority lets this handler clear and refill the drop list before lower-priority
	 * handlers see it.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void entityDropItem(LivingDropsEvent e)
	{
		if(GuffCore.enableDropTables && !(e.entityLiving instanceof EntityPlayer))
		{
			e.drops.clear();
			LivingWrapper wrapper = new LivingWrapper(e.entityLiving);		
			
			doPrimaryDrop(wrapper, e.drops);
			
			// nextDouble returns a value in [0, 1), so the bonus drop is tried on about one death
			// in four.
			if(DropManager.getInstance().dropRandom.nextDouble() < 0.25)
			{
				doBonusDrop(wrapper, e.drops);
			}
			doAlwaysDrop(wrapper, e.drops);
	    	
	    	ScriptManagerDropModifier manager = GuffCoreMasterManager.instance.managerDropModifier;
	    	// Every entry is rewritten, including items added by intercepting scripts, so modifier
	    	// scripts see all drops of the death.
	    	for(EntityItem entity : e.drops)
	    	{
	    		ItemStack stack = entity.func_92059_d();
	    		stack = getModifiedStack(stack, wrapper);
	    		entity.func_92058_a(stack);
	    	}
		}
	}
	
	public static boolean doPrimaryDrop(LivingWrapper wrapper, List<EntityItem> drops)
	{
		int entityId = EntityList.func_75619_a(wrapper.theEntity);
		WeightedRandomDrop drop = DropManager.getInstance().getPrimaryDrop(entityId);
		return drop != null ? processDrop(wrapper, drops, drop) : false;
	}
	
	public static boolean doBonusDrop(LivingWrapper wrapper, List<EntityItem> drops)
	{
		int entityId = EntityList.func_75619_a(wrapper.theEntity);
		WeightedRandomDrop drop = DropManager.getInstance().getBonusDrop(entityId);
		return drop != null ? processDrop(wrapper, drops, drop) : false;
	}
	
	public static boolean doAlwaysDrop(LivingWrapper wrapper, List<EntityItem> drops)
	{
		int entityId = EntityList.func_75619_a(wrapper.theEntity);
		boolean flag = false;
		// flag ends up as the result of the last non-null drop processed, or false when the entity
		// has no always-drops.
		for(WeightedRandomDrop drop: DropManager.getInstance().getAlwaysDrops(entityId))
		{
			if(drop != null)
			{
				flag = processDrop(wrapper, drops, drop);
			}
		}
		return flag;
	}
	
	public static boolean processDrop(LivingWrapper wrapper, List<EntityItem> drops, WeightedRandomDrop drop)
	{
		ScriptManagerDropModifier manager = GuffCoreMasterManager.instance.managerDropModifier;
		if(drop != null && drop.theObject.drop != null)
		{
			ItemStack dropStack = drop.theObject.drop;
			if(dropStack != null && dropStack.func_77973_b() != null)
			{
				// The table's stack is copied, so setting the stack size below never changes the
				// stored drop entry.
				ItemStack stack = dropStack.func_77946_l();
				List<ScriptDropModifier> scripts = manager.specificModifiers.get(stack.func_77973_b());
				boolean intercepted = false;
				// Every script keyed on this item runs. Any script that returns a non-empty list
				// adds its items, and a single such result skips the normal amount roll.
				if(scripts != null && !scripts.isEmpty())
				{
					for(ScriptDropModifier s: scripts)
					{
						List<EntityItem> items = s.interceptDrop(drop.theObject, wrapper);
						if(items != null && !items.isEmpty())
						{
							drops.addAll(items);
							intercepted = true;
						}
					}
				}
				if(!intercepted)
				{
					// The amount is uniform from minChance to maxChance inclusive. With 2 and 100
					// the bound is 99, giving 2 to 100. A roll of 100 with a maximum stack size of
					// 64 yields one entity of 64 and one of 36.
					int amt = DropManager.getInstance().dropRandom.nextInt(drop.theObject.maxChance-drop.theObject.minChance+1)+drop.theObject.minChance;
					while(amt > stack.func_77976_d())
					{
						ItemStack copy = stack.func_77946_l();
						copy.field_77994_a = stack.func_77976_d();
						drops.add(new EntityItem(wrapper.theEntity.field_70170_p, wrapper.getX(), wrapper.getY(), wrapper.getZ(), copy));
						amt -= stack.func_77976_d();
					}
					if(amt > 0)
					{
						stack.field_77994_a = amt;
						drops.add(new EntityItem(wrapper.theEntity.field_70170_p, wrapper.getX(), wrapper.getY(), wrapper.getZ(), stack));
					}
				}
				// True is returned for any drop that has an item, whether it was intercepted or
				// rolled.
				return true;
			}
		}
		return false;
	}
	
	public static ItemStack getModifiedStack(ItemStack stack, LivingWrapper wrapper)
	{
		if(stack != null)
		{
			ScriptManagerDropModifier manager = GuffCoreMasterManager.instance.managerDropModifier;
			    	
	    	// Item-specific modifiers run first and global ones after, each receiving the stack
	    	// the previous script returned. A null input stack is returned as is.
	    	if(manager.specificModifiers.get(stack.func_77973_b()) != null)
    		{
    			for(ScriptDropModifier script : manager.specificModifiers.get(stack.func_77973_b()))
    			{
	    			stack = script.modifyDrop(stack, wrapper);
    			}
    		}
	    	for(ScriptDropModifier global : manager.globalModifiers)
    		{
    			stack = global.modifyDrop(stack, wrapper);
    		}
		}
		return stack;
	}
}
