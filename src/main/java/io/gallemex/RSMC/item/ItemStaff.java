/*
 * Casts the spell named on the staff stack, on the server only. castSpell looks the script up,
 * then checks Magic level, both cooldowns and runes in that order, stopping with a chat message at
 * the first failure. Only after all checks pass does it take runes, set cooldowns, run the
 * script's onSpellCast and add the spell's XP. The item also reports its stat bonuses and
 * two-handed type to the equipment code, and draws in two tinted passes.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;
import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import org.apache.commons.lang3.text.WordUtils;

/**
 * A staff casts the spell a spellbook bound to it ("spellInfo"/"activeSpell"): it needs the
 * spell's Magic level and runes, and waits out the spell's delay (spellDelay) and the delay after
 * any spell (globalDelay), both in milliseconds. An elemental staff stands in for the runes of its
 * element. Two-handed, with magic and attack bonuses; the orb takes the element's colour.
 */
public class ItemStaff extends ItemBase implements ILeveledItem {
	private final int color;
	private final int magicBonus, attackBonus;
	/**
	 * The rune this staff supplies by itself; null for the basic staff, which supplies none.
	 */
	private final ItemStack rune;
	private final SkillLevelReqs levelReqs = new SkillLevelReqs();
	private IIcon base, orb;

	public ItemStaff(int magicBonus, int attackBonus) {
		this(Colors.COLOR_WHITE, magicBonus, attackBonus, "basic", null);
	}

	public ItemStaff(int color, int magicBonus, int attackBonus, String element, ItemStack rune) {
		// An element of water gives the name itemStaffWater; the basic constructor gives
		// itemStaffBasic.
		super("itemStaff" + WordUtils.capitalize(element), CreativeTab.tabMagic);
		this.color = color;
		this.magicBonus = magicBonus;
		this.attackBonus = attackBonus;
		this.rune = rune;
		func_77625_d(1);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (!world.field_72995_K)
			castSpell(stack, world, player);
		return stack;
	}

	private void castSpell(ItemStack stack, World world, EntityPlayer player) {
		// An empty tag value means no spell is bound, which takes the same path as an unknown
		// spell name.
		String name = TaggingUtility.getString(stack, "spellInfo", "activeSpell");
		ScriptSpell spell = name.isEmpty() ? null : MasterManagerRSMC.getInstance().getSpellManager().getScript(name);
		if (spell == null) {
			player.func_145747_a(NO_SPELL);
			return;
		}
		Skill magic = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.magic);
		if (magic.getEffectiveLevel() < spell.getLevelRequirement()) {
			player.func_145747_a(new ChatComponentText("You need a Magic level of " + spell.getLevelRequirement() + " to cast this spell!"));
			return;
		}
		NBTTagCompound data = player.getEntityData();
		long now = System.currentTimeMillis();
		// Both stored values are the time casting is next allowed, not when it last happened. With
		// a globalDelay of 1200, a cast at t blocks every spell until t + 1200, while spellDelay
		// blocks only this spell.
		if (data.func_74763_f("lastSpellCast") > now || data.func_74763_f("lastSpell_" + name) > now) {
			player.func_145747_a(NOT_READY);
			return;
		}
		// All runes are checked before any is taken, so a missing rune leaves the inventory
		// untouched.
		for (ItemStack needed : spell.getRequiredRunes()) {
			if (!isStaffRune(needed) && !InventoryUtils.playerHasItem(player, needed, true)) {
				player.func_145747_a(NO_RUNES);
				return;
			}
		}
		// The staff's own rune is skipped here, just as in the check above.
		for (ItemStack needed : spell.getRequiredRunes()) {
			if (!isStaffRune(needed))
				InventoryUtils.consumeAmount(player.field_71071_by, needed, needed.field_77994_a, true);
		}
		// Cooldowns are set before the script runs; a spell without these numbers gets 0, so there
		// is no wait.
		data.func_74772_a("lastSpellCast", now + (long) spell.getNumber("globalDelay", 0));
		data.func_74772_a("lastSpell_" + name, now + (long) spell.getNumber("spellDelay", 0));
		spell.call("onSpellCast", new PlayerWrapper(player), WorldWrapper.wrap(world), stack);
		// XP comes from the spell after its script has run.
		magic.addXP(spell.getExp());
		player.field_71069_bz.func_75142_b();
	}

	private static final ChatComponentText NO_SPELL = new ChatComponentText("There is no spell bound to this staff!"),
			NOT_READY = new ChatComponentText("You can't cast that again yet!"),
			NO_RUNES = new ChatComponentText("You don't have the runes to cast this spell!");

	/** Whether the rune is this staff's element, which it supplies itself. */
	private boolean isStaffRune(ItemStack needed) {
		// Matches on item and metadata only, so the staff covers that rune in any amount.
		return rune != null && needed.func_77973_b() == rune.func_77973_b() && needed.func_77960_j() == rune.func_77960_j();
	}

	@Override
	public SkillLevelReqs getLevelReqs(ItemStack stack) {
		return levelReqs;
	}

	@Override
	public int getStatBonus(SkillBase skill, ItemStack stack) {
		return skill == SkillBase.magic ? magicBonus : skill == SkillBase.attack ? attackBonus : 0;
	}

	@Override
	public double getExperienceBonus(SkillBase skill, ItemStack stack) {
		return 0;
	}

	@Override
	public EnumItemType getItemType(ItemStack stack) {
		// Two-handed, so EquipmentSet counts no off-hand item alongside the staff.
		return EnumItemType.TWOHANDED;
	}

	public boolean func_77623_v() {
		return true;
	}

	@Override
	public int getRenderPasses(int metadata) {
		return 2;
	}

	@Override
	public int func_82790_a(ItemStack stack, int pass) {
		// Pass 0 draws the base untinted, and pass 1 draws the orb in the element's colour.
		return pass == 0 ? Colors.COLOR_WHITE : color;
	}

	@Override
	public void func_94581_a(IIconRegister register) {
		base = register.func_94245_a("rsmc:partStaffBase");
		orb = register.func_94245_a("rsmc:partStaffOrb");
	}

	@Override
	public IIcon getIcon(ItemStack stack, int pass) {
		return pass == 0 ? base : orb;
	}
}
