package io.gallemex.RSMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.gui.GuiSmelter;
import io.gallemex.RSMC.gui.GuiSmithingAnvil;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerSmelter;
import io.gallemex.RSMC.inventory.ContainerSmithingAnvil;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.recipes.AnvilRecipeManager;
import io.gallemex.RSMC.recipes.AnvilRecipeRepair;
import io.gallemex.RSMC.registry.ItemDataRegistry;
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
        assertSame("the bars' surplus mass", ItemLibrary.itemScrapMetal, slot(10).func_77973_b());
        click(10, 1);
        assertNull(slot(10));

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
        assertEquals("the chisel wears and stays", 1, slot(1).func_77960_j());
        click(1, 1);
        // The opal waiting in the outputs does not add to the next trimming's hits.
        move(9, 0);
        lay(1, opal.func_77946_l());
        assertEquals(trimHits, strike(20, 64, 20));
        player.func_71053_j();
    }

    @Test
    public void smithingShapelessAndRepairsGiveXP() {
        set(22, 64, 20, BlockLibrary.blockAnvil, 0);
        hold(null);
        assertTrue(use(22, 64, 20, 1));
        Skill smithing = skill(SkillBase.smithing, 2);
        hold(new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
        // Shapeless: one bar anywhere gives 8 nails.
        lay(5, ItemLibrary.itemBar.getItem("bronze"));
        double xp = smithing.getTotalXP();
        strike(22, 64, 20);
        assertEquals(8, slot(9).field_77994_a);
        assertSame(ItemLibrary.itemNails, slot(9).func_77973_b());
        assertEquals(2 * 6.2, smithing.getTotalXP() - xp, 1e-6);
        click(9, 1);

        // Repair: a half-worn sword and one bronze bar make it whole, with XP for the mass used.
        Item sword = ItemLibrary.getMetalItem("bronze", "sword");
        ItemStack worn = new ItemStack(sword, 1, sword.func_77612_l() / 2);
        lay(0, worn.func_77946_l());
        lay(1, ItemLibrary.itemBar.getItem("bronze"));
        xp = smithing.getTotalXP();
        strike(22, 64, 20);
        assertEquals(0, slot(9).func_77960_j());
        assertTrue(smithing.getTotalXP() - xp > 5);
        click(9, 1);
        // A repair material registered for any metadata gives XP as well.
        ItemDataRegistry.registerItemWeight(new ItemStack(Items.field_151042_j), 0.5);
        AnvilRecipeManager.getInstance().addRecipe(new AnvilRecipeRepair(sword, new ItemStack(Items.field_151042_j, 1, 32767), 5, 1));
        lay(0, worn.func_77946_l());
        lay(1, new ItemStack(Items.field_151042_j));
        xp = smithing.getTotalXP();
        strike(22, 64, 20);
        assertTrue(slot(9).func_77960_j() < worn.func_77960_j());
        assertEquals(5, smithing.getTotalXP() - xp, 1e-6);
        player.func_71053_j();
    }

    /** Ticks until the open container's slot 9 fills; the number of ticks. */
    static int cook() {
        int n = 0;
        while (slot(9) == null && n < 5000) {
            game.tick(1);
            n++;
        }
        return n;
    }

    @Test
    public void smeltingTakesLessTimeWithLevelRollsSuccessAndTurnsScrapIntoBarsByMass() {
        set(20, 64, 24, BlockLibrary.blockSmelter, 0);
        hold(null);
        assertTrue(use(20, 64, 24, 1));
        assertTrue(player.field_71070_bA instanceof ContainerSmelter);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiSmelter);
        Skill smithing = skill(SkillBase.smithing, 1);
        ItemStack copper = ItemLibrary.itemOre.getItem("copper"), tin = ItemLibrary.itemOre.getItem("tin");
        lay(0, copper.func_77946_l());
        lay(1, tin.func_77946_l());
        double xp = smithing.getTotalXP();
        int slow = cook();
        assertTrue(ItemLibrary.itemBar.getItem("bronze").func_77969_a(slot(9)));
        assertEquals(6.2, smithing.getTotalXP() - xp, 1e-6);
        assertNull(slot(0));
        click(9, 1);
        skill(SkillBase.smithing, 60);
        lay(0, copper.func_77946_l());
        lay(1, tin.func_77946_l());
        assertTrue(slow + " ticks at level 1", cook() < slow);
        click(9, 1);

        // Iron ore smelts at half odds at its level: a failed roll uses the ore up and gives nothing.
        skill(SkillBase.smithing, 3);
        Random luck = world.field_73012_v;
        world.field_73012_v = new Random() {
            public double nextDouble() {
                return 0.6;
            }
        };
        try {
            lay(0, ItemLibrary.itemOre.getItem("iron"));
            xp = smithing.getTotalXP();
            game.tick(300);
            assertNull(slot(0));
            assertNull(slot(9));
            assertEquals(0, smithing.getTotalXP() - xp, 0);
        } finally {
            world.field_73012_v = luck;
        }

        // Scrap: as many bars as its mass makes, at most eight stacks, the rest back as scrap.
        skill(SkillBase.smithing, 99);
        ItemStack scrap = ItemLibrary.itemScrapMetal.getItem("bronze");
        double bar = ItemDataRegistry.getItemWeight(ItemLibrary.itemBar.getItem("bronze"));
        TaggingUtility.setDouble(scrap, "itemInfo", "mass", 600 * bar + 0.5);
        lay(4, scrap);
        cook();
        for (int i = 9; i < 17; i++)
            assertEquals(64, slot(i).field_77994_a);
        assertEquals(88 * bar + 0.5, TaggingUtility.getDouble(slot(17), "itemInfo", "mass"), 1e-6);
        player.func_71053_j();
    }
}
