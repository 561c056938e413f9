package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Raw fish sub-items, each with the level, XP, method and biomes used to pick a catch.
 */
public class ItemFish extends ItemBase {

	/**
	 * This class is used to represent data about a fish
	 * It used exclusively for fishing
	 */
	public static class FishData {
		/**
		 * Biomes are stored as names and compared with the name passed to getRandomFish.
		 */
		public String[] biomes;
		public EnumFishing method;
		public int level;
		public double experience;
		
		public FishData(int level, double exp, EnumFishing type, String... biomes){
			this.level = level;
			this.experience = exp;
			this.method = type;
			this.biomes = biomes;
		}
	}

	/**
	 * Get the type of fish that should be retrieved based on the inputs
	 * @param thePlayer the player's level decides which fish are available and adds to the weight of each
	 * @param type the fishing method
	 * @param biome the name of the biome
	 * @return An ItemStack of the chosen fish, or null if no fish fits
	 */
        public ItemStack getRandomFish(EntityPlayer thePlayer, EnumFishing type, String biome){
		int level = PlayerTracker.getPlayer(thePlayer).getSkillList().getSkill(SkillBase.fishing).getEffectiveLevel();
		List<WeightedRandomObject<String>> ret = new ArrayList<WeightedRandomObject<String>>();
		// Every key here needs a FishData entry, and addFish always puts both together.
		for(String fishName : nameStackMap.keySet()){
			FishData data = nameDataMap.get(fishName);
			int req = data.level;
			// Fish above the player's effective level are never offered.
			if(level >= req){
				EnumFishing t = data.method;
				String[] biomes = data.biomes;
				for(String b : biomes){
					if(t == type && b.equals(biome)){
						// Weight rises with the player's level and falls with the fish's
						// requirement. For a level 30 player, shrimp (requirement 0) outweighs
						// salmon (requirement 30) by 30. A fish listed twice for the same biome is
						// added twice.
						ret.add(new WeightedRandomObject<String>(SkillBase.MAX_LEVEL - req + 1 + level, fishName));
					}
				}
			}
		}
		if(ret.isEmpty()){ // No fish were valid!
			return null;
		}
		// A new Random is made on every call.
		String id = WeightedRandomFloat.getRandomItem(new Random(), ret).theObject;
		return getItem(id);
	}

	public HashMap<String, FishData> nameDataMap = new HashMap<String, FishData>();
	public HashMap<String, Float> nameWeightMap = new HashMap<String, Float>();
	private IIcon[] icons;

	public ItemFish(){
		super("itemFishRaw", CreativeTab.tabCooking);
		// Level 0
		addFish("shrimp", 0, 10D, .5, 30, EnumFishing.NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("crayfish", 0, 10D, .1, 30, EnumFishing.CAGE, BiomeGenBase.field_76781_i, BiomeGenBase.field_76782_w, BiomeGenBase.field_76772_c);
		
		// Level 5
		addFish("sardine", 5, 20D, .8, 40, EnumFishing.BAIT, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		
		// Level 10
		addFish("herring", 10, 30D, 1, 50, EnumFishing.BAIT, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		
		// Level 15
		addFish("anchovies", 15, 40D, .5, 10, EnumFishing.NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("mackerel", 15, 40D, 1, 60, EnumFishing.BIG_NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		
		// Level 20
		addFish("trout", 20, 50D, 1, 70, EnumFishing.FLY, BiomeGenBase.field_76781_i);
		
		// Level 25
		addFish("cod", 25, 60D, 1, 70, EnumFishing.BIG_NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("pike", 25, 60D, 1, 80, EnumFishing.BAIT, BiomeGenBase.field_76781_i);
		
		// Level 30
		addFish("salmon", 30, 70D, 1, 90, EnumFishing.FLY, BiomeGenBase.field_76781_i);
		
		// Level 35
		addFish("tuna", 35, 80D, 3, 100, EnumFishing.HARPOON, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		
		// Level 40
		addFish("lobster", 40, 90D, 2, 120, EnumFishing.CAGE, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		
		// Level 45
		addFish("bass", 45, 100D, 1, 130, EnumFishing.BIG_NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		// Level 50
		addFish("swordfish", 50, 110D, 5, 140, EnumFishing.HARPOON, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		
		// Level 60
		addFish("monkfish", 60, 130D, .8, 160, EnumFishing.NET, BiomeGenBase.field_76781_i);
		
		// Level 80
		addFish("shark", 80, 170D, 8, 2000, EnumFishing.HARPOON, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
	}
	
	/**
	 * Easier way to add all the data needed for Fishing
	 * @param name the name of the fish
	 * @param level the level required to fish it
	 * @param exp the experience gained when fishing up the fish
	 * @param mass the mass of the uncooked fish
	 * @param weight the relative weight of the fish compared to other fish, not a real value in Minecraft
	 * @param type the type of fish. Each type corresponds to a different combination of fishing tool and target
	 * @param biomes The biomes as arguments that the fish is found in
	 */
	private void addFish(String name, int level, double exp, double mass, float weight, EnumFishing type, BiomeGenBase... biomes){
		// Every fish shares the same cooking tooltip.
		this.addItem(name, mass, new String[]{"Use this on a", "fire to cook it"});
		nameWeightMap.put(name, weight);
		String[] biomeNames = new String[biomes.length];
		for(int i = 0; i < biomes.length; i++){
			biomeNames[i] = biomes[i].field_76791_y;
		}
		// Each fish needs a FishData entry, because getRandomFish reads one for every registered
		// name.
		FishData data = new FishData(level, exp, type, biomeNames);
		this.nameDataMap.put(name, data);
	}
	
	/**
	 * Fish textures are drawn untinted
	 */
    @Override
    public int func_82790_a(ItemStack stack, int pass){
        return Colors.COLOR_WHITE;
    }
    
    /*
     * Registers each fish texture by its name from the meta-to-name map,
     * so textures can be named after the fish instead of the meta value
     */
    @Override
    public void func_94581_a(IIconRegister ir){
    	// Meta values are assumed to run from 0 up to the number of fish minus one, because icons
    	// are looked up by index.
    	this.icons = new IIcon[nameStackMap.size()];
    	for(int x = 0; x < this.icons.length; x++){
    		icons[x] = ir.func_94245_a("rsmc:itemFood." + idNameMap.get(x));
    	}
    }
    
    /**
     * This gets the correct icon for each given meta value
     */
    @Override
    public IIcon func_77617_a(int meta){
    	// A meta value outside the registered range throws an ArrayIndexOutOfBoundsException.
    	return this.icons[meta];
    }
}
