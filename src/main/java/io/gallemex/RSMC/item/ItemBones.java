/*
 * Defines six bone sub-items, each with a mass and a two-line burial description. Each bone also
 * records an experience value and a weight in public maps keyed by its name. Icons are registered
 * per sub-item index, and both icon getters index that array directly.
 */
package io.gallemex.RSMC.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;

import java.util.HashMap;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;

public class ItemBones extends ItemBase {

	
	/**
	 * Both maps are filled only by addBones and share the sub-item names as keys.
	 */
	public HashMap<String, Double> nameExpMap = new HashMap<String, Double>();
	public HashMap<String, Float> nameWeightMap = new HashMap<String, Float>();
	
	public ItemBones() {
		super("itemBones", CreativeTab.tabMagic);
		addBones("bones", 4.5, .5, 10F);
		addBones("burnt_bones", 4.5, .2, 5F);
		addBones("wolf_bones", 4.5, .5, 5F);
		addBones("bat_bones", 5.3, .3, 5F);
		addBones("big_bones", 15, .8, 3F);
		addBones("dragon_bones", 72, 1.5, 1F);
	}
	
	/**
	 * Arguments are taken in the order exp, mass, weight, so "big_bones" gets 15 experience, 0.8
	 * mass and weight 3. Repeating a name overwrites its map entries.
	 */
	private void addBones(String name, double exp, double mass, float weight) {
		addItem(name, mass, "Bury these under", "the ground for Prayer");
		nameExpMap.put(name, exp);
		nameWeightMap.put(name, weight);
	}

	private static final ChatComponentText CANT_BURY = new ChatComponentText("You can't bury that here!");
	private static final ChatComponentText IMPROPER_TECHNIQUE = new ChatComponentText("You can't bury bones like that!");
	
	@Override
    public IIcon getIcon(ItemStack stack, int pass) {
        // icons stays null until func_94581_a has run, and the stack's value must be below the
        // number of bones added.
        return icons[stack.func_77960_j()];
    }
	
	@Override
	public IIcon func_77617_a(int index) {
		return icons[index];
	}
	
	private IIcon[] icons;
	
	@Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
		// Sized from nameStackMap rather than a fixed count, so the array follows however many
		// addBones calls the constructor makes.
		icons = new IIcon[nameStackMap.size()];
		for(int x = 0; x < nameStackMap.size(); x++) {
			icons[x] = register.func_94245_a("rsmc:itemBones." + idNameMap.get(x));
		}
    }
	
}
