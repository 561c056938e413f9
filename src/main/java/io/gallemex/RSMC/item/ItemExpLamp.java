/*
 * Experience lamp that grants XP to the skill named in its skillData tag when right-clicked, using
 * up one lamp. The amount comes from getExp, which the tooltip also shows. The creative tab lists
 * one lamp per skill, each with a multiplier of 10 and that skill's colors. Rendering uses three
 * icon passes tinted from the same tag.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemExpLamp extends ItemBase {
	
	/**
	 * Icons for render passes 0, 1 and 2, in that order.
	 */
	private IIcon base;
	private IIcon trim;
	private IIcon accent;
	
	public ItemExpLamp() {
		super("itemExpLamp", CreativeTab.tabMagic);
		this.func_111206_d("rsmc:itemExpLamp");
	}
	
	@Override
    public void func_94581_a(IIconRegister register) {
        this.base = register.func_94245_a("rsmc:itemExpLamp");
        this.trim = register.func_94245_a("rsmc:itemExpLampTrim");
        this.accent = register.func_94245_a("rsmc:itemExpLampTrim2");
    }

	@Override
    public int func_82790_a(ItemStack stack, int pass){
		// Pass 0 is tinted with the skill's primary color and pass 2 with its secondary color;
		// pass 1 gets 0.
		if(pass == 0){
	        return TaggingUtility.getInt(stack, "skillData", "skillColor");
		}
		else if(pass == 2){
			return TaggingUtility.getInt(stack, "skillData", "skillSecondary");
		}
        return 0;
    }
	
	@Override
    public int getRenderPasses(int metadata){
        return 3;
    }
	
	@Override
    public IIcon func_77618_c(int meta, int pass){
        return pass == 0 ? base : (pass == 1 ? trim : accent);
    }
	
	/**
     * True if this Item has multiple render passes
     */
    public boolean func_77623_v(){
        return true;
    }
    
    
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced){
    	// Lamps without a skill name show no tooltip lines.
    	if(TaggingUtility.hasTag(stack, "skillData", "skillName")){
    		SkillBase skillBase = SkillBase.getSkillByName(TaggingUtility.getString(stack, "skillData", "skillName"));
    		Skill skill = PlayerTracker.getPlayer(player).getSkillList().getSkill(skillBase);
    		list.add("Skill: " + skillBase.getDisplayName());
    		list.add("Exp: " + getExp(stack, skill));
    	}
    }
	
    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
    	for(SkillBase skill : SkillBase.getSkills()){
    		ItemStack stack = new ItemStack(this);
    		TaggingUtility.setDouble(stack, "skillData", "multiplier", 10);
    		TaggingUtility.setString(stack, "skillData", "skillName", skill.getName());
    		TaggingUtility.setInt(stack, "skillData", "skillColor", skill.getPrimaryColor());
    		TaggingUtility.setInt(stack, "skillData", "skillSecondary", skill.getSecondaryColor());
    		list.add(stack);
    	}
    }

    /**
     * Called whenever this item is equipped and the right mouse button is
     * pressed. Args: itemStack, world, entityPlayer
     */
    @Override
    public ItemStack func_77659_a(ItemStack stack, World world,
    	EntityPlayer player) {
    	if(TaggingUtility.hasTag(stack, "skillData", "skillName")){
    		SkillBase skillBase = SkillBase.getSkillByName(TaggingUtility.getString(stack, "skillData", "skillName"));
    		Skill skill = PlayerTracker.getPlayer(player).getSkillList().getSkill(skillBase);
    		// XP is added only on the server, while the stack is decremented on both sides.
    		if(!world.field_72995_K){
    			skill.addXP(getExp(stack, skill), false);
    		}
    		stack.field_77994_a--;
    	}
    	else{
    		// A lamp lacking a skill name is neither used up nor gives XP.
    		if(!world.field_72995_K) player.func_145747_a(INVALID_LAMP);
    	}
        return stack;
    }
    private static final ChatComponentText INVALID_LAMP = new ChatComponentText("This is not a valid experience lamp!");
    
    /**
     * A fixed exp tag wins over a multiplier, and with neither the lamp gives 10 per current
     * level. A level 30 skill with the creative multiplier of 10 gets 300. The result is rounded
     * to the nearest 0.01.
     */
    private static double getExp(ItemStack stack, Skill skill){
    	double exp = 10.0 * skill.getCurrentLevel();
		if(TaggingUtility.hasTag(stack, "skillData", "exp")){
			exp = TaggingUtility.getDouble(stack, "skillData", "exp");
		}
		else if(TaggingUtility.hasTag(stack, "skillData", "multiplier")){
			exp = skill.getCurrentLevel() * TaggingUtility.getDouble(stack, "skillData", "multiplier");
		}
		return NumberUtils.roundToNearest(exp, .01);
    }
}
