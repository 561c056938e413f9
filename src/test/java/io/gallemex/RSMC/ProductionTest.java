/*
 * Plays RSMC's production skills (smithing, smelting, crafting, fletching and herblore) in one
 * game that start() boots once, so every test reuses the same world and server player, and
 * inventory, skill levels and blocks carry from one test into the next. Each test places its
 * blocks at its own coordinates and sets the skill levels it depends on through Jobs.skill.
 * Container work goes through serverClick, which runs a click on the server's effective side;
 * serverLay and move build on it. strike and cook loop until output slot 9 fills, with caps of 50
 * strikes and 5000 ticks, so a missing result ends the loop at its cap instead of hanging. The
 * registered instance cancels every CraftItemEvent.Pre while the static cancelCrafts flag is set.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.Jobs.clearInventory;
import static io.gallemex.RSMC.Jobs.click;
import static io.gallemex.RSMC.Jobs.hold;
import static io.gallemex.RSMC.Jobs.said;
import static io.gallemex.RSMC.Jobs.set;
import static io.gallemex.RSMC.Jobs.skill;
import static io.gallemex.RSMC.Jobs.slot;
import static io.gallemex.RSMC.Jobs.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.event.skill.CraftItemEvent;
import io.gallemex.RSMC.gui.GuiChisel;
import io.gallemex.RSMC.gui.GuiPotionCrucible;
import io.gallemex.RSMC.gui.GuiSmelter;
import io.gallemex.RSMC.gui.GuiSmithingAnvil;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerCrafting;
import io.gallemex.RSMC.inventory.ContainerPotionCrucible;
import io.gallemex.RSMC.inventory.ContainerSmelter;
import io.gallemex.RSMC.inventory.ContainerSmithingAnvil;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import standin.Launcher;
import standin.Play;

/** RSMC's production skills, played from the launcher's start through blocks, items and their GUIs. */
public class ProductionTest {
    /**
     * Set once in start and never reset, so each test sees whatever the tests before it left
     * behind.
     */
    static Launcher game;
    static World world;
    static EntityPlayerMP player;

    @BeforeClass
    public static void start() throws Exception {
        game = Play.start(false);
        world = game.world;
        player = game.player;
        player.func_70107_b(0.5, 250, 0.5);
        // A fresh instance is registered only so cancelCraft receives events; it holds no state,
        // because the flag it reads is static.
        MinecraftForge.EVENT_BUS.register(new ProductionTest());
    }

    /**
     * Read by cancelCraft on every Pre event; only the crafting test sets it, around its cancelled
     * craft, and clears it again before returning.
     */
    static boolean cancelCrafts;

    @SubscribeEvent
    public void cancelCraft(CraftItemEvent.Pre e) {
        // While the flag is set, every craft is cancelled, whatever the recipe.
        if (cancelCrafts)
            e.setCanceled(true);
    }

    /** Lays the stack in the open container's slot, as a player drops it there from the cursor. */
    static void serverLay(int slot, ItemStack stack) {
        // The stack is put on the cursor first, and the left click on the slot then lays it there;
        // the assertion fails if the cursor is not empty afterwards, for example when the slot
        // refuses the stack.
        player.field_71071_by.func_70437_b(stack);
        serverClick(slot, 0);
        assertNull("laid in " + slot, player.field_71071_by.func_70445_o());
    }

    /** Picks the slot's stack up and lays it in another slot. */
    static void move(int from, int to) {
        // The first click picks the whole stack up onto the cursor and the second lays it in the
        // target slot.
        serverClick(from, 0);
        serverClick(to, 0);
    }

    /** A click (mode 0) or shift-click (1) on the open server container, handled by the server as its packet would be. */
    static void serverClick(int slot, int mode) {
        // Code that branches on the effective side takes its server path for this click; the
        // finally block restores the client side even when the click throws, so a failed click
        // does not leave later calls on the server side.
        FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        try {
            // The button is always 0; only the mode varies between a plain click and a
            // shift-click.
            click(player, slot, 0, mode);
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
        }
    }

    /**
     * Sums stack sizes of the item across the main inventory for any metadata; for example, stacks
     * of 3 and 5 give 8.
     */
    static int inInventory(Item item) {
        int n = 0;
        for (ItemStack s : player.field_71071_by.field_70462_a)
            if (s != null && s.func_77973_b() == item)
                n += s.field_77994_a;
        return n;
    }

