/*
 * Defines the ore block, with one subtype for each ORE entry in MaterialRegistry, each name given
 * a metadata id by the inherited addBlock. The constructor fills three name-keyed maps (mining
 * level, experience and harvest level), and the skill hooks read them back through idNameMap.
 * Breaking an ore grants a per-ore achievement. harvestFirst may give a sneaking player the whole
 * block, and otherwise it leaves an empty-ore block in place. getDrops scales the ore count by
 * mining skill and the gem rolls by fortune.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

import org.apache.commons.lang3.text.WordUtils;

public class BlockOre extends BlockAutoInject {
	
	/**
	 * Icons keyed by each subtype stack's damage value, filled when icons are registered; a meta
	 * with no entry gives a null icon.
	 */
	public HashMap<Integer, IIcon> icons = new HashMap<Integer, IIcon>();
	private HashMap<String, Double> nameExpMap = new HashMap<String, Double>();
	private HashMap<String, Integer> nameLevelMap = new HashMap<String, Integer>();
	private HashMap<String, Integer> nameHarvestMap = new HashMap<String, Integer>();
	
    public BlockOre() {
        super(Material.field_151576_e,ItemBlockOre.class,"blockOre");
        this.func_149672_a(Block.field_149769_e);
        this.func_149647_a(CreativeTab.tabSmithing);
        for (io.gallemex.RSMC.registry.Material entry : MaterialRegistry.getEntries(EnumMaterial.ORE)) {
        	addOre(entry);
        }
    }
    
    /**
     * Records one registry entry under its name. getRequiredLevel and getXpGainOnHarvest unbox
     * these values, so any meta they receive must map to a name added here.
     */
    private void addOre(io.gallemex.RSMC.registry.Material entry) {
        addBlock(entry.getName(), entry.getHardness());
        
        int miningLevel = entry.getLevel();
        nameLevelMap.put(entry.getName(), miningLevel);
        nameExpMap.put(entry.getName(), entry.getExp());
        
        nameHarvestMap.put(entry.getName(), entry.getHarvestLevel());
    }
    
    @Override
    public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
    	// The achievement key is "mine" plus the capitalized subtype name, so a subtype named
    	// "tin" looks up "mineTin"; an ore with no matching achievement awards nothing.
    	Achievement achievement = Achievements.getAchievement("mine" + WordUtils.capitalize(idNameMap.get(world.func_72805_g(x, y, z))));
    	if (achievement != null) {
    		player.func_71029_a(achievement);
    	}
    	return super.removedByPlayer(world, player, x, y, z, willHarvest);
    }
    
    @Override
    public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
    	float superHardness = super.func_149737_a(player, world, x, y, z);
    	
    	// With breakableOres off, a player who cannot harvest this meta gets -1, which the game
    	// treats as unbreakable for that player; values not above -1 from the superclass pass
    	// through unchanged.
    	if (!Config.breakableOres && superHardness > -1F) {
    		int meta = world.func_72805_g(x, y, z);
        	if (!ForgeHooks.canHarvestBlock(this, player, meta)) {
        		return -1F;
        	}
    	}
    	
    	return superHardness;
    }

    @Override
    public List<ItemStack> harvestFirst(World world, EntityPlayer player, int x, int y, int z, int meta) {
    	// Sneaking with pickupOres on gives a chance to keep the ore block itself. The base chance
    	// is 0.1/(harvestLevel+1), scaled by shiftedPercentage of the player's effective mining
    	// level against the ore level. Harvest level 2 gives 0.1/3, about 0.0333, and a factor of
    	// 0.5 brings that to about 0.0167.
    	if (Config.pickupOres && player.func_70093_af()) {
            String name = idNameMap.get(meta);
            io.gallemex.RSMC.registry.Material material = MaterialRegistry.getEntry(EnumMaterial.ORE, name);
            
            int harvestLevel = material.getHarvestLevel();
        	float percent = (0.1F / (harvestLevel + 1));
    		float shifted = NumberUtils.shiftedPercentage(PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.mining).getEffectiveLevel(), material.getLevel(), SkillBase.MAX_LEVEL);
        	float scaled = percent * shifted;
        	
        	float check = (float) NumberUtils.roundToNearest(world.field_73012_v.nextFloat(), 0.001F);
        	// A success returns the block stack before the empty-ore replacement below runs, so
        	// the block is not swapped on that path.
        	if (check <= scaled) {
        		List<ItemStack> ret = new ArrayList<ItemStack>();
            	ret.add(getBlock(idNameMap.get(meta)));
            	return ret;
        	}
    	}
    	
    	// Otherwise the ore becomes blockEmptyOre with the same meta (flag 2 sends the change to
    	// clients), and null means no special drop list.
    	world.func_147465_d(x, y, z, BlockLibrary.blockEmptyOre, meta, 2);
    	return null;
    }
 
    @Override
    public void func_149651_a(IIconRegister register) {
        for (String name : nameStackMap.keySet()) {
        	ItemStack stack = nameStackMap.get(name);
			int dmg = stack.func_77960_j();
            icons.put(dmg, register.func_94245_a("rsmc:ore_" + name));
        }
    }
    
	@Override
    public boolean hasTileEntity(int metadata){
        return false;
    }
    
    @Override
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int metadata, int fortune) {
    	String name = idNameMap.get(metadata);
    	io.gallemex.RSMC.registry.Material entry = MaterialRegistry.getEntry(EnumMaterial.ORE, name);
    	
    	// A material's own drop list, when non-null, replaces all of the default logic below.
    	ArrayList<ItemStack> ret = entry.getDrops(player, world, x, y, z, metadata, fortune);
    	if (ret != null) return ret;
    
    	// One extra ore for each full 100 effective mining levels: level 99 gives 1 and level 250
    	// gives 3.
    	int mult = 1 + (int) Math.floor(PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.mining).getEffectiveLevel() / 100.0);
    	ret = new ArrayList<ItemStack>();
    	ItemStack theOre = ItemLibrary.itemOre.getItem(name);
    	theOre.field_77994_a = mult;
        ret.add(theOre);
        
        // The gem chance is 1 in 120/(fortune+1), truncated: fortune 0 gives 1 in 120 and fortune
        // 2 gives 1 in 40. A hit adds between 1 and fortune+1 gems.
        int gemChance = (int) (120D / (fortune + 1D));
        if (world.field_73012_v.nextInt(gemChance) == 0) {
        	int rand = world.field_73012_v.nextInt(fortune + 1);
        	int gemNum = rand + 1;
        	for (int i = 0; i < gemNum; i++) {
        		ret.add(getRandomGem(metadata, false));
        	}
        }
        return ret;
    }
    
	@Override
    public IIcon func_149691_a(int side, int meta) {
		return icons.get(meta);
    }

	@SuppressWarnings("unchecked")
	public ItemStack getRandomGem(int meta, boolean allValid) {
		String oreName = idNameMap.get(meta);
		int oreLevel = MaterialRegistry.getEntry(EnumMaterial.ORE, oreName).getLevel();
		
		List<WeightedRandomObject<ItemStack>> gems = new ArrayList<WeightedRandomObject<ItemStack>>();
		for (io.gallemex.RSMC.registry.Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
			int gemLevel = gem.getLevel();
			
			if (!allValid && oreLevel < gemLevel) continue;
			gems.add(new WeightedRandomObject<ItemStack>(gem.getWeight(), ItemLibrary.itemGemUncut.getItem(gem.getName())));
		}
		
		Collections.shuffle(gems);
		WeightedRandomObject<ItemStack> drop = WeightedRandomFloat.getRandomItem(new Random(), gems);
		return drop.theObject;
	}
	
	@Override
	public int getRequiredLevel(int metadata, Skill skill) {
		return nameLevelMap.get(idNameMap.get(metadata));
	}

	@Override
	public Skill getSkillToLevel(EntityPlayer player, int meta) {
		return PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.mining);
	}

	@Override
	public double getXpGainOnHarvest(int metadata, Skill skill) {
		return nameExpMap.get(idNameMap.get(metadata));
	}
    
}
