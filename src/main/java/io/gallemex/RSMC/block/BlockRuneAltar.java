/*
 * Defines the unbreakable rune altar block: a "blank" subtype plus one for each RUNE registry
 * entry, with no skill attached. Altars with nonzero metadata are registered with WorldDataManager
 * when placed and removed from it when broken or destroyed by a player, so its records follow the
 * placed altars.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockRuneAltar extends BlockAutoInject { 

	public IIcon[] icons; 

    public BlockRuneAltar() {
    	super(Material.field_151576_e, ItemBlockAltar.class, "blockRuneAltar");
        // Every subtype gets -1 hardness, and setBlockUnbreakable below covers the block itself as
        // well.
        this.addBlock("blank", -1F);
        for (io.gallemex.RSMC.registry.Material entry : MaterialRegistry.getEntries(EnumMaterial.RUNE)) {
        	this.addBlock(entry.getName(), -1F);
        }
        
        this.func_149722_s();
        this.func_149752_b(10000F);
        this.func_149672_a(Block.field_149769_e);
        this.func_149647_a(CreativeTab.tabMagic);
    }

	@Override
	public int getRequiredLevel(int metadata, Skill skill) {
		return 0;
	}
	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta) {
		return null;
	}
	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill) {
		return 0;
	}
    
    @Override
    public ItemStack getBlock(String blockName) {
    	blockName = blockName.toLowerCase();
    	ItemStack ret = this.nameStackMap.get(blockName);
    	if (ret == null) return null;
    	return ret.func_77946_l();
    }
    
    @Override
    public void func_149651_a(IIconRegister register) {
    	this.icons = new IIcon[this.nameStackMap.size()];
    	for (int i = 0; i < this.icons.length; i++) {
    		this.icons[i] = register.func_94245_a("rsmc:altar_" + this.idNameMap.get(i));
    	}
    }
    
    @Override
    public IIcon func_149691_a(int side, int meta) {
    	// Only the top face (side 1) shows the subtype's icon; every other face uses the icon at
    	// index 0.
    	return (side != 1) ? this.icons[0] : this.icons[meta];
    }
    
    @Override
	public void func_149726_b(World world, int x, int y, int z) {
    	int meta = world.func_72805_g(x, y, z);
		// Meta 0 is never tracked, and the same check guards each add and remove call so the
		// records stay matched.
		if (meta > 0) {
			WorldDataManager.setData(x, y, z, this, meta);
		}
	}
    
    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldID, int oldMeta) {
    	if (oldMeta > 0) {
    		WorldDataManager.removeData( x, y, z, oldID, oldMeta);
    	}
    }
    
    @Override
	public void func_149664_b(World world, int x, int y, int z, int meta) {
		if (meta > 0) {
			WorldDataManager.removeData(x, y, z, this, meta);
		}
	}
	
}
