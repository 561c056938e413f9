/*
 * Melee armor whose piece type (0 to 6) sets the vanilla slot through modulo 4, the registry name,
 * the icons and the worn texture. When worn, setArmorModel binds a greyscale texture tinted by the
 * item's render color. renderOverlay then binds a trim texture tinted by the stack's stored
 * trimColor if the stack is tagged as trimmed. Both right-click equipping and slot validity for
 * players depend on the single defence requirement built in the constructor. For the defence
 * skill, the item's stat bonus is its armorRating.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.main.RenderPlayerSpecial;
import com.teltavel.guffcore.utility.ISpecialRenderedArmor;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.ForgeHooksClient;

import org.apache.commons.lang3.text.WordUtils;
import org.lwjgl.opengl.GL11;

public class ItemMeleeArmor extends ItemArmorBase implements ISpecialRenderedArmor, ILeveledItem, TrimmableItem {
	public static final int HELMET_MEDIUM = 0;
	public static final int CHESTPLATE = 1;
	public static final int PLATELEGS = 2;
	public static final int BOOTS = 3;
	public static final int HELMET_FULL = 4;
	public static final int CHAINBODY = 5;
	private final SkillLevelReqs mSkillLevelReqs = new SkillLevelReqs();
	public static final int PLATESKIRT = 6;

	@Override
	@SideOnly(Side.CLIENT)
	public void renderOverlay(AbstractClientPlayer player,
	                          ItemStack armor, RenderPlayerSpecial renderer, int slot, float partialTicks) {
		// The overlay is drawn only when the itemInfo "trimmed" boolean is true. Untrimmed stacks
		// leave the binding and color from setArmorModel untouched.
		if (TaggingUtility.getBoolean(armor, "itemInfo", "trimmed")) {
			// Same texture mapping as setArmorModel.
			int armorTexture = this.armorCategory == 2 ? 2 : this.armorCategory == 6 ? 4 : this.armorCategory < 4 ? 1 : 3;
			ResourceLocation rl = new ResourceLocation("rsmc", ForgeHooksClient
					.getArmorTexture(player, armor, "textures/armor/trim_" + armorTexture + ".png", slot, ""));
			renderer.bindTexturePublic(rl);
			float scale = 1f;
			int color = TaggingUtility.getInt(armor, "itemInfo", "trimColor");
			// Each channel is unpacked from the packed RGB int and scaled to 0 to 1. For example,
			// 0xFF8000 gives red 1.0, green about 0.502 and blue 0.
			float red = ((color >> 16) & 0xFF) / 255f;
			float green = ((color >> 8) & 0xFF) / 255f;
			float blue = ((color) & 0xFF) / 255f;
			GL11.glColor3f(scale * red, scale * green, scale * blue);
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int setArmorModel(AbstractClientPlayer player, ItemStack armor,
	                         RenderPlayerSpecial renderer, int slot, float partialTicks) {
		// Texture index by category: 2 (platelegs) gives 2 and 6 (plateskirt) gives 4. Categories
		// 0, 1 and 3 fall under "< 4" and give 1, while 4 and 5 give 3.
		int armorTexture = this.armorCategory == 2 ? 2 : this.armorCategory == 6 ? 4 : this.armorCategory < 4 ? 1 : 3;
		ResourceLocation rl = new ResourceLocation("rsmc", ForgeHooksClient
				.getArmorTexture(player, armor, "textures/armor/greyscale_" + armorTexture + ".png", slot, ""));
		renderer.bindTexturePublic(rl);
		float scale = 1f;
		// Pass 0 of func_82790_a always returns renderColor, so the base texture ignores any trim
		// tag.
		int color = armor.func_77973_b().func_82790_a(armor, 0);
		float red = ((color >> 16) & 0xFF) / 255f;
		float green = ((color >> 8) & 0xFF) / 255f;
		float blue = ((color) & 0xFF) / 255f;
		GL11.glColor3f(scale * red, scale * green, scale * blue);
		if (armor.func_77948_v()) {
			return 0x1f;
		}
		return 0x10;
	}

	/**
	 * Indexed by the constructor's armorType, in the same order as the category constants above. A
	 * type outside 0 to 6 throws there.
	 */
	public static String[] armorNames = {"helmet", "chest", "legs", "boots", "helmetFull", "chain", "skirt"};
	public final String armorName;
	public int renderColor;
	public int levelReq;
	private IIcon armorBase;
	private IIcon armorTrim;
	/**
	 * Keeps the raw 0 to 6 type, which the texture choice needs; the vanilla type is only the
	 * value modulo 4.
	 */
	private int armorCategory;

	public int getArmorCategory() {
		return armorCategory;
	}

	private int armorRating;


	public ItemMeleeArmor(ItemArmor.ArmorMaterial armorMaterial, int armorType, int renderColor, int level, String materialName, int armorRating) {
		// The name joins the capitalized piece and material, e.g. type 5 with "iron" gives
		// itemArmorMeleeChainIron. The type modulo 4 maps HELMET_FULL 4 to the helmet slot 0,
		// CHAINBODY 5 to 1 and PLATESKIRT 6 to 2.
		super("itemArmorMelee" + WordUtils.capitalize(armorNames[armorType]) + WordUtils.capitalize(materialName), CreativeTab.tabMelee,
				armorMaterial, (armorType % 4), (armorType % 4));
		this.armorName = armorNames[armorType];
		this.renderColor = renderColor;
		this.levelReq = level;
		this.armorCategory = armorType;
		this.armorRating = armorRating;
		this.func_77625_d(1);

		// A single defence requirement at levelReq, shared by every stack of this item.
		mSkillLevelReqs.put(SkillBase.defence, levelReq);
		setNoRepair();
	}

	public int getArmorBaseColor(ItemStack armor) {
		return this.renderColor;
	}

	@Override
	public int func_82790_a(ItemStack armor, int pass) {
		// Pass 0 is the base tint. Later passes use trimColor only if the tag exists, which here
		// is a presence check rather than the boolean renderOverlay reads.
		if (pass == 0)
			return this.renderColor;
		else if (TaggingUtility.hasTag(armor, "itemInfo", "trimmed"))
			return TaggingUtility.getInt(armor, "itemInfo", "trimColor");
		else
			return this.renderColor;
	}

	@Override
	public void func_94581_a(IIconRegister register) {
		// Icon names depend only on the piece, so every material of one piece shares icons and
		// differs only by tint.
		this.armorBase = register.func_94245_a("rsmc:itemArmorMelee" + WordUtils.capitalize(armorName));
		this.armorTrim = register.func_94245_a("rsmc:itemArmorMelee" + WordUtils.capitalize(armorName) + "Trim");
	}

	@Override
	public IIcon getIcon(ItemStack stack, int pass) {
		// Any pass other than 0 gets the trim icon.
		return pass == 0 ? this.armorBase : this.armorTrim;
	}

	@Override
	public boolean func_77623_v() {
		return true;
	}

	@Override
	public boolean func_82789_a(ItemStack first, ItemStack second) {
		return false;
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world,
	                              EntityPlayer player) {
		// An empty result from missingReqs means all requirements are met. Otherwise the stack is
		// returned unchanged and nothing is equipped.
		if (getLevelReqs(stack).missingReqs(player, true).isEmpty()) {
			return super.func_77659_a(stack, world, player);
		} else
			return stack;
	}

	@Override
	public boolean isValidArmor(ItemStack stack, int armorType, Entity entity) {
		if (entity instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) entity;
			boolean canUse = getLevelReqs(stack).missingReqs(player, true).isEmpty();
			// Players need both the requirements and the matching slot type. Non-player entities
			// are accepted for any slot.
			return canUse && armorType == this.field_77880_c;
		}else{
			return true;
		}
	}

	@Override
	public SkillLevelReqs getLevelReqs(ItemStack itemStack) {
		// The same requirement object is returned whatever the stack.
		return mSkillLevelReqs;
	}

	@Override
	public int getStatBonus(SkillBase skill, ItemStack item) {
		if (skill == SkillBase.defence) {
			return armorRating;
		} else {
			return 0;
		}
	}

	@Override
	public EnumItemType getItemType(ItemStack item) {
		return EnumItemType.ARMOR;
	}

	@Override
	public double getExperienceBonus(SkillBase skillName, ItemStack item) {
		return 0;
	}

	@Override
	public int getItemBaseColor(ItemStack stack) {
		// The stack is ignored; every stack reports the item's renderColor.
		return getArmorBaseColor(stack);
	}
}
