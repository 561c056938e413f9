package io.gallemex.RSMC;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import standin.Launcher;
import standin.Play;

/** What the RSMC job tests do alike: a player's skills, hands, inventory and container clicks, blocks set, commands run and what the game said. */
final class Jobs {
    private Jobs() {
    }

    static Skill skill(EntityPlayer player, String name) {
        return PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.getSkillByName(name));
    }

    /** The player's skill with its effective level set (the current level stays). */
    static Skill skill(EntityPlayer player, SkillBase base, int level) {
        Skill s = PlayerTracker.getPlayer(player).getSkillList().getSkill(base);
        s.setEffectiveLevel(level, false);
        return s;
    }

    /** Puts the stack in the player's hand (the selected hotbar slot). */
    static ItemStack hold(EntityPlayer player, ItemStack stack) {
        return hold(player, player.field_71071_by.field_70461_c, stack);
    }

    /** Selects the hotbar slot and puts the stack in it. */
    static ItemStack hold(EntityPlayer player, int slot, ItemStack stack) {
        player.field_71071_by.field_70461_c = slot;
        player.field_71071_by.func_70299_a(slot, stack);
        return stack;
    }

    static ItemStack hold(EntityPlayer player, Item item) {
        return hold(player, item, 0);
    }

    static ItemStack hold(EntityPlayer player, Item item, int meta) {
        return hold(player, item == null ? null : new ItemStack(item, 1, meta));
    }

    static ItemStack hold(EntityPlayer player, Block block, int meta) {
        return hold(player, new ItemStack(block, 1, meta));
    }

    /** Right-clicks the block's side with the held item. */
    static boolean use(EntityPlayerMP player, int x, int y, int z, int side) {
        return player.theItemInWorldManager.activateBlockOrUseItem(player, player.field_70170_p, player.func_70694_bm(), x, y, z, side, 0.5F, 0.5F, 0.5F);
    }

    static void set(World world, int x, int y, int z, Block block, int meta) {
        world.func_147465_d(x, y, z, block, meta, 2);
    }

    /** How many of the kind the player carries (meta -1: any). */
    static int count(EntityPlayer player, ItemStack kind) {
        int n = 0;
        for (ItemStack s : player.field_71071_by.field_70462_a)
            if (s != null && s.func_77973_b() == kind.func_77973_b() && (kind.func_77960_j() < 0 || s.func_77960_j() == kind.func_77960_j()))
                n += s.field_77994_a;
        return n;
    }

    static int count(EntityPlayer player, Item item) {
        return count(player, new ItemStack(item, 1, -1));
    }

    static boolean has(EntityPlayer player, Item item) {
        for (ItemStack s : player.field_71071_by.field_70462_a)
            if (s != null && s.func_77973_b() == item)
                return true;
        return false;
    }

    static boolean has(EntityPlayer player, ItemStack stack) {
        for (ItemStack s : player.field_71071_by.field_70462_a)
            if (s != null && s.func_77973_b() == stack.func_77973_b() && ItemStack.func_77970_a(s, stack))
                return true;
        return false;
    }

    static void give(EntityPlayer player, ItemStack... stacks) {
        for (ItemStack s : stacks)
            player.field_71071_by.func_70441_a(s.func_77946_l());
    }

    static void clearInventory(EntityPlayer player) {
        for (int i = 0; i < 36; i++)
            player.field_71071_by.func_70299_a(i, null);
    }

    /** Clicks slot i of the player's open container; mode 1 is shift. */
    static void click(EntityPlayer player, int i, int button, int mode) {
        player.field_71070_bA.func_75144_a(i, button, mode, player);
    }

    static ItemStack slot(EntityPlayer player, int i) {
        return player.field_71070_bA.func_75139_a(i).func_75211_c();
    }

    static String said(Runnable r) {
        return Play.output(r);
    }

    static String run(Launcher game, String command) {
        return said(() -> game.input(command));
    }
}
