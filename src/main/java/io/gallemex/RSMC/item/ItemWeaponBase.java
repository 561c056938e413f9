/*
 * Defines a melee weapon item whose attack and strength bonuses depend on a training mode stored
 * in the stack's "itemInfo" tag. When player.func_70093_af() holds, using the item calls
 * switchMode, which writes both the mode index and a display label; the tooltip and getStatBonus
 * read them back. Hits reach the superclass only when the wielder meets the attack requirement
 * registered in the constructor. Rendering uses three passes, each pairing an icon set up in
 * func_94581_a with a colour from func_82790_a.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevel;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import org.apache.commons.lang3.text.WordUtils;

public class ItemWeaponBase extends ItemBase implements ILeveledItem, TrimmableItem {

    /**
     * Attack level needed; the tooltip compares it directly with the effective level, while hits
     * check the copy held in mSkillLevelReqs.
     */
    public final int                  levelReq;
    public final int                  weaponAttackBonus;
    public final int                  weaponStrengthBonus;
    /**
     * Colour for pass 1, and for pass 2 when the stack carries no "trimmed" tag.
     */
    public int                        bladeColor;
    public Item.ToolMaterial          toolMaterial;
    public int                        combatDamage;
    public String                     weaponName;
    public IIcon                      weaponBase, weaponBlade, weaponDetail;
    /**
     * One instance per item, shared by every stack of it; getLevelReqs returns this same object,
     * which holds only the attack entry.
     */
    private final SkillLevelReqs      mSkillLevelReqs = new SkillLevelReqs();

    public ItemWeaponBase(final Item.ToolMaterial toolMaterial, final int color, final int level, final int att, final int str, final int combatDamage,
                          final String materialName, final String tool) {
        // The registry name joins "item", the tool name and the capitalized material, e.g. tool
        // "Sword" with material "iron" gives "itemSwordIron".
        super("item" + tool + WordUtils.capitalize(materialName), CreativeTab.tabMelee);
        this.weaponName = tool;
        this.toolMaterial = toolMaterial;
        bladeColor = color;
        levelReq = level;
        weaponAttackBonus = att;
        weaponStrengthBonus = str;
        this.combatDamage = combatDamage;
        this.func_77625_d(1);
        this.func_77656_e(toolMaterial.func_77997_a());
        // func_77644_a reads this attack entry back through getLevelReqs when deciding whether a
        // hit goes through.
        mSkillLevelReqs.put(SkillBase.attack, levelReq);
        this.setNoRepair();
        func_77664_n();
    }

    /**
     * Messages are indexed by mode number (0 accurate, 1 aggressive, 2 defensive, 3 controlled);
     * this order must match the labels in switchMode and the bonuses in getStatBonus.
     */
    private static final ChatComponentText ACCURATE  = new ChatComponentText("Training mode switched to accurate!"),
                                              AGGRESSIVE = new ChatComponentText("Training mode switched to aggressive!"),
                                              DEFENSIVE  = new ChatComponentText("Training mode switched to defensive!"),
                                              CONTROLLED = new ChatComponentText("Training mode switched to controlled!");
    private static final ChatComponentText[]  ATTACK_MODES = new ChatComponentText[] { ACCURATE, AGGRESSIVE, DEFENSIVE, CONTROLLED };

    /**
     * Advances the stored mode by one and wraps after the last entry, e.g. mode 3 becomes (3 + 1)
     * % 4 = 0, Accurate. The label is stored next to the index so the tooltip can show it
     * directly, and the chat message goes out only when world.field_72995_K is false.
     */
    public static ItemStack switchMode(final ItemStack stack, final EntityPlayer player, final World world) {
        final int attackMode = TaggingUtility.getInt(stack, "itemInfo", "attackMode");
        final int newMode = (attackMode + 1) % ATTACK_MODES.length;
        TaggingUtility.setInt(stack, "itemInfo", "attackMode", newMode);
        // Any value above 2 is labelled Controlled, which covers index 3, the only one left after
        // the modulo.
        final String desc = newMode == 0 ? "Accurate" : (newMode == 1 ? "Aggressive" : (newMode == 2 ? "Defensive" : "Controlled"));
        TaggingUtility.setString(stack, "itemInfo", "attackModeDesc", desc);
        if (!world.field_72995_K) {
            final ChatComponentText message = ATTACK_MODES[newMode];
            player.func_145747_a(message);
        }
        return stack;
    }

    /**
     * Lets the hit through to the superclass only when the attacker is a player who meets the
     * stack's attack requirement; any other case returns false without calling super. The
     * requirement is read from the stack's own item, not from this, so the leveled item in the
     * stack decides.
     */
    public boolean func_77644_a(final ItemStack itemStack, final EntityLivingBase entityVictim, final EntityLivingBase entityPlayer) {
        if (entityPlayer instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer) entityPlayer;
            if (itemStack.func_77973_b() instanceof ILeveledItem) {
                final ILeveledItem leveledItem = (ILeveledItem) itemStack.func_77973_b();
                final SkillLevel levelReqs = leveledItem.getLevelReqs(itemStack).get(SkillBase.attack);
                if (levelReqs.hasLevel(player, SkillBase.attack)) {
                    return super.func_77644_a(itemStack, entityVictim, entityPlayer);
                }
            }
        }
        return false;
    }

    public boolean isBookEnchantable(final ItemStack stack1, final ItemStack stack2) {
        return false;
    }

    /**
     * Pass 0 uses the fixed value 16777215, pass 1 the blade colour, and any later pass the stored
     * trim colour if the stack has a "trimmed" tag, else the blade colour again.
     */
    public int func_82790_a(final ItemStack stack, final int pass) {
        final int trim = TaggingUtility.hasTag(stack, "itemInfo", "trimmed") ? TaggingUtility.getInt(stack, "itemInfo",
                "trimColor") : bladeColor;
        return pass == 0 ? 16777215 : pass == 1 ? bladeColor : trim;
    }

    public int getRenderPasses(final int metadata) {
        // Three passes match the base, blade and detail icons that getIcon hands out.
        return 3;
    }

    /**
     * Shows the training mode only to players whose effective attack level is at least levelReq.
     */
    public void func_77624_a(final ItemStack stack, final EntityPlayer player, final List list, final boolean advanced) {
        final int attackLevel = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.attack).getEffectiveLevel();
        if (attackLevel >= levelReq) {
            String desc = TaggingUtility.getString(stack, "itemInfo", "attackModeDesc");
            // An empty stored label is shown as Accurate, the label for mode 0.
            desc = desc.equals("") ? "Accurate" : desc;
            list.add(EnumChatFormatting.DARK_BLUE + "Training Mode: " + desc);
        }
    }

    public boolean func_77623_v() {
        return true;
    }

    /**
     * Icon names are built from weaponName, e.g. "Sword" gives "rsmc:partSwordBase",
     * "rsmc:partSwordBlade" and "rsmc:partSwordDetail".
     */
    public void func_94581_a(final IIconRegister iconRegister) {
        this.weaponBase = iconRegister.func_94245_a("rsmc:part" + weaponName + "Base");
        this.weaponBlade = iconRegister.func_94245_a("rsmc:part" + weaponName + "Blade");
        this.weaponDetail = iconRegister.func_94245_a("rsmc:part" + weaponName + "Detail");
    }

    public IIcon getIcon(final ItemStack stack, final int pass) {
        // Pass 0 gets the base, pass 1 the blade and any higher pass the detail icon.
        return pass == 0 ? weaponBase : (pass == 1 ? weaponBlade : weaponDetail);
    }

    public int getCombatDamage() {
        return combatDamage;
    }

    @Override
    public int getStatBonus(final SkillBase skill, final ItemStack stack) {
        // Accurate (0) adds 2 attack, aggressive (1) adds 2 strength, controlled (3) adds 1 to
        // each, and defensive (2) adds nothing to either; e.g. an attack bonus of 10 in accurate
        // mode gives 12. Any other skill gets 0.
        final int attackMode = TaggingUtility.getInt(stack, "itemInfo", "attackMode");
        if (skill == SkillBase.attack) {
            return weaponAttackBonus + (attackMode == 0 ? 2 : (attackMode == 3 ? 1 : 0));
        } else if (skill == SkillBase.strength) {
            return weaponStrengthBonus + (attackMode == 1 ? 2 : (attackMode == 3 ? 1 : 0));
        }
        return 0;
    }

    @Override
    public SkillLevelReqs getLevelReqs(final ItemStack itemStack) {
        return mSkillLevelReqs;
    }

    public ItemStack func_77659_a(final ItemStack stack, final World world, final EntityPlayer player) {
        // With player.func_70093_af() true, using the item cycles the training mode instead of
        // taking the superclass path.
        if (player.func_70093_af()) {
            return switchMode(stack, player, world);
        }
        return super.func_77659_a(stack, world, player);
    }

    @Override
    public EnumItemType getItemType(final ItemStack stack) {
        return EnumItemType.ONEHANDED;
    }

    @Override
    public double getExperienceBonus(final SkillBase skill, final ItemStack item) {
        return 0;
    }

    @Override
    public int getItemBaseColor(final ItemStack stack) {
        return this.bladeColor;
    }

    @Override
    public boolean func_150894_a(final ItemStack stack, final World world, final Block block, final int x, final int y, final int z,
                                 final EntityLivingBase entity) {
        // Costs 2 durability only for blocks whose func_149712_f value is not zero; returns true
        // in both cases.
        if (block.func_149712_f(world, x, y, z) != 0.0D) {
            stack.func_77972_a(2, entity);
        }

        return true;
    }

    @Override
    public boolean func_77662_d() {
        return true;
    }

    @Override
    public EnumAction func_77661_b(final ItemStack stack) {
        return EnumAction.block;
    }

    @Override
    public int func_77626_a(final ItemStack stack) {
        return 72000;
    }

    @Override
    public boolean func_150897_b(final Block block) {
        return canHarvestBlock(block);
    }

    public boolean canHarvestBlock(final Block block) {
        // Only the single block Blocks.field_150321_G counts; func_150897_b delegates to this.
        return block == Blocks.field_150321_G;
    }

    @Override
    public int func_77619_b() {
        return this.toolMaterial.func_77995_e();
    }

    @Override
    public boolean func_82789_a(final ItemStack item, final ItemStack repair) {
        return false;
    }

    @Override
    public float func_150893_a(final ItemStack stack, final Block block) {
        return getStrVsBlock(stack, block);
    }

    public float getStrVsBlock(final ItemStack stack, final Block block) {
        // That same block gives 15; the five listed materials give 1.5 and every other material 1.
        if (block == Blocks.field_150321_G) {
            return 15.0F;
        }
        final Material material = block.func_149688_o();
        return material != Material.field_151585_k && material != Material.field_151582_l && material != Material.field_151589_v
                && material != Material.field_151584_j && material != Material.field_151572_C ? 1.0F : 1.5F;
    }

    @Override
    public boolean onBlockStartBreak(final ItemStack itemstack, final int X, final int Y, final int Z, final EntityPlayer player) {
        // When player.field_71075_bZ.field_75098_d is set, the block is removed through
        // func_147471_g only where field_72995_K is false, yet true is returned on both sides;
        // otherwise the method returns false.
        if (player.field_71075_bZ.field_75098_d) {
            if (!player.field_70170_p.field_72995_K) {
                player.field_70170_p.func_147471_g(X, Y, Z);
                return true;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getItemMaterialName(final ItemStack stack) {
        // Falls back to the superclass when no tool material was set.
        if (this.toolMaterial != null) {
            return toolMaterial.name();
        }
        return super.getItemMaterialName(stack);
    }
}
