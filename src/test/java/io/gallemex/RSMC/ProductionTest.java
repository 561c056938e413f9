package io.gallemex.RSMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.gui.GuiSmithingAnvil;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerSmithingAnvil;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import standin.Launcher;
import standin.Play;

/** RSMC's production skills, played from the launcher's start through blocks, items and their GUIs. */
public class ProductionTest {
    static Launcher game;
    static World world;
    static EntityPlayerMP player;

    @BeforeClass
    public static void start() throws Exception {
        game = Play.start(false);
        world = game.world;
        player = game.player;
        player.func_70107_b(0.5, 250, 0.5);
    }

    static Skill skill(SkillBase base, int level) {
        Skill s = PlayerTracker.getPlayer(player).getSkillList().getSkill(base);
        s.setEffectiveLevel(level, false);
        return s;
    }

    static void hold(ItemStack stack) {
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
    }

    static boolean use(int x, int y, int z, int side) {
        return player.theItemInWorldManager.activateBlockOrUseItem(player, world, player.func_70694_bm(), x, y, z, side, 0.5F, 0.5F, 0.5F);
    }

    /** Lays the stack in the open container's slot, as a player drops it there from the cursor. */
    static void lay(int slot, ItemStack stack) {
        player.field_71071_by.func_70437_b(stack);
        click(slot, 0);
        assertNull("laid in " + slot, player.field_71071_by.func_70445_o());
    }

    /** Picks the slot's stack up and lays it in another slot. */
    static void move(int from, int to) {
        click(from, 0);
        click(to, 0);
    }

    /** A click (mode 0) or shift-click (1) on the open server container, handled by the server as its packet would be. */
    static void click(int slot, int mode) {
        FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        try {
            player.field_71070_bA.func_75144_a(slot, 0, mode, player);
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
        }
    }

    static ItemStack slot(int i) {
        return player.field_71070_bA.func_75139_a(i).func_75211_c();
    }

    static void clearInventory() {
        for (int i = 0; i < 36; i++)
            player.field_71071_by.func_70299_a(i, null);
    }

    static int inInventory(Item item) {
        int n = 0;
        for (ItemStack s : player.field_71071_by.field_70462_a)
            if (s != null && s.func_77973_b() == item)
                n += s.field_77994_a;
        return n;
    }

    static void set(int x, int y, int z, Block block, int meta) {
        world.func_147465_d(x, y, z, block, meta, 2);
    }

    static String said(Runnable r) {
        return Play.output(r);
    }

    /** Strikes the anvil with the held hammer until slot 9 fills; the number of strikes. */
    static int strike(int x, int y, int z) {
        int n = 0;
        while (slot(9) == null && n < 50) {
            player.theItemInWorldManager.onBlockClicked(x, y, z, 1);
            n++;
        }
        return n;
    }

    @Test
    public void smithingShapedTrimmingUntrimmingAndTooLowHammer() {
        set(20, 64, 20, BlockLibrary.blockAnvil, 0);
        hold(null);
        assertTrue(use(20, 64, 20, 1));
        assertTrue(player.field_71070_bA instanceof ContainerSmithingAnvil);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiSmithingAnvil);
        Skill smithing = skill(SkillBase.smithing, 2);
        Skill crafting = skill(SkillBase.crafting, 1);
        ItemStack bar = ItemLibrary.itemBar.getItem("bronze");
        Item sword = ItemLibrary.getMetalItem("bronze", "sword");

        // Too low a level for the hammer: it is dropped, nothing is struck.
        lay(1, bar.func_77946_l());
        lay(4, bar.func_77946_l());
        lay(7, new ItemStack(Items.field_151055_y));
        hold(new ItemStack(ItemLibrary.getMetalItem("rune", "hammer")));
        assertTrue(said(() -> player.theItemInWorldManager.onBlockClicked(20, 64, 20, 1)).contains("You lack the Smithing skill"));
        assertNull(player.func_70694_bm());
        assertEquals(0, PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.smithing).getTotalXP() - smithing.getTotalXP(), 0);

        // Shaped: two bars over a stick make the sword after its hits.
        hold(new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
        double xp = smithing.getTotalXP();
        assertEquals(2, strike(20, 64, 20));
        assertSame(sword, slot(9).func_77973_b());
        assertEquals(2 * 2 * 6.2, smithing.getTotalXP() - xp, 1e-6);
        assertNull(slot(1));

        // Trimming with a cut opal, then untrimming with a chisel gives the opal back.
        ItemStack opal = ItemLibrary.itemGem.getItem("opal");
        move(9, 0);
        lay(1, opal.func_77946_l());
        int trimHits = strike(20, 64, 20);
        assertTrue(TaggingUtility.getBoolean(slot(9), "itemInfo", "trimmed"));
        move(9, 0);
        lay(1, new ItemStack(ItemLibrary.itemChisel));
        strike(20, 64, 20);
        assertTrue(!TaggingUtility.getBoolean(slot(9), "itemInfo", "trimmed"));
        assertSame(opal.func_77973_b(), slot(10).func_77973_b());
        // The opal waiting in the outputs does not add to the next trimming's hits.
        move(9, 0);
        lay(1, opal.func_77946_l());
        assertEquals(trimHits, strike(20, 64, 20));
        player.func_71053_j();
    }
}
