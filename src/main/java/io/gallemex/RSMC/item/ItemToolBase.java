/*
 * Base for skill-gated tools that can carry several named variants, each stored as a template
 * stack whose damage value is its index. nameStackMap and idNameMap are filled together by addItem
 * and back stack lookup, the creative list and per-variant unlocalized names. Requirements, stat
 * bonuses driven by an NBT attack mode and a mining speed scaled by the player's skill level serve
 * the ILeveledItem side. Drawing uses three passes, the last tinted with a trim color when the
 * stack is tagged. Sneak-use hands the stack to ItemWeaponBase.switchMode.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.Colors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import org.apache.commons.lang3.text.WordUtils;

public class ItemToolBase extends ItemTool implements ILeveledItem, TrimmableItem, MaterializedItem
{
    /**
     * Variant name to template stack; the stack's damage value equals the id stored for that name
     * in idNameMap.
     */
    public HashMap<String, ItemStack> nameStackMap = new HashMap<String, ItemStack>();
    /**
     * Damage value to variant name; ids are handed out from 0 upward, and getSubItems relies on
     * them running 0 to size-1 without gaps.
     */
    public HashMap<Integer, String> idNameMap = new HashMap<Integer, String>();
    public final int combatLevelReq;
    public final int strengthBonus, attackBonus;
    public final int skillLevelReq;
    public int baseColor;
    public int combatDamage;

    /**
     * Material kept for func_77619_b and getItemMaterialName.
     */
    public ToolMaterial field_77862_b;

    public SkillBase skill;
    public String toolName;
    private IIcon toolBase, toolHead, toolDetail;

    private SkillLevelReqs mSkillLevelReqs = new SkillLevelReqs();

    public ItemToolBase(ToolMaterial mat, int color, int combat, int level, int att, int str,
                        String material, int combatDamage, SkillBase skill, String toolName,
                        Set usefulBlocks)
    {
        super(combatDamage, mat, usefulBlocks);

        // Builds the registry name from tool and material, e.g. "Pickaxe" and "iron" give
        // "itemPickaxeIron".
        String name = "item" + toolName + WordUtils.capitalize(material);
        // Registration happens inside the constructor, so each instance is registered as soon as
        // it is built.
        GameRegistry.registerItem(this, name);
        func_77655_b(name);
        func_111206_d("rsmc" + ":" + name);
        func_77637_a(CreativeTab.tabTools);

        this.field_77862_b = mat;
        this.baseColor = color;
        this.combatLevelReq = combat;
        this.skillLevelReq = level;
        this.attackBonus = att;
        this.strengthBonus = str;
        this.skill = skill;
        this.toolName = toolName;
        this.combatDamage = combatDamage;

        func_77625_d(1);

        // Requires the given combat level in attack and the given skill level in this tool's own
        // skill.
        mSkillLevelReqs.put(SkillBase.attack, combatLevelReq);
        mSkillLevelReqs.put(skill, skillLevelReq);

        this.setNoRepair();

        func_77664_n();
    }

    public ItemStack getItem(String name)
    {
        // When func_77614_k is false the name is ignored and a plain stack is returned; otherwise
        // an unknown name yields null.
        ItemStack stack = func_77614_k() ? nameStackMap.get(name) : new ItemStack(this);
        return stack == null ? null : stack.func_77946_l();
    }

    public ItemStack getItem(int dmg)
    {
        // An unknown damage value gives a null name, which then yields null whenever variants are
        // enabled.
        return getItem(idNameMap.get(dmg));
    }

    public ItemStack getItem(String name, int amt)
    {
        ItemStack stack = getItem(name);
        if(stack == null) return null;
        // The amount is set only on a found stack; a failed lookup returns null before this.
        stack.field_77994_a = amt;
        return stack;
    }

    public void addItem(String name)
    {
        // The map holds one entry only when the second variant is being added, so
        // func_77627_a(true) is called then; a tool with a single variant never makes this call.
        if(nameStackMap.size() == 1)
            func_77627_a(true);

        // The id is the current map size, so variants get 0, 1, 2 in insertion order; re-adding an
        // existing name gives it a new id while its old id still maps to it in idNameMap.
        int id = nameStackMap.size();
        ItemStack stack = new ItemStack(this, 1, id);
        nameStackMap.put(name, stack);
        idNameMap.put(id, name);
    }

    public void addItem(String name, String... desc)
    {
        addItem(name);
        // Info is registered against the stack returned by getItem, so it depends on whether
        // variants are enabled at this point.
        ItemDataRegistry.registerItemInfo(getItem(name), desc);
    }

    public void addItem(String name, double weight, String... desc)
    {
        addItem(name, desc);
        // Weight is registered after the description, on the same looked-up stack.
        ItemDataRegistry.registerItemWeight(getItem(name), weight);
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book)
    {
        return false;
    }

    public List<ItemStack> getSubItems()
    {
        List<ItemStack> ret = new ArrayList<ItemStack>();

        // Lists variants in id order, which is the order they were added.
        if(func_77614_k())
            for (int i = 0; i < idNameMap.size(); i++)
        ret.add(nameStackMap.get(idNameMap.get(i)));
        else ret.add(new ItemStack(this));

        return ret;
    }

    public void func_150895_a(Item item, CreativeTabs tab, List list)
    {
        list.addAll(getSubItems());
    }

    public String func_77667_c(ItemStack stack)
    {
        // Appends ".<variant>" only when variants are enabled, e.g. ".bronze" for a stack whose
        // damage value maps to "bronze".
        return func_77614_k() ? super.func_77667_c(stack) + "." + idNameMap.get(stack.func_77960_j()) : super.func_77667_c(stack);
    }

    public int getCombatDamage()
    {
        return combatDamage;
    }

    public boolean func_77662_d()
    {
        return true;
    }

    public int func_77619_b()
    {
        return this.field_77862_b.func_77995_e();
    }

    public boolean func_82789_a(ItemStack toRepair, ItemStack repairMaterial)
    {
        return false;
    }

    public boolean func_77644_a(ItemStack par1ItemStack, EntityLivingBase par2EntityLivingBase, EntityLivingBase par3EntityLivingBase)
    {
        return false;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        // The trim color is read from NBT "itemInfo"/"trimColor" only if the "trimmed" tag exists;
        // otherwise it falls back to the base color, so pass 2 matches pass 1.
        int trim = TaggingUtility.hasTag(stack, "itemInfo", "trimmed") ?
                TaggingUtility.getInt(stack, "itemInfo", "trimColor") : getItemBaseColor(stack);

        // Pass 0 is white, pass 1 is baseColor, and pass 2 or higher uses the trim color.
        return pass == 0 ? Colors.COLOR_WHITE :
                pass == 1 ? baseColor : trim;
    }

    @Override
    public IIcon getIcon(ItemStack stack, int pass)
    {
        // Icons are matched to the three passes declared by getRenderPasses.
        return pass == 0 ? toolBase : pass == 1 ? toolHead : toolDetail;
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced)
    {
        // The training-mode line appears only once the player's effective level in this tool's
        // skill reaches skillLevelReq.
        int mineLevel = PlayerTracker.getPlayer(player).getSkillList().getSkill(skill).getEffectiveLevel();

        if(mineLevel >= skillLevelReq)
        {
            String desc = TaggingUtility.getString(stack, "itemInfo", "attackModeDesc");

            // An empty stored description is shown as "Accurate".
            desc = desc.equals("") ? "Accurate" : desc;

            list.add(EnumChatFormatting.DARK_BLUE + "Training Mode: " + desc);
        }
    }

    @Override
    public int getRenderPasses(int metadata)
    {
        return 3;
    }

    /**
     * Checks if the player's level in this tool's skill meets the tool's level requirement.
     * @param block The block we'd like to know the mine eligibility of.
     * @param itemStack The tool used to mine the block.
     * @param player The player that's mining the block.
     * @return True if the player's effective skill level is high enough for this tool.
     */
    public boolean playerHasSkillReqs(Block block, ItemStack itemStack, RSMCPlayer player)
    {
        // Only the player's effective level in this tool's skill is compared with skillLevelReq.
        int playerLevel = player.getSkillList().getSkill(skill).getEffectiveLevel();

        return playerLevel >= skillLevelReq;
    }

    /**
     * @param heldItem the item being used to break the block
     * @param block the block that's being broken
     * @return Whether or not the specified tool can break the specified block.
     */
    public boolean isEffective(ItemStack heldItem, Block block)
    {
        // A result exactly equal to field_77864_a still counts as effective.
        return func_150893_a(heldItem, block) >= this.field_77864_a;
    }

    /**
     * Get an efficiency multiplier for the player's mining.
     * @param rsmcPlayer The RSMCPlayer object.
     * @param originalSpeed The current tool's speed.
     * @return A new efficiency that is the tool's original efficiency and the player's speed.
     */
    public float getPlayerEfficiency(RSMCPlayer rsmcPlayer, float originalSpeed)
    {
        final int effectiveLevel = rsmcPlayer.getSkillList().getSkill(skill).getEffectiveLevel();
        // Levels below 1 are raised to 1 before scaling.
        final int skillLevel = Math.max(1, effectiveLevel);
        // The result is originalSpeed × (1 + 2 × percentage); e.g. a shiftedPercentage of 0.25 on
        // speed 4 gives 4 + 4 × 0.5 = 6.
        final float mult = NumberUtils.shiftedPercentage(skillLevel, this.skillLevelReq, SkillBase.MAX_LEVEL) * 2F;
        return originalSpeed + (originalSpeed * mult);
    }

    /**
     * @return The level reqs for this item
     */
    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack)
    {
        return mSkillLevelReqs;
    }

    /**
     * @return The stat bonus for using this item at a specific skill.
     */
    @Override
    public int getStatBonus(SkillBase statName, ItemStack stack)
    {
        // The training mode comes from NBT "itemInfo"/"attackMode".
        final int attackMode = TaggingUtility.getInt(stack, "itemInfo", "attackMode");

        // Mode 0 adds 2 attack, mode 1 adds 2 strength and mode 3 adds 1 to each; e.g. attackBonus
        // 5 in mode 3 gives 6. Other modes and other skills add nothing extra.
        if(statName == SkillBase.attack)
            return attackBonus + (attackMode == 0 ? 2 : attackMode == 3 ? 1 : 0);
        else if(statName == SkillBase.strength)
            return strengthBonus + (attackMode == 1 ? 2 : attackMode == 3 ? 1 : 0);
        else return 0;
    }

    /**
     * @return The bonus in XP gained for this item for a specific skill
     */
    @Override
    public double getExperienceBonus(SkillBase skillBase, ItemStack item)
    {
        return 0;
    }

    /**
     * @return The type of item this is
     */
    @Override
    public EnumItemType getItemType(ItemStack item)
    {
        return EnumItemType.ONEHANDED;
    }

    @Override
    public int getItemBaseColor(ItemStack stack)
    {
        return baseColor;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
        // Sneaking switches the training mode and returns that stack instead of running the
        // default use.
        if(player.func_70093_af())
            return ItemWeaponBase.switchMode(stack, player, world);

        return super.func_77659_a(stack, world, player);
    }

    public boolean func_77623_v()
    {
        return true;
    }

    @Override
    public void func_94581_a(IIconRegister par1IconRegister)
    {
        // Icon names are built from toolName, e.g. "rsmc:partPickaxeBase", "...Head" and
        // "...Detail".
        this.toolBase = par1IconRegister.func_94245_a("rsmc" + ":part" + this.toolName + "Base");
        this.toolHead = par1IconRegister.func_94245_a("rsmc" + ":part" + this.toolName + "Head");
        this.toolDetail = par1IconRegister.func_94245_a("rsmc" + ":part" + this.toolName + "Detail");
    }

    @Override
    public String getItemMaterialName(ItemStack stack)
    {
        // Returns null when no material was set.
        if(field_77862_b != null)
            return this.func_77861_e();
        else return null;
    }
}
