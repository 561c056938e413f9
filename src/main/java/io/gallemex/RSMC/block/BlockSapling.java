/*
 * Defines a sapling block, with one subtype for each LUMBER entry, that grows into that lumber's
 * tree. On the server, random ticks roll a growth chance based on the lumber level. On success,
 * growTree runs the tree generator that MaterialLibrary returns for the subtype. Collision, render
 * type and opacity are delegated to the vanilla sapling, and Config.saplingReplantMode 2 makes
 * every sapling unbreakable.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockSapling extends BlockAutoInject {

	private IIcon[] icons;
	
	public BlockSapling() {
		super(Material.field_151585_k, ItemBlockSapling.class, "blockSapling");
		// The bounds span 0.1 to 0.9 on x and z and 0 to 0.8 in height.
		float inset = 0.4F;
		this.func_149676_a(0.5F-inset, 0.0F, 0.5F-inset, 0.5F+inset, inset*2, 0.5F+inset);
		for (io.gallemex.RSMC.registry.Material entry : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
			// Per-subtype hardness wins over the block's, so mode 2's unbreakability is set here too.
			this.addBlock(entry.getName(), Config.saplingReplantMode == 2 ? -1.0F : 0.0F);
		}
		// Random ticks must be enabled for func_149674_a to drive growth.
		this.func_149675_a(true);
		if(Config.saplingReplantMode == 2)
			this.func_149722_s();
		else
			this.func_149711_c(0.0F);
        this.func_149672_a(Block.field_149779_h);
        this.func_149647_a(CreativeTab.tabLumber);
	}
	
	public ItemStack getSapling(String treeName) {
		// Names are matched in lower case. A copy is returned so callers can change the stack
		// without altering the stored one, and null means no such tree.
		treeName = treeName.toLowerCase();
		ItemStack ret = this.nameStackMap.get(treeName);
		if (ret == null) {
			return null;
		} else {
			return ret.func_77946_l();
		}
	}

	@Override
	public boolean func_149742_c(World world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y - 1, z);
		// Placement is allowed only on dirt, grass or compost.
		return block == Blocks.field_150346_d || block == Blocks.field_150349_c || block == BlockLibrary.blockCompost;
	}
	
	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z){
    	// Light level 8 for the "magic" subtype and 0 for all others.
    	if (this.idNameMap.get(world.func_72805_g(x, y, z)).equals("magic")) {
    		return 8;
    	} else {
    		return 0;
    	}
    }

	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		// Growth runs only on the server. It needs a light level of at least 9 above the sapling
		// and a 1 in (lumber id × 5) roll, truncated to int, so a lumber id of 2 gives 1 in 10 per
		// random tick.
		if(!world.field_72995_K) {
			int level = MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(world.func_72805_g(x, y, z))).getLevel();
			if (world.func_72957_l(x, y + 1, z) >= 9 && (random.nextInt((int) (LevelHelper.getLumberId(level) * 5D)) == 0)) {
				growTree(world, x, y, z, random);
			}
		}
	}

	@Override
    public void func_149734_b(World world, int x, int y, int z, Random random) {
		int meta = world.func_72805_g(x, y, z);
        String name = idNameMap.get(meta);
        io.gallemex.RSMC.registry.Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, name);
        
        material.randomDisplayTick(world, x, y, z, random);
    }
	
	@Override
    public IIcon func_149691_a(int side, int meta) {
        // Icons are indexed directly by metadata and filled by func_149651_a from
        // "rsmc:sapling_<name>".
        return this.icons[meta];
    }
	
	@Override
	public void func_149651_a(IIconRegister register) {
		this.icons = new IIcon[this.nameStackMap.size()];
		for (int i = 0; i < this.icons.length; i++) {
			this.icons[i] = register.func_94245_a("rsmc:sapling_" + this.idNameMap.get(i));
		}
	}
	
	public void growTree(World world, int x, int y, int z, Random random)
    {
        int meta = world.func_72805_g(x, y, z);
        
        // The generator is looked up by the sapling's subtype name.
        WorldGenTreeBase generator = MaterialLibrary.getTreeGenerator(idNameMap.get(meta));
        
        int dx = 0;
        int dz = 0;
        // Clears the saplings of this kind in the 2x2 square from x..x+1 and z..z+1 before the
        // generator runs. If generation fails, just those cells get their saplings back.
        boolean[] own = new boolean[4];
        // Index i maps to the cell (x + i%2, z + i/2): 0 is the corner, 1 is +x, 2 is +z and 3 is
        // both. own[i] marks only cells that held this block with the same meta.
        for (int i = 0; i < 4; i++)
            if (own[i] = world.func_147439_a(x + dx + i % 2, y, z + dz + i / 2) == this && world.func_72805_g(x + dx + i % 2, y, z + dz + i / 2) == meta)
                world.func_147468_f(x + dx + i % 2, y, z + dz + i / 2);
        if (!generator.generateTree(world, random, x + dx, y, z + dz)) {
            for (int i = 0; i < 4; i++)
                if (own[i])
                    world.func_147465_d(x + dx + i % 2, y, z + dz + i / 2, this, meta, 2);
        }
    }
    
    /* Same as vanilla sapling */
    @Override 
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
    	return Blocks.field_150345_g.func_149668_a(world, x, y, z);
    }
    
    @Override
    public int func_149645_b() {
    	return Blocks.field_150345_g.func_149645_b();
    }
    
    @Override
    public boolean func_149662_c() {
    	return Blocks.field_150345_g.func_149662_c();
    }
    
    @Override
    public boolean func_149686_d() {
    	return Blocks.field_150345_g.func_149686_d();
    }
    
    @Override
	public int func_149692_a(int meta) {
		// Returning the meta makes the drop keep its subtype.
		return meta;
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
		return 0D;
	}
    
}
