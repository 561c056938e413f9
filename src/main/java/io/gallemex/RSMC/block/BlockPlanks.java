/*
 * Defines the plank block, with one subtype for each LUMBER registry entry, each harvested with an
 * axe at that entry's harvest level. Icons sit in an array indexed by metadata, drops keep the
 * subtype, and the "magic" subtype gives off light.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockPlanks extends BlockConstruction {
	
	private IIcon[] plankIcons;
	
    public BlockPlanks() {
        super(Material.field_151575_d,ItemBlockPlanks.class,"blockPlanks");
        List<io.gallemex.RSMC.registry.Material> entries = MaterialRegistry.getEntries(EnumMaterial.LUMBER);
        // The list index is passed as the metadata for setHarvestLevel, so it must match the id
        // that addBlock assigns to the same entry.
        for (int x = 0; x < entries.size(); x++) {
        	addPlanks(entries.get(x), x);
        }
        this.func_149672_a(Block.field_149766_f);
        this.func_149647_a(CreativeTab.tabLumber);
    }
    
    private void addPlanks(io.gallemex.RSMC.registry.Material entry, int meta) {
        addBlock(entry.getName(), entry.getHardness(), 0.3, new String[] {"Some planks for", "Construction"});
        setHarvestLevel("axe", entry.getHarvestLevel(), meta);
        
    }
    
	@Override
    public void func_149651_a(IIconRegister register) {
		// One icon for each registered name, loaded from "rsmc:planks_<name>" for ids 0 through
		// size-1.
		plankIcons = new IIcon[nameStackMap.size()];
		for (int i = 0; i < plankIcons.length; i++) {
			plankIcons[i] = register.func_94245_a("rsmc:planks_" + idNameMap.get(i));
		}
    }
    
    @Override
    public float func_149712_f(World world, int x, int y, int z) {
    	// Every subtype has a fixed hardness of 4, whatever entry hardness was given to addBlock.
    	return 4;
    }
	
    @Override
    public IIcon func_149691_a(int side, int meta) {
    	// Metadata past the last registered subtype has no icon, so null is returned instead of
    	// indexing outside the array.
    	if (meta >= nameStackMap.size()) return null;
    	return plankIcons[meta];
    }
	
    @Override
    public void func_149734_b(World world, int x, int y, int z, Random random) {
        int meta = world.func_72805_g(x, y, z);
        String name = idNameMap.get(meta);
        io.gallemex.RSMC.registry.Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, name);
        
        material.randomDisplayTick(world, x, y, z, random);
    }
	
	@Override
	public int func_149692_a(int meta) {
		return meta;
	}
	
	@Override
	public boolean isWood(IBlockAccess world, int x, int y, int z) {
		return true;
	}
	
    @Override
    public int getLightValue(IBlockAccess world, int x, int y, int z){
    	int meta = world.func_72805_g(x, y, z);
    	// Light level 13 only for the meta that matches the "magic" stack's damage; every other
    	// subtype gives 0.
    	return (meta == getBlock("magic").func_77960_j()) ? 13 : 0;
    }

}