    /** Strikes the anvil with the held hammer until slot 9 fills; the number of strikes. */
    static int strike(int x, int y, int z) {
        int n = 0;
        // Each pass strikes the block's side 1 once. A return of 50 means the cap was reached with
        // slot 9 still empty, which the recipe-level test relies on.
        while (slot(player, 9) == null && n < 50) {
            player.theItemInWorldManager.onBlockClicked(x, y, z, 1);
            n++;
        }
        return n;
    }

    @Test
    public void smithingShapedTrimmingUntrimmingAndTooLowHammer() {
        set(world, 20, 64, 20, BlockLibrary.blockAnvil, 0);
        // With an empty hand, use opens the anvil instead of using an item on it.
        hold(player, (ItemStack) null);
        assertTrue(use(player, 20, 64, 20, 1));
        assertTrue(player.field_71070_bA instanceof ContainerSmithingAnvil);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiSmithingAnvil);
        // Only the effective level changes, so the rest of the test runs at Smithing 2 whatever
        // the current level is.
        Skill smithing = skill(player, SkillBase.smithing, 2);
        skill(player, SkillBase.crafting, 1);
        ItemStack bar = ItemLibrary.itemBar.getItem("bronze");
        Item sword = ItemLibrary.getMetalItem("bronze", "sword");

        // Too low a level for the hammer: it is dropped, nothing is struck.
        serverLay(1, bar.func_77946_l());
        // Bars in slots 1 and 4 and a stick in slot 7 form one column of the 3×3 grid held in
        // slots 0 to 8; slot 9 is the result and slot 10 takes the by-product.
        serverLay(4, bar.func_77946_l());
        serverLay(7, new ItemStack(Items.field_151055_y));
        Item rune = ItemLibrary.getMetalItem("rune", "hammer");
        hold(player, new ItemStack(rune));
        // said returns the game's output captured during the click, so the message can be checked.
        assertTrue(said(() -> player.theItemInWorldManager.onBlockClicked(20, 64, 20, 1)).contains("You lack the Smithing skill"));
        assertNull(player.func_70694_bm());
        boolean dropped = false;
        // Scans the world's entity list for an EntityItem carrying the rune hammer, which shows
        // the hammer was dropped and not just removed.
        for (Object e : world.func_72910_y())
            dropped |= e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == rune;
        assertTrue(dropped);
        // Hit progress is kept per player name; 0 shows the rejected strike did not count.
        assertEquals("nothing struck", 0, ((TileEntitySmithingAnvil) world.func_147438_o(20, 64, 20)).getHitProgress(player.func_70005_c_()));

        // Shaped: two bars over a stick make the sword after its hits.
        hold(player, new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
        double xp = smithing.getTotalXP();
        assertEquals(2, strike(20, 64, 20));
        assertSame(sword, slot(player, 9).func_77973_b());
        // Two strikes give an expected gain of 2 × 2 × 6.2 = 24.8 XP; the one-bar nail recipe
        // below expects 2 × 6.2, half of this.
        assertEquals(2 * 2 * 6.2, smithing.getTotalXP() - xp, 1e-6);
        assertNull(slot(player, 1));
        assertSame("the bars' surplus mass", ItemLibrary.itemScrapMetal, slot(player, 10).func_77973_b());
        // Shift-clicking empties slot 10, so the next recipe's outputs begin from empty slots.
        serverClick(10, 1);
        assertNull(slot(player, 10));

        // Trimming with a cut opal, then untrimming with a chisel gives the opal back.
        ItemStack opal = ItemLibrary.itemGem.getItem("opal");
        // The sword moves from the result slot to grid slot 0, and the opal goes in slot 1 beside
        // it.
        move(9, 0);
        serverLay(1, opal.func_77946_l());
        // The hit count is kept so it can be compared with the second trimming at the end.
        int trimHits = strike(20, 64, 20);
        assertTrue(TaggingUtility.getBoolean(slot(player, 9), "itemInfo", "trimmed"));
        move(9, 0);
        serverLay(1, new ItemStack(ItemLibrary.itemChisel));
        strike(20, 64, 20);
        assertTrue(!TaggingUtility.getBoolean(slot(player, 9), "itemInfo", "trimmed"));
        assertSame(opal.func_77973_b(), slot(player, 10).func_77973_b());
        // A chisel damage of 1 means one use of wear, and the chisel is left in its grid slot.
        assertEquals("the chisel wears and stays", 1, slot(player, 1).func_77960_j());
        // Shift-clicking the chisel out clears slot 1 for the opal laid next.
        serverClick(1, 1);
        // The opal waiting in the outputs does not add to the next trimming's hits.
        move(9, 0);
        serverLay(1, opal.func_77946_l());
        assertEquals(trimHits, strike(20, 64, 20));
        player.func_71053_j();
    }

