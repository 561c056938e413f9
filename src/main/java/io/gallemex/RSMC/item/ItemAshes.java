/*
 * Ashes item with three subtypes that a player scatters by using it. Prayer XP and a float weight
 * are kept per subtype name in side maps, while mass and description go through ItemBase. Use
 * posts ScatterAshesEvent.Pre, which can cancel, and then Post. It then plays particles and a
 * sound, and on the server adds Post's exp to the prayer skill and consumes one item. Icons are
 * registered per subtype in damage order.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.event.skill.ScatterAshesEvent;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.HashMap;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemAshes extends ItemBase 
{
	/**
	 * Prayer XP granted per scatter, keyed by subtype name.
	 */
	public HashMap<String, Double> nameExpMap    = new HashMap<String, Double>();
	public HashMap<String, Float> nameWeightMap = new HashMap<String, Float>();
	
	public ItemAshes()
	{
		super("itemAshes", CreativeTab.tabMagic);
		
		// The call order fixes damage values 0, 1 and 2, and with them the icon names and particle
		// ids.
		addAshes("impious_ashes" ,  4.0, 0.1,  8.0f);
		addAshes("accursed_ashes", 12.5, 0.1,  4.0f);
		addAshes("infernal_ashes", 62.5, 0.1,  1.0f);
	}
	
	private void addAshes(String name, double exp, double mass, float weight)
	{
		// The mass is passed as the weight argument of ItemBase.addItem; the float weight is kept
		// only in nameWeightMap.
		this.addItem(name, mass, "Scatter these in", "the wind for Prayer");
		
		this.nameExpMap  .put(name, exp);
		this.nameWeightMap.put(name, weight);
	}
	
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		int meta = stack.func_77960_j();
		
		// The damage value must belong to a registered subtype, because the XP lookup below
		// unboxes the map value.
		String name = idNameMap.get(meta);
		
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
		
		double exp  = (this.nameExpMap.get(name)).doubleValue();
		
		ScatterAshesEvent pre = new ScatterAshesEvent.Pre (rsmcPlayer, stack, exp);
		// A cancelled Pre returns the stack unchanged, with no particles, XP or consumption.
		MinecraftForge.EVENT_BUS.post(pre); if(pre.isCanceled()) return stack;
		
		ScatterAshesEvent post = new ScatterAshesEvent.Post(rsmcPlayer, stack, exp);
		MinecraftForge.EVENT_BUS.post(post);
		
		// Spawn some particle effects in front of the player
		
		float angle = player.field_70177_z;
        // Yaw becomes a unit vector pointing ahead of the player; yaw 0 gives x = 0 and z = 1.
        float rad = (float) Math.toRadians(angle); 
        float x = (float) -Math.sin(rad);
        float z = ( float) Math.cos(rad); 
        float offset = 0.5f;
        // Eight item-crack particles are spawned, each jittered by up to 0.5 on every axis around
        // a point one block ahead.
        for(int i=0; i<8; ++i)
        {
	        world.func_72869_a("iconcrack_" + Item.func_150891_b(this) + "_" + meta, player.field_70165_t + x + (world.field_73012_v.nextFloat() * 2F * offset) - offset, player.field_70163_u + (world.field_73012_v.nextFloat() * 2F * offset) - offset, player.field_70161_v + z + (world.field_73012_v.nextFloat() * 2F * offset) - offset, 0, i / 8, 0);
        }
		// The pitch is random between 0.5 and 2.5.
		world.func_72956_a(player, "random.fizz", 1.0F, 0.5F + world.field_73012_v.nextFloat() * 2.0F);
		
		if(!world.field_72995_K) // Server
		{
			// Uses post.exp, so XP changed by listeners is what the player gets.
			rsmcPlayer.getSkillList().getSkill(SkillBase.prayer).addXP(post.exp);
			
			// Remove one item from this particular item stack
			
			InventoryUtils.consumeAmount(player.field_71071_by, stack, 1, true);
		}
		
		// Consumption goes through InventoryUtils on the player inventory; the same stack object
		// is returned.
		return stack;
	}
	
	/**
	 * Indexed by damage value; filled only by the icon registration below.
	 */
	private IIcon[] icons;
	 
	@Override
	public IIcon getIcon(ItemStack stack, int pass)
	{
		return icons[stack.func_77960_j()];
	}
	
	@Override
	public IIcon func_77617_a(int index)
	{
		return icons[index];
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister register)
	{
		// Sized to the subtype count, so damage values 0 to n-1 each get an icon named after their
		// subtype.
		this.icons = new IIcon[nameStackMap.size()];

		for(int x=0; x<nameStackMap.size(); x++)
		{
			icons[x] = register.func_94245_a("rsmc:itemAshes." + idNameMap.get(x));
		}
	}
}
