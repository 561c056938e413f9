/*
 * A bow whose draw time, accuracy and strength are fixed per instance, with a ranged level
 * requirement derived from its material. Using it while player.func_70093_af() is true cycles an
 * attack mode stored in the stack's "itemInfo" tag. Mode 1 halves the draw time and doubles the
 * charge used for power, and modes 1 and 2 reduce the accuracy bonus. Otherwise use starts a draw,
 * but only if the level requirements are met and an allowed arrow is held or
 * player.field_71075_bZ.field_75098_d is set. Release checks the draw time and posts
 * ArrowLooseEvent. It then picks an allowed metal arrow tier, computes the power and spawns an
 * EntityArrowDynamic. The icon shown follows the stack's "ticksHeld" tag.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;

@SuppressWarnings(value = { "unchecked", "PMD.UnusedPrivateField" })
public class ItemBow extends net.minecraft.item.ItemBow implements ILeveledItem
{
	// Measured in the same units as charge. The tooltip divides it by 20 to show seconds.
	public final long drawTime;
	public final int rangedAccuracy;
	public final int rangedStrength;
	// One requirement set is shared by every stack of this bow; getLevelReqs ignores the stack
	// passed in.
	private SkillLevelReqs mSkillLevelReqs = new SkillLevelReqs();


	private final Material bowMaterial;

	public ItemBow(Material material, long draw, int accuracy, int strength, int maxDamage, String name)
	{
		super ();
		this.bowMaterial = material;


		this.drawTime = draw;
		this.rangedAccuracy = accuracy;
		this.rangedStrength = strength;

		// The requirement is (getLumberId(level) - 1) * 10, so a lumber id of 3 requires ranged
		// level 20.
		this.mSkillLevelReqs.put(SkillBase.ranged, (int) (LevelHelper.getLumberId(material.getLevel())-1)*10);


		this.func_77656_e(maxDamage);
		this.func_77655_b(name);
		this.func_77637_a(CreativeTab.tabLumber);
		this.func_77664_n();
		GameRegistry.registerItem(this, name);
	}

	@Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

	@Override
	public int func_77619_b() { return 0; }

	@Override
    public int getItemStackLimit(ItemStack stack) {
        // Use is refused for stacks larger than one in func_77659_a, so only a single bow can be
        // drawn.
        return stack.func_77951_h() ? 1 : 64;
    }

	private static final ChatComponentText UNDERDRAW = new ChatComponentText("You need to draw the bow longer!");

	@Override
	public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int timeLeft)
	{
		// charge is the time the bow has been held: with a maximum use of 72000 and timeLeft
		// 71970, charge is 30.
		int charge = func_77626_a(stack) - timeLeft;
		boolean hasValidArrow;
		ItemStack validArrow;

		// Compares against the mode-adjusted draw time. A short draw sends UNDERDRAW on the side
		// where field_72995_K is false, and fires nothing.
		if (charge < getDrawTime(stack)) {
			if (!world.field_72995_K) player.func_145747_a(UNDERDRAW);
			return;
		}

		ArrowLooseEvent event = new ArrowLooseEvent(player, stack, charge);
		MinecraftForge.EVENT_BUS.post(event);

		if (event.isCanceled()) return;

		// Event listeners may change the charge, and the changed value sets the power.
		charge = event.charge;

		boolean infinite = player.field_71075_bZ.field_75098_d
				|| EnchantmentHelper.func_77506_a(Enchantment.field_77342_w.field_77352_x, stack) > 0;

		hasValidArrow = false;
		validArrow = null;

		List<Material> materials = MaterialRegistry.sortedLevelEntries(EnumMaterial.METAL, true);

		for (Material m : materials)
		{
			// Tiers above the bow's ranged requirement level are skipped. The loop stops at the
			// first allowed tier the player carries, in the order sortedLevelEntries returns.
			if (this.getLevelReqs(stack).get(SkillBase.ranged).getLevel() < m.getLevel()) continue;
			ItemStack arrowStack = ItemLibrary.itemArrow.getItem(m.getName());
			hasValidArrow = InventoryUtils.playerHasItem(player, arrowStack, true);

			if (hasValidArrow)
			{
				validArrow = arrowStack;
				break;
			}
		}

		if (infinite || hasValidArrow) {
			// Without a carried arrow, fall back to the highest arrow tier the bow allows
			if (infinite && validArrow == null) {
				int bowLevel = this.getLevelReqs(stack).get(SkillBase.ranged).getLevel();

				// This loop has no break, so validArrow ends as the last allowed tier in list
				// order.
				for (Material m : materials) {
					if (bowLevel >= m.getLevel()) {
						validArrow = ItemLibrary.itemArrow.getItem(m.getName());
					}
				}
			}


			int mode = TaggingUtility.getInt(stack, "itemInfo", "attackMode");
			int mult = (mode == 1) ? 2 : 1;
			// Mode 1 doubles the charge but still divides by the full drawTime. Example: with
			// drawTime 20, charge 5 in mode 0 gives 0.25, and the next line turns it into (0.0625
			// + 0.5) / 3 ≈ 0.19. Charge 20 gives 1.
			float power = (float) charge * mult / this.drawTime;

            power = (power * power + power * 2.0F) / 3.0F;

			// Below 0.1 no arrow is fired and none is consumed.
			if (power < 0.1D) return;

			// The cap keeps the speed argument power * 2F at most 2.
			if (power > 1F) power = 1F;

			// The chosen arrow's func_77960_j() value and the mode-adjusted getStatBonus are
			// handed to the arrow entity.
			EntityArrowDynamic entityarrow = new EntityArrowDynamic(world, player, validArrow.func_77960_j(), getStatBonus(SkillBase.ranged, stack), 10,
					power * 2F);
			world.func_72956_a(player, "random.bow", 1F, 1F / (field_77697_d.nextFloat() * 0.4F + 1.2F) + power * 0.5F);

			// With infinite set, the arrow gets canBePickedUp 2 and no arrow is taken; otherwise
			// one matching arrow is removed.
			if (infinite) {
				entityarrow.canBePickedUp = 2;
			}
			else {
				InventoryUtils.consumeInventoryItem(player.field_71071_by, validArrow, true);
			}

			// The sound call above runs on both sides, but the arrow is spawned only when
			// field_72995_K is false.
			if (!world.field_72995_K) world.func_72838_d(entityarrow);
		}
	}

	@Override
	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player){ return stack; }

	@Override
	public int func_77626_a(ItemStack stack) { return 72000; }

	@Override
	public EnumAction func_77661_b(ItemStack stack) { return EnumAction.bow; }

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		if (stack.field_77994_a > 1) return stack;

		// When player.func_70093_af() is true, the use switches the mode instead of drawing.
		if (player.func_70093_af()) return switchMode(stack, player, world);

		if (this.getLevelReqs(stack).hasAllLevelReqs(player))
		{
			ArrowNockEvent event = new ArrowNockEvent(player, stack);
			MinecraftForge.EVENT_BUS.post(event);

			// A cancelled nock returns the event's result in place of the bow stack.
			if (event.isCanceled()) return event.result;

			List<Material> materials = MaterialRegistry.sortedLevelEntries(EnumMaterial.METAL, true);
			boolean validArrow = false;

			for (Material m : materials)
			{
				if (this.getLevelReqs(stack).get(SkillBase.ranged).getLevel() < m.getLevel()) continue;
				ItemStack s = ItemLibrary.itemArrow.getItem(m.getName());
				validArrow = InventoryUtils.playerHasItem(player, s, true);
				if (validArrow) break;
			}

			// Only the player's field_75098_d flag lets the draw begin with no arrow; the
			// enchantment checked on release does not.
			if (!player.field_71075_bZ.field_75098_d && !validArrow) return stack;

			player.func_71008_a(stack, this.func_77626_a(stack));
		}

		return stack;
	}

    public static ItemStack switchMode(ItemStack stack, EntityPlayer player, World world) {
        int attackMode = TaggingUtility.getInt(stack, "itemInfo", "attackMode");
        // The mode cycles 0 → 1 → 2 → 0. Any other stored value is incremented, which gives the
        // fallback description.
        int newMode = attackMode == 2 ? 0 : attackMode + 1;
        TaggingUtility.setInt(stack, "itemInfo", "attackMode", newMode);

        String desc = newMode == 0 ? "Accurate" : newMode == 1 ? "Rapid" : newMode == 2 ? "Long-range" : "This should not be here";

        // The description is stored so the tooltip can show it without recomputing it from the
        // mode.
        TaggingUtility.setString(stack, "itemInfo", "attackModeDesc", desc);

        if (!world.field_72995_K) {
            String msg = "Training mode switched to ";
            msg += newMode == 0 ? "Accurate!" : newMode == 1 ? "Rapid!" : newMode == 2 ? "Long-range!" : "This should not be here!";
            player.func_145747_a(new ChatComponentText(msg));
        }

        return stack;
    }

	public int getDrawTime(ItemStack item) {
		int mode = TaggingUtility.getInt(item, "itemInfo", "attackMode");
		// Mode 1 halves the draw time and rounds up, so a drawTime of 25 needs a charge of 13.
		return mode == 1 ? (int) Math.ceil(drawTime / 2D) : (int) drawTime;
	}

	private IIcon[] iconArray = new IIcon[3];

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
        // The ".0" icon is shown when the bow is not being drawn; iconArray holds the ".1" to ".3"
        // frames.
        this.field_77791_bV = register.func_94245_a("rsmc:itemBow." + bowMaterial.getName() + ".0");

		for (int i = 0; i < iconArray.length; i++) {
			iconArray[i] = register.func_94245_a("rsmc:itemBow." + bowMaterial.getName() + "." + (i+1));
		}
    }

	@Override
	public IIcon getIcon(ItemStack stack, int pass) {
		int ticksHeld = TaggingUtility.getInt(stack, "itemInfo", "ticksHeld");

		if (ticksHeld > 0) {
			// The draw is split into thirds. With drawTime 30 the step is 10: ticksHeld 5 gives 0,
			// then -1, clamped to frame 0. Ticks 25 give 2, then frame 1. Ticks 40 give 4, then 3,
			// capped at frame 2.
			int mod = ticksHeld / ((int) drawTime / 3);
			mod = --mod > 2 ? 2 : mod;
			mod = mod < 0 ? 0 : mod;
			return iconArray[mod];
		}

		return field_77791_bV;
	}

	@Override
	public IIcon func_94599_c(int index)
	{
		return iconArray[index];
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		if (this.getLevelReqs(stack).hasAllLevelReqs(player)) {
			String desc = TaggingUtility.getString(stack, "itemInfo", "attackModeDesc");
			// An empty description is shown as Accurate, the name of mode 0.
			desc = desc.equals("") ? "Accurate" : desc;

			list.add(EnumChatFormatting.DARK_BLUE + "Training Mode: " + desc);
			int time = TaggingUtility.getInt(stack, "itemInfo", "attackMode") == 1 ? 2 : 1;
			// Shows drawTime / 20 seconds, halved in mode 1 without the rounding up that
			// getDrawTime applies. A drawTime of 30 in mode 0 reads 1.5 sec.
			list.add(EnumChatFormatting.YELLOW + "Draw Speed: " + NumberUtils.roundToNearest(((double) drawTime / time) / 20D, .1) + " sec");
		}
	}

	@Override
	public SkillLevelReqs getLevelReqs(ItemStack itemStack) {
		return this.mSkillLevelReqs;
	}

	@Override
	public int getStatBonus(SkillBase skill, ItemStack stack) {
		int mode = TaggingUtility.getInt(stack, "itemInfo", "attackMode");
		// Uses integer division: an accuracy of 10 gives 5 in mode 1 and 2 * 10 / 3 = 6 in mode 2.
		// Skills other than ranged always get 0.
		if (skill == SkillBase.ranged) return mode == 1 ? this.rangedAccuracy / 2 : mode == 2 ? 2 * this.rangedAccuracy / 3 : this.rangedAccuracy;

		return 0;
	}

	@Override
	public EnumItemType getItemType(ItemStack item) {
		return EnumItemType.TWOHANDED;
	}

	@Override
	public double getExperienceBonus(SkillBase skill, ItemStack item) {
		return 0D;
	}
}
