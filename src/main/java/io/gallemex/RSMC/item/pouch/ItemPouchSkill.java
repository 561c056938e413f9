/*
 * Adds skill gating to ItemPouch: the constructor takes its colours from the skill and records one
 * level requirement, and both slot access and right-click use first check getLevelReqs against the
 * player. Subclasses may override getLevelReqs to demand more skills. As a leveled item it is
 * always OFFHAND, gives no experience bonus, and grants statBonus to its own skill only.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public abstract class ItemPouchSkill extends ItemPouch implements ILeveledItem {

    private final SkillLevelReqs mSkillLevelReqs = new SkillLevelReqs();
    private final SkillBase skill;
    private final int statBonus;

    public ItemPouchSkill(int slots, String name, SkillBase skill, int level, int statBonus, CreativeTabs tab) {
        super(slots, name, skill.getPrimaryColor(), skill.getSecondaryColor(), tab);
        this.skill = skill;
        this.mSkillLevelReqs.put(skill, level);
        this.statBonus = statBonus;
    }

    @Override
    public boolean isItemAccessible(ItemStack container, int slot, IInventory inv) {
        // Slot access is refused for any inventory other than a player's. For a player's inventory
        // it needs both the level requirements and the single-pouch rule from ItemPouch.
        if(inv instanceof InventoryPlayer)
        {
            EntityPlayer player = ((InventoryPlayer) inv).field_70458_d;
            return this.getLevelReqs(container).hasAllLevelReqs(player) && super.isItemAccessible(container, slot, inv);
        }

        return false;
    }

    @Override
    public abstract boolean isItemValid(ItemStack container, ItemStack stack);

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
        // The level check runs before the duplicate check in ItemPouch, so an underleveled player
        // sees LOW_LEVEL even when also carrying two pouches.
        if(this.getLevelReqs(stack).hasAllLevelReqs(player))
        {
            return super.func_77659_a(stack, world, player);
        }

        if (!world.field_72995_K)
        {
            player.func_145747_a(LOW_LEVEL);
        }

        return stack;
    }

    private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You don't have the skill requirements to use this pouch!");

    @Override
    public double getExperienceBonus(SkillBase skill, ItemStack item) {
        return 0;
    }

    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack) {
        return this.mSkillLevelReqs;
    }

    @Override
    public int getStatBonus(SkillBase skill, ItemStack item) {
        // For example, a smithing pouch built with bonus 3 returns 3 for smithing and 0 for every
        // other skill.
        if(skill == this.skill) {
            return this.statBonus;
        }
        return 0;
    }

    @Override
    public EnumItemType getItemType(ItemStack item) {
        return EnumItemType.OFFHAND;
    }
}