    /**
     * Lays one bronze bar for eight nails, then a half-worn bronze sword with one bar to repair
     * it, checking the XP that each gives.
     */
    @Test
    public void smithingShapelessAndRepairsGiveXP() {
        set(world, 22, 64, 20, BlockLibrary.blockAnvil, 0);
        hold(player, (ItemStack) null);
        assertTrue(use(player, 22, 64, 20, 1));
        Skill smithing = skill(player, SkillBase.smithing, 2);
        hold(player, new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
        // Shapeless: one bar anywhere gives 8 nails.
        serverLay(5, ItemLibrary.itemBar.getItem("bronze"));
        // Reading the XP just before the strikes means the check covers this recipe alone.
        double xp = smithing.getTotalXP();
        strike(22, 64, 20);
        assertEquals(8, slot(player, 9).field_77994_a);
        assertSame(ItemLibrary.itemNails, slot(player, 9).func_77973_b());
        // One bar expects 2 × 6.2 = 12.4 XP.
        assertEquals(2 * 6.2, smithing.getTotalXP() - xp, 1e-6);
        serverClick(9, 1);

        // Repair: a half-worn sword and one bronze bar make it whole, with XP for the mass used.
        Item sword = ItemLibrary.getMetalItem("bronze", "sword");
        // The metadata set to half the maximum damage is the half-worn state named above.
        ItemStack worn = new ItemStack(sword, 1, sword.func_77612_l() / 2);
        serverLay(0, worn.func_77946_l());
        serverLay(1, ItemLibrary.itemBar.getItem("bronze"));
        xp = smithing.getTotalXP();
        strike(22, 64, 20);
        assertEquals(0, slot(player, 9).func_77960_j());
        // Only a lower bound is checked, because the repair XP depends on the mass the repair
        // uses.
        assertTrue(smithing.getTotalXP() - xp > 5);
        serverClick(9, 1);
        player.func_71053_j();
    }

    /** Ticks until the open container's slot 9 fills; the number of ticks. */
    static int cook() {
        int n = 0;
        while (slot(player, 9) == null && n < 5000) {
            game.tick(1);
            n++;
        }
        return n;
    }

    /**
     * Smelts bronze at Smithing 1 and again at 60 and compares the tick counts, then checks a
     * failed iron roll and scrap turned into bars.
     */
    @Test
    public void smeltingTakesLessTimeWithLevelRollsSuccessAndTurnsScrapIntoBarsByMass() {
        set(world, 20, 64, 24, BlockLibrary.blockSmelter, 0);
        hold(player, (ItemStack) null);
        assertTrue(use(player, 20, 64, 24, 1));
        assertTrue(player.field_71070_bA instanceof ContainerSmelter);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiSmelter);
        Skill smithing = skill(player, SkillBase.smithing, 1);
        ItemStack copper = ItemLibrary.itemOre.getItem("copper"), tin = ItemLibrary.itemOre.getItem("tin");
        serverLay(0, copper.func_77946_l());
        serverLay(1, tin.func_77946_l());
        double xp = smithing.getTotalXP();
        // The tick count at level 1 is the baseline for the faster run at level 60.
        int slow = cook();
        assertSame(ItemLibrary.itemBar, slot(player, 9).func_77973_b());
        assertEquals(ItemLibrary.itemBar.getItem("bronze").func_77960_j(), slot(player, 9).func_77960_j());
        // Bronze from one copper ore and one tin ore expects 6.2 XP, the same unit the anvil tests
        // multiply.
        assertEquals(6.2, smithing.getTotalXP() - xp, 1e-6);
        assertNull(slot(player, 0));
        serverClick(9, 1);
        // The higher level applies to the next batch, which must finish in fewer ticks than the
        // baseline.
        skill(player, SkillBase.smithing, 60);
        serverLay(0, copper.func_77946_l());
        serverLay(1, tin.func_77946_l());
        assertTrue(slow + " ticks at level 1", cook() < slow);
        serverClick(9, 1);

        // Iron ore smelts at half odds at its level: a failed roll uses the ore up and gives nothing.
        skill(player, SkillBase.smithing, 3);
        // The world's random is swapped so that every nextDouble returns 0.6, which the test
        // expects to fail at half odds; the finally block puts the original back so later tests
        // roll normally.
        Random luck = world.field_73012_v;
        world.field_73012_v = new Random() {
            public double nextDouble() {
                return 0.6;
            }
        };
        try {
            serverLay(0, ItemLibrary.itemOre.getItem("iron"));
            xp = smithing.getTotalXP();
            // 300 ticks is long enough for the smelt to resolve; the ore's slot empties but slot 9
            // stays empty and no XP is added.
            game.tick(300);
            assertNull(slot(player, 0));
            assertNull(slot(player, 9));
            assertEquals(0, smithing.getTotalXP() - xp, 0);
        } finally {
            world.field_73012_v = luck;
        }

        // Scrap: as many bars as its mass makes, at most eight stacks, the rest back as scrap.
        skill(player, SkillBase.smithing, 99);
        ItemStack scrap = ItemLibrary.itemScrapMetal.getItem("bronze");
        double bar = ItemDataRegistry.getItemWeight(ItemLibrary.itemBar.getItem("bronze"));
        // The mass is 600 bars' worth plus 0.5. Eight stacks of 64 take 512 bars, so 600 − 512 =
        // 88 bars' mass plus 0.5 comes back as scrap in slot 17.
        TaggingUtility.setDouble(scrap, "itemInfo", "mass", 600 * bar + 0.5);
        serverLay(4, scrap);
        cook();
        // Slots 9 to 16 are the eight output stacks, each of which must hold 64.
        for (int i = 9; i < 17; i++)
            assertEquals(64, slot(player, i).field_77994_a);
        assertEquals(88 * bar + 0.5, TaggingUtility.getDouble(slot(player, 17), "itemInfo", "mass"), 1e-6);
        player.func_71053_j();
    }

