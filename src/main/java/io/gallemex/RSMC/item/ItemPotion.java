/*
 * Potion item whose behaviour comes from NBT tags under "itemInfo": an effect name, a tint color
 * and static and dynamic potency, while the stack's damage value counts the remaining doses. The
 * component-based makePotion blends the liquid, herb and ingredient colors and derives potencies
 * from their levels. It records those components under "componentInfo" and hands off to the
 * tag-writing overload, and getCV later reads the components back to price the stack. Drinking,
 * use on a block, tooltips and display names all look up the PotionEffect by its stored name and
 * do nothing special when none matches, and an effect that reports consumption makes useDose
 * remove one dose.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameData;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.herblore.Ingredient;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;
import io.gallemex.RSMC.skill.herblore.PotionEffect;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemPotion extends ItemBase implements IValueTaggable {

	/**
	 * Per-variant icons filled by func_94581_a and indexed by damage value: outlines are drawn on
	 * render pass 1 untinted, liquids on pass 0 tinted with the stored color.
	 */
	private IIcon[] outlines;
	private IIcon[] liquids;
	
	/**
	 * Tag compound and keys written by makePotion and read by every effect lookup; renaming a key
	 * leaves potions already saved under the old key without an effect.
	 */
	public static final String KEY_INFO = "itemInfo";
	public static final String KEY_EFFECT = "effectName";
	public static final String KEY_COLOR = "color";
	public static final String KEY_STATIC = "staticPotency";
	public static final String KEY_DYNAMIC = "dynamicPotency";
	/**
	 * Blend weights for makePotion's color mix: with a total of 8, the ingredient gives 5/8 of
	 * each channel, the liquid 2/8 and the herb 1/8.
	 */
	private static final int COMPONENT_INGREDIENT = 5;
	private static final int COMPONENT_LIQUID = 2;
	private static final int COMPONENT_HERB = 1;
	private static final int COMPONENT_TOTAL = COMPONENT_INGREDIENT + COMPONENT_LIQUID + COMPONENT_HERB;
	
	
	public ItemPotion() {
		super("itemPotion", CreativeTab.tabHerblore);
		// Four variants named "1" to "4"; func_94581_a builds texture names from these, so each
		// needs matching liquid and outline textures.
		addItem("1", 0.2D);
		addItem("2", 0.3D);
		addItem("3", 0.4D);
		addItem("4", 0.5D);
	}

	/**
	 * Removes one dose. A lone potion on its last dose (damage 0) drops to stack size 0 and a vial
	 * is given; otherwise only its damage drops by one. From a stack of several, one potion is
	 * split off: on its last dose the player gets a vial, else a size-1 copy with one fewer dose,
	 * and the original stack shrinks by one either way, since every potion in a stack shares one
	 * damage value.
	 */
	private void useDose(ItemStack stack, EntityPlayer player) {
		int damage = stack.func_77960_j();
		if (stack.field_77994_a == 1) {
			if (damage == 0) {
				--stack.field_77994_a;
				ItemStack vial = new ItemStack(ItemLibrary.itemVial);
				InventoryUtils.addPlayerItem(player, vial, true);
			} else 
				stack.func_77964_b(damage - 1);
		} else {
			if (damage == 0) {
				ItemStack vial = new ItemStack(ItemLibrary.itemVial);
				InventoryUtils.addPlayerItem(player, vial, true);
			} else {
				ItemStack used = stack.func_77946_l();
				used.field_77994_a = 1;
				used.func_77964_b(damage - 1);

				InventoryUtils.addPlayerItem(player, used, true); 
			}
			--stack.field_77994_a;
		}
	}

	/**
	 * Runs when drinking finishes; a dose is spent only if the effect's onConsumed returns true,
	 * and the same, possibly shrunk, stack is returned.
	 */
	@Override
	public ItemStack func_77654_b(ItemStack stack, World world,
			EntityPlayer player) {
		String effect = TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT);
		PotionEffect potionEffect = PotionEffect.getEffectByName(effect);
		if(potionEffect != null) {
			int staticPotency = TaggingUtility.getInt(stack, KEY_INFO, KEY_STATIC);
			double dynamicPotency = TaggingUtility.getDouble(stack, KEY_INFO, KEY_DYNAMIC);
			boolean consume = potionEffect.onConsumed(stack, world, player, staticPotency, dynamicPotency);
			if(consume)
				useDose(stack, player);
		}
		return stack;
	}
	@Override
	public int func_77626_a(ItemStack stack)	{
        // Drinking lasts 32 ticks; func_77659_a passes this duration when it starts the use.
        return 32;
	}
	
    public EnumAction func_77661_b(ItemStack stack)
    {
       return EnumAction.drink;
    }
	
	/**
	 * Starts drinking only for effects that report themselves consumable; other potions do nothing
	 * on a right-click in the air.
	 */
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		PotionEffect effect = PotionEffect.getEffectByName(TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT));
		if(effect != null && effect.consumable())
			player.func_71008_a(stack, func_77626_a(stack));
		return stack;
	}
	
	/**
	 * On a block, the effect's onUse decides whether a dose is spent, and that same result is
	 * returned as whether the use happened; untagged or unknown potions return false.
	 */
	@Override
	public boolean func_77648_a(ItemStack stack,
			EntityPlayer player, World world, int x, int y,
			int z, int side, float hitX, float hitY, float hitZ) {
		PotionEffect effect = PotionEffect.getEffectByName(TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT));
		if(effect == null)
			return false;
		int staticP = TaggingUtility.getInt(stack, KEY_INFO, KEY_STATIC);
		double dynamicP = TaggingUtility.getDouble(stack, KEY_INFO, KEY_DYNAMIC);
		boolean consume = effect.onUse(stack, world, player, x, y, z, staticP, dynamicP);
		if(consume)
			useDose(stack, player);
		return consume;
	}
	
    @Override
    public void func_94581_a(IIconRegister register) {
    	// Both arrays are sized from the registered variant count, so a meta passed to
    	// func_77618_c must stay below it.
    	liquids = new IIcon[idNameMap.size()];
    	outlines = new IIcon[idNameMap.size()];
    	for(int i = 0; i < liquids.length; i++) {
    		String dose = idNameMap.get(i);
    		liquids[i] = register.func_94245_a("rsmc:" + "itemPotion.liquid." + dose);
    		outlines[i] = register.func_94245_a("rsmc:" + "itemPotion.outline." + dose);
    	}
    }
    
    /**
     * Two passes let the outline and the tinted liquid be drawn separately.
     */
    public boolean func_77623_v()
    {
        return true;
    }
    
    @Override
    public IIcon func_77618_c(int meta, int pass)
    {
        return pass == 1 ? outlines[meta] : liquids[meta];
    }
    
    @Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        // Pass 1, the outline, stays white; pass 0 takes the tag color and pairs with the liquid
        // icon from func_77618_c.
        return pass == 1 ? Colors.COLOR_WHITE : TaggingUtility.getInt(stack, KEY_INFO, KEY_COLOR);
    }
	
	@Override
	public List<ItemStack> getSubItems() {
		List<ItemStack> list = new ArrayList<ItemStack>();
		// One full potion per registered ingredient, each built with the last-registered liquid
		// and herb variants and dose 4, which makePotion stores as damage 3.
		for(Ingredient ingredient : IngredientRegistry.getIngredientsList()) {
			ItemStack liquid = ItemLibrary.itemLiquid.getItem(ItemLibrary.itemLiquid.idNameMap.size() - 1);
			ItemStack ingr = ingredient.getIngredient();
			ItemStack herb = ItemLibrary.itemHerb.getItem(ItemLibrary.itemHerb.idNameMap.size() - 1);
			ItemStack stack = makePotion(liquid, herb, ingr, 4);
			list.add(stack);
		}
		return list;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list,	boolean extra) {
		int staticP = TaggingUtility.getInt(stack, KEY_INFO, KEY_STATIC);
		double dynamicP = TaggingUtility.getDouble(stack, KEY_INFO, KEY_DYNAMIC);
		PotionEffect effect = PotionEffect.getEffectByName(TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT));
		if(effect == null)
			return;
		// The text depends on both potencies and on the viewing player.
		String description = effect.getDescription(staticP, dynamicP, player);
		list.add(description);
	}
	
	@Override
	public String func_77653_i(ItemStack stack) {
		String name = super.func_77653_i(stack);
		PotionEffect effect = PotionEffect.getEffectByName(TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT));
		if(effect == null) return name;
		// Example: an effect display name "Swift" and base name "Potion" give "Swift Potion";
		// untagged stacks keep the base name.
		String display = effect.getDisplayName() + " " + name; 
		if(display == null) return name;
		return display;
	}
	
	public static int getRequiredLevel(ItemStack liquid, ItemStack herb, ItemStack ingredient) {
		int level = ItemLibrary.itemLiquid.getLevelReqs(liquid).get(SkillBase.herblore).getLevel();
		int herbL = MaterialRegistry.getEntry(EnumMaterial.HERB, ItemLibrary.itemHerb.idNameMap.get(herb.func_77960_j())).getLevel();
		int ingrL = IngredientRegistry.getIngredient(ingredient).getLevel();
		// The required herblore level is the highest of the three component levels: liquid 10,
		// herb 25, ingredient 5 gives 25.
		return Math.max(level, Math.max(herbL, ingrL));
	}
	
	public static ItemStack makePotion(PotionEffect effect, int color, int dose, int staticP, double dynamicP) {
		// Metadata holds the number of doses minus one
		int dmg = dose <= 0 ? 0 : dose > 4 ? 3 : dose - 1;
		ItemStack potion = new ItemStack(ItemLibrary.itemPotion, 1, dmg);
		TaggingUtility.setString(potion, KEY_INFO, KEY_EFFECT, effect.getEffectName());
		TaggingUtility.setInt(potion, KEY_INFO, KEY_COLOR, color);
		TaggingUtility.setInt(potion, KEY_INFO, KEY_STATIC, staticP);
		TaggingUtility.setDouble(potion, KEY_INFO, KEY_DYNAMIC, dynamicP);
		return potion;
	}
	
	public static ItemStack makePotion(ItemStack liquid, ItemStack herb, ItemStack ingredient, int dose) {
		int liquidColor = ItemLibrary.itemLiquid.getLiquidColor(liquid);
		int herbColor = MaterialRegistry.getEntry(EnumMaterial.HERB, ItemLibrary.itemHerb.idNameMap.get(herb.func_77960_j())).getMaterialColor();
		Ingredient ingr = IngredientRegistry.getIngredient(ingredient);
		int ingrColor = ingr.getColor();
		// Weighted blend of the component colors, channel by channel
		int r = (COMPONENT_INGREDIENT * ((ingrColor >> 16) & 0xFF) + COMPONENT_LIQUID * ((liquidColor >> 16) & 0xFF) + COMPONENT_HERB * ((herbColor >> 16) & 0xFF)) / COMPONENT_TOTAL;
		// Example for one channel: ingredient 255, liquid 0, herb 128 gives (5*255 + 2*0 + 128)/8
		// = 1403/8 = 175 after integer division.
		int g = (COMPONENT_INGREDIENT * ((ingrColor >> 8) & 0xFF) + COMPONENT_LIQUID * ((liquidColor >> 8) & 0xFF) + COMPONENT_HERB * ((herbColor >> 8) & 0xFF)) / COMPONENT_TOTAL;
		int b = (COMPONENT_INGREDIENT * (ingrColor & 0xFF) + COMPONENT_LIQUID * (liquidColor & 0xFF) + COMPONENT_HERB * (herbColor & 0xFF)) / COMPONENT_TOTAL;
		// Each channel was masked to 0-255 before mixing, so none exceeds 255 and any alpha bits
		// of the inputs are dropped.
		int color = (r << 16) + (g  << 8) + b;
		
		// The effect comes only from the ingredient; the liquid sets static potency through
		// LevelHelper.getFruitId of its herblore level, and the herb sets dynamic potency as 0.02
		// times LevelHelper.getHerbId of its material level.
		PotionEffect effect = ingr.getPotionEffect();
		int liquidLevel = ItemLibrary.itemLiquid.getLevelReqs(liquid).get(SkillBase.herblore).getLevel();
		int staticP = (int) LevelHelper.getFruitId(liquidLevel);
		double dynamicP = 0.02D * LevelHelper.getHerbId(ItemLibrary.itemHerb.getMaterial(herb).getLevel());
		
		ItemStack potion = makePotion(effect, color, dose, staticP, dynamicP);
		// Components are recorded so getCV can rebuild the value; potions made with the other
		// overload lack isValued and are worth 0.
		TaggingUtility.setBoolean(potion, "componentInfo", "isValued", true);
		TaggingUtility.setInt(potion, "componentInfo", "liquidMeta", liquid.func_77960_j());
		TaggingUtility.setInt(potion, "componentInfo", "herbMeta", herb.func_77960_j());
		// The ingredient item is stored by its registry name and resolved through the same
		// registry in getCV.
		TaggingUtility.setString(potion, "componentInfo", "ingredient", GameData.getItemRegistry().func_148750_c(ingredient.func_77973_b()));
		TaggingUtility.setInt(potion, "componentInfo", "ingredientMeta", ingredient.func_77960_j());
		return potion;
	}
	
	@Override
	public int getCV(ItemStack stack) {
		if(!TaggingUtility.getBoolean(stack, "componentInfo", "isValued"))
			return 0;
		int liquidMeta = TaggingUtility.getInt(stack, "componentInfo", "liquidMeta");
		int herbMeta = TaggingUtility.getInt(stack, "componentInfo", "herbMeta");
		Item ingredient = GameData.getItemRegistry().func_82594_a(TaggingUtility.getString(stack, "componentInfo", "ingredient"));
		int ingredientMeta = TaggingUtility.getInt(stack, "componentInfo", "ingredientMeta");
		
		int liquidCV = CVCalculator.getCV(ItemLibrary.itemLiquid, liquidMeta);
		int herbCV = CVCalculator.getCV(ItemLibrary.itemHerb, herbMeta);
		int ingredientCV = CVCalculator.getCV(ingredient, ingredientMeta);
		
		// Component value minus 10%, scaled by the number of doses
		int baseCV = liquidCV + herbCV + ingredientCV;
		// Example: components worth 40, 30 and 30 give base 100 and lossCV 90.
		int lossCV = (9 * baseCV) / 10;
		int doses = stack.func_77960_j() + 1;
		// Damage 3, four doses, gives 90*4/3 = 120, and damage 0 gives 90/3 = 30; each integer
		// division truncates.
		int doseCV = (lossCV * doses) / 3;
		return doseCV;
	}

	/**
	 * Stores nothing; getCV computes the value from the recorded components each time.
	 */
	@Override
	public void setCV(ItemStack stack, int cv) {}
	
}