    /**
     * Reads the player's private stats map by reflection; a stat that has never been recorded
     * counts as 0.
     */
    static int achieved(StatBase stat) throws Exception {
        Field stats = EntityPlayer.class.getDeclaredField("stats");
        stats.setAccessible(true);
        // The unchecked cast assumes the map's values are Integer counts.
        Integer n = ((Map<?, Integer>) stats.get(player)).get(stat);
        return n == null ? 0 : n;
    }

    /**
     * Using a stone hammer or a chisel opens a crafting container; the chisel's container is
     * checked through each recipe below, including the cancelled craft.
     */
    @Test
    public void craftingWithChiselAndHammerMergesPotionsAndCombinesScrap() throws Exception {
        // Clearing the inventory first makes the later counts start from zero.
        clearInventory(player);
        hold(player, new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
        player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm());
        assertTrue(player.field_71070_bA instanceof ContainerCrafting);
        player.func_71053_j();
        hold(player, new ItemStack(ItemLibrary.itemChisel));
        player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm());
        assertTrue(player.field_71070_bA instanceof ContainerCrafting);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiChisel);
        // The hand is emptied after the container is open, so the chisel laid in the grid is a
        // separate item.
        hold(player, (ItemStack) null);
        Skill crafting = skill(player, SkillBase.crafting, 1);

        // A chisel and eight cobblestone: the smelter, 10 XP, the achievement; the chisel wears.
        serverLay(0, new ItemStack(ItemLibrary.itemChisel));
        for (int i = 1; i < 9; i++)
            serverLay(i, new ItemStack(Blocks.field_150347_e));
        assertSame(Item.func_150898_a(BlockLibrary.blockSmelter), slot(player, 9).func_77973_b());
        double xp = crafting.getTotalXP();
        // A plain click on the result takes it into the inventory and pays the Crafting XP.
        serverClick(9, 0);
        assertEquals(1, inInventory(Item.func_150898_a(BlockLibrary.blockSmelter)));
        assertEquals(10, crafting.getTotalXP() - xp, 1e-6);
        assertEquals(1, achieved(Achievements.makeSmelter));
        // The chisel stays in slot 0 at damage 1, while slot 1's cobblestone is used up.
        assertEquals(1, slot(player, 0).func_77960_j());
        assertNull(slot(player, 1));
        serverClick(0, 1);

        // Two one-dose potions merge into one of two doses and give back a vial.
        ItemStack potion = ItemPotion.makePotion(new ItemStack(ItemLibrary.itemLiquid), ItemLibrary.itemHerb.getItem("guam"), ItemLibrary.itemCrop.getItem("strawberry"), 1);
        serverLay(3, potion.func_77946_l());
        serverLay(7, potion.func_77946_l());
        // Potion metadata counts doses minus one, so 1 here is two doses, as 2 is three doses in
        // the herblore test.
        assertEquals(1, slot(player, 9).func_77960_j());
        assertEquals(1, slot(player, 9).field_77994_a);
        assertSame(ItemLibrary.itemVial, slot(player, 10).func_77973_b());
        // Only one vial is returned, so slot 11 stays empty.
        assertNull(slot(player, 11));
        serverClick(10, 0);
        assertEquals(1, inInventory(ItemLibrary.itemVial));
        // Taking the vial alone uses up the potions in the grid.
        assertNull(slot(player, 3));

        // Scrap of one metal combines by mass.
        ItemStack a = ItemLibrary.itemScrapMetal.getItem("bronze"), b = a.func_77946_l();
        TaggingUtility.setDouble(a, "itemInfo", "mass", 1.0);
        TaggingUtility.setDouble(b, "itemInfo", "mass", 0.5);
        serverLay(0, a);
        serverLay(1, b);
        // Masses of 1.0 and 0.5 combine to 1.5 in the result.
        assertEquals(1.5, TaggingUtility.getDouble(slot(player, 9), "itemInfo", "mass"), 1e-6);
        serverClick(0, 1);
        serverClick(1, 1);

        // A listener that cancels the craft before it shows leaves no result: a click on the empty result slot
        // takes nothing from the grid and gives no XP.
        cancelCrafts = true;
        serverLay(0, new ItemStack(ItemLibrary.itemChisel));
        for (int i = 1; i < 9; i++)
            serverLay(i, new ItemStack(Blocks.field_150347_e));
        assertNull(slot(player, 9));
        xp = crafting.getTotalXP();
        serverClick(9, 0);
        assertEquals(0, crafting.getTotalXP() - xp, 1e-6);
        // A fresh chisel has damage 0 and the last cobblestone slot still holds 1, so the grid was
        // not consumed.
        assertEquals(0, slot(player, 0).func_77960_j());
        assertEquals(1, slot(player, 8).field_77994_a);
        cancelCrafts = false;
        player.func_71053_j();
    }

    @Test
    public void fletchingLogsWithAKnifeAndStringingTheBow() {
        clearInventory(player);
        // The metadata of the normal log block is used for the three logs at y 63 to 65.
        int normal = BlockLibrary.blockLog.getBlock("normal").func_77960_j();
        for (int y = 63; y <= 65; y++)
            set(world, 30, y, 30, BlockLibrary.blockLog, normal);
        hold(player, new ItemStack(ItemLibrary.itemKnife));
        // Side 1 is refused with a message, while side 2 is accepted below.
        assertTrue(said(() -> use(player, 30, 64, 30, 1)).contains("You can only fletch items from the side!"));
        Skill fletching = skill(player, SkillBase.fletching, 10);
        // Fletching 10 is one level short of the recipe's 11.
        assertTrue(said(() -> use(player, 30, 64, 30, 2)).contains("You need a Fletching level of 11"));
        skill(player, SkillBase.fletching, 11);
        double xp = fletching.getTotalXP();
        // Three logs in the slice make the unstrung longbow.
        assertTrue(use(player, 30, 64, 30, 2));
        // The logs above and below the clicked one are gone, so the slice took all three.
        assertSame(Blocks.field_150350_a, world.func_147439_a(30, 63, 30));
        assertSame(Blocks.field_150350_a, world.func_147439_a(30, 65, 30));
        // The knife in hand wears to damage 1.
        assertEquals(1, player.func_70694_bm().func_77960_j());
        assertEquals(37.5, fletching.getTotalXP() - xp, 1e-6);
        ItemStack unstrung = ItemLibrary.itemLongbowUnstrung.getItem("normal");
        assertEquals(1, inInventory(unstrung.func_77973_b()));

        // A bowstring in the inventory strings it.
        player.field_71071_by.func_70441_a(new ItemStack(ItemLibrary.itemBowstring));
        // The held stack is replaced by the unstrung bow, and the bowstring put in the inventory
        // is what the use draws on.
        hold(player, unstrung);
        player.theItemInWorldManager.tryUseItem(player, world, unstrung);
        assertEquals(1, inInventory(ItemLibrary.getBow("normal", "longbow")));
        assertEquals(0, inInventory(ItemLibrary.itemBowstring));
        // 75 is measured from the same baseline as the 37.5 above, so stringing gives another
        // 37.5.
        assertEquals(75, fletching.getTotalXP() - xp, 1e-6);
    }

    @Test
    public void herbloreCleansMakesJuicePoursAndBrewsInTheCrucibleOverAFire() {
        clearInventory(player);
        ItemStack water = new ItemStack(ItemLibrary.itemLiquid);
        // Cleaning a grimy guam needs Herblore 3.
        Skill herblore = skill(player, SkillBase.herblore, 2);
        hold(player, ItemLibrary.itemHerbGrimy.getItem("guam"));
        assertTrue(said(() -> player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm())).contains("You need a higher Herblore level"));
        skill(player, SkillBase.herblore, 3);
        double xp = herblore.getTotalXP();
        player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm());
        assertEquals(1, inInventory(ItemLibrary.itemHerb));
        // The grimy herb leaves the hand and the clean herb is found elsewhere in the inventory.
        assertNull(player.func_70694_bm());
        assertEquals(5, herblore.getTotalXP() - xp, 1e-6);
        // A cherry and a water vial make cherry juice; sneaking pours a vial out.
        skill(player, SkillBase.herblore, 20);
        // The water vial sits in slot 20, not in the hand, so the juice recipe finds its water
        // elsewhere in the inventory.
        player.field_71071_by.func_70299_a(20, water.func_77946_l());
        hold(player, ItemLibrary.itemFruit.getItem("cherry"));
        player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm());
        assertEquals(0, inInventory(ItemLibrary.itemFruit));
        ItemStack juice = ItemLibrary.itemLiquid.getItem("cherry");
        assertEquals(1, inInventory(ItemLibrary.itemLiquid));
        // The juice ends up in the hand, with the cherry liquid's metadata.
        assertEquals(juice.func_77960_j(), player.func_70694_bm().func_77960_j());
        // Sneaking is on only for this one use and off again right after.
        player.func_70095_a(true);
        player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm());
        player.func_70095_a(false);
        // Pouring out leaves an empty vial and no liquid.
        assertEquals(1, inInventory(ItemLibrary.itemVial));
        assertEquals(0, inInventory(ItemLibrary.itemLiquid));

        // The crucible over a campfire lit from a log, held up by a stone beside it.
        set(world, 40, 63, 40, Blocks.field_150348_b, 0);
        set(world, 40, 64, 40, BlockLibrary.blockLog, BlockLibrary.blockLog.getBlock("normal").func_77960_j());
        set(world, 41, 65, 40, Blocks.field_150348_b, 0);
        set(world, 40, 65, 40, BlockLibrary.blockPotionCrucible, 0);
        // Firemaking 1 is set so that using the held item on the log's side turns it into the
        // campfire checked next.
        skill(player, SkillBase.firemaking, 1);
        hold(player, new ItemStack(Items.field_151033_d));
        use(player, 40, 64, 40, 2);
        assertSame(BlockLibrary.blockCampfire, world.func_147439_a(40, 64, 40));
        hold(player, (ItemStack) null);
        assertTrue(use(player, 40, 65, 40, 1));
        assertTrue(player.field_71070_bA instanceof ContainerPotionCrucible);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiPotionCrucible);
        // An array lets the anonymous listener record the highest progress value the container
        // reports while brewing.
        final int[] bar = {0};
        player.field_71070_bA.func_75132_a(new ICrafting() {
            public void func_71110_a(Container c, List stacks) {
            }

            public void func_71111_a(Container c, int slot, ItemStack stack) {
            }

            public void func_71112_a(Container c, int id, int value) {
                bar[0] = Math.max(bar[0], value);
            }
        });
        ItemStack waters = water.func_77946_l();
        // Ten water vials go in, and one is used per batch.
        waters.field_77994_a = 10;
        serverLay(0, waters);
        serverLay(1, ItemLibrary.itemHerb.getItem("guam"));
        serverLay(2, ItemLibrary.itemCrop.getItem("strawberry"));
        xp = herblore.getTotalXP();
        int ticks = 0;
        // The post-increment stops the loop after 300 ticks at most; the bounds checked next are
        // 50 to 200.
        while (slot(player, 3) == null && ticks++ < 300)
            game.tick(1);
        assertTrue(ticks + " ticks", ticks >= 50 && ticks <= 200);
        assertSame(ItemLibrary.itemPotion, slot(player, 3).func_77973_b());
        assertEquals("three doses", 2, slot(player, 3).func_77960_j());
        // The expected gain is written as 2 × (5 + 6) = 22 XP.
        assertEquals(2 * (5 + 6), herblore.getTotalXP() - xp, 1e-6);
        assertTrue("the progress bar fills: " + bar[0], bar[0] >= 20);
        // One of the ten waters was used, leaving 9.
        assertEquals(9, slot(player, 0).field_77994_a);

        // Shift-clicking the vials out when only three fit leaves the rest in the crucible.
        move(3, 50 + player.field_71071_by.field_70461_c);
        for (int i = 0; i < 36; i++)
            if (i != player.field_71071_by.field_70461_c)
                player.field_71071_by.func_70299_a(i, new ItemStack(Blocks.field_150347_e, 64));
        ItemStack almost = water.func_77946_l();
        // The last slot holds water three below its stack limit, and every other slot except the
        // hand is full of cobblestone.
        almost.field_77994_a = almost.func_77976_d() - 3;
        player.field_71071_by.func_70299_a(35, almost);
        serverClick(0, 1);
        // The same stack object is checked, so the inventory holds the instance laid in it, now
        // full.
        assertEquals(almost.func_77976_d(), almost.field_77994_a);
        // Three vials went out and 9 − 3 = 6 stayed in the crucible.
        assertEquals(6, slot(player, 0).field_77994_a);
        player.func_71053_j();

        // Drinking the stamina potion restores stamina and uses a dose.
        ItemStack potion = player.func_70694_bm();
        RSMCPlayer rsmc = PlayerTracker.getPlayer(player);
        // Stamina starts at 50, so any rise after 40 ticks shows the potion acted.
        rsmc.setStamina(50);
        player.theItemInWorldManager.tryUseItem(player, world, potion);
        game.tick(40);
        assertTrue(rsmc.getStamina() > 50);
        // Three doses drop to two, which is metadata 1.
        assertEquals(1, potion.func_77960_j());
        clearInventory(player);
    }

    /**
     * Builds a one-dose guam potion with the given second ingredient, the same way the crafting
     * test builds its potions.
     */
    static ItemStack potion(ItemStack ingredient) {
        return ItemPotion.makePotion(new ItemStack(ItemLibrary.itemLiquid), ItemLibrary.itemHerb.getItem("guam"), ingredient, 1);
    }

    @Test
    public void potionsHealBoostAndGrowOrCurePlants() {
        clearInventory(player);
        // Applied while sneaking, on the player's own herb patch: growth, then a cure with farming XP.
        set(world, 44, 64, 44, BlockLibrary.blockFarmingHerb, 0);
        // The plant is owned by the player's name, since the potions are meant to work on the
        // player's own patch.
        TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(44, 64, 44);
        plant.setVars(player.func_70005_c_(), 0);
        player.func_70095_a(true);
        // A bird-nest potion used on the patch must advance its phase or its progress.
        hold(player, potion(new ItemStack(ItemLibrary.itemEmptyBirdNest)));
        assertTrue(use(player, 44, 64, 44, 1));
        assertTrue(plant.getCurrentGrowthPhase() > 0 || plant.getCurrentGrowthProgress() > 0);
        // The plant is made diseased so that the onion potion has something to cure.
        plant.setDiseased();
        Skill farming = skill(player, SkillBase.farming, 1);
        double xp = farming.getTotalXP();
        hold(player, potion(ItemLibrary.itemCrop.getItem("onion")));
        assertTrue(said(() -> use(player, 44, 64, 44, 1)).contains("The plant has been cured"));
        assertTrue(!plant.isDiseased());
        assertTrue(farming.getTotalXP() > xp);
        player.func_70095_a(false);

        // Drunk: health comes back; a skill is raised above its level for a while.
        player.func_70606_j(5);
        hold(player, potion(ItemLibrary.itemBerry.getItem("redberry")));
        player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm());
        game.tick(40);
        assertTrue(player.func_110143_aJ() > 5);
        // The bird-nest, onion and redberry potions each had one dose, so three vials remain.
        assertEquals("each last dose used leaves a vial", 3, inInventory(ItemLibrary.itemVial));
        // Setting the effective level to the current one means any later rise above it comes from
        // the cherry potion.
        Skill attack = skill(player, SkillBase.attack, PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.attack).getCurrentLevel());
        hold(player, potion(ItemLibrary.itemFruit.getItem("cherry")));
        player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm());
        game.tick(40);
        assertTrue(attack.getEffectiveLevel() > attack.getCurrentLevel());
        clearInventory(player);
    }

    /**
     * Checks that one level below each recipe's requirement gives nothing at the chisel grid, the
     * anvil and the smelter, and that the required level for crafting and smithing works.
     */
    @Test
    public void recipeManagersHonourThePlayersLevel() {
        clearInventory(player);
        // Crafting: cutting a sapphire needs Crafting 20.
        hold(player, new ItemStack(ItemLibrary.itemChisel));
        // The chisel opens the crafting container, as in the crafting test.
        player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm());
        skill(player, SkillBase.crafting, 19);
        serverLay(0, new ItemStack(ItemLibrary.itemChisel));
        serverLay(1, ItemLibrary.itemGemUncut.getItem("sapphire"));
        // At Crafting 19 no result appears.
        assertNull(slot(player, 9));
        skill(player, SkillBase.crafting, 20);
        // Picking the sapphire up and laying it back at level 20 makes the grid show its result.
        serverClick(1, 0);
        serverClick(1, 0);
        assertSame(ItemLibrary.itemGem, slot(player, 9).func_77973_b());
        player.func_71053_j();

        // Smithing: the bronze sword needs Smithing 2; below it the hammer strikes nothing.
        set(world, 20, 64, 28, BlockLibrary.blockAnvil, 0);
        hold(player, (ItemStack) null);
        use(player, 20, 64, 28, 1);
        skill(player, SkillBase.smithing, 1);
        serverLay(1, ItemLibrary.itemBar.getItem("bronze"));
        serverLay(4, ItemLibrary.itemBar.getItem("bronze"));
        serverLay(7, new ItemStack(Items.field_151055_y));
        hold(player, new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
        // Exactly 50 means the cap was reached at Smithing 1 without a sword.
        assertEquals(50, strike(20, 64, 28));
        skill(player, SkillBase.smithing, 2);
        assertTrue(strike(20, 64, 28) < 50);
        player.func_71053_j();

        // Smelting: an iron bar needs Smithing 3.
        skill(player, SkillBase.smithing, 2);
        set(world, 20, 64, 30, BlockLibrary.blockSmelter, 0);
        hold(player, (ItemStack) null);
        use(player, 20, 64, 30, 1);
        // At Smithing 2 the iron ore is still in slot 0 after 300 ticks, the same wait in which
        // the level-3 roll in the smelting test used it up.
        serverLay(0, ItemLibrary.itemOre.getItem("iron"));
        game.tick(300);
        assertTrue(slot(player, 0) != null);
        player.func_71053_j();
    }
}
