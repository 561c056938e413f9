/*
 * Drives one running game, started once for the class through Launcher and Play, to check three
 * kinds of script end to end: a staff spell bound through the spellbook screen, a promotion script
 * written to disk that records the events forwarded to it, and the Cow Hand quest across relogins.
 * All tests and helpers share the static game and book fields. relogin replaces game with a new
 * start on the same game directory, so the player and any script state must be looked up again
 * afterwards. Helpers put items in hotbar slot 0 or in the world and capture chat text with
 * Play.output.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.Jobs.count;
import static io.gallemex.RSMC.Jobs.give;
import static io.gallemex.RSMC.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.gui.GuiSpellbook;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.quest.ScriptQuest;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import standin.Launcher;
import standin.Play;

/** RSMC's scripts (spells, promotions, quests) and their default content, from the launcher's start. */
public class ScriptsTest {
    /**
     * Reassigned by relogin; helpers read it at each call, so calls after a relogin reach the new
     * session.
     */
    static Launcher game;
    /**
     * Set by bind to the spellbook screen it opened, so the test can still query the spell layout
     * after the screen is closed.
     */
    static GuiSpellbook book;

    @BeforeClass
    public static void start() throws Exception {
        // Started once, so state such as skills, runes, delays and quest progress carries from one
        // test to the next.
        game = Play.start(false);
    }

    @Test
    public void aStaffCastsTheSpellBoundInTheSpellbook() throws Exception {
        EntityPlayer p = game.player;
        // The Recall spell is defined while the player stands at 10, 70, -20, and the later cast
        // is asserted to land at 10 and -20 again.
        p.func_70634_a(10, 70, -20);
        run(game, "/rsmcmod teleport Recall 5 40 60000 1000 2:0,1:10 Back_to_the_start");
        // Moves away so that a successful cast shows up as a change of position.
        p.func_70634_a(100, 70, 100);
        ItemStack staff = new ItemStack(ItemLibrary.itemStaffBasic);
        assertTrue(cast(staff).contains("There is no spell bound to this staff!"));
        staff = bind(staff, 1);
        assertEquals("the book lists by level", "Home Teleport", book.getSpellAt(cell(book, 0), book.field_146295_m / 2 - 77).getScriptName());
        assertEquals("Recall", TaggingUtility.getString(staff, "spellInfo", "activeSpell"));
        // The level check comes before the rune check, so the rune message only appears once Magic
        // is raised to 5.
        assertTrue(cast(staff).contains("You need a Magic level of 5 to cast this spell!"));
        Skill magic = PlayerTracker.getPlayer(p).getSkillList().getSkill(SkillBase.magic);
        magic.setEffectiveLevel(5, false);
        give(p, rune("law", 2));
        give(p, rune("air", 1));
        assertTrue(cast(staff).contains("You don't have the runes to cast this spell!"));
        // This brings the player to 3 air and 2 law; after the cast 1 of each remains, so the cast
        // took 2 air and 1 law.
        give(p, rune("air", 2));
        // Read before casting so the assertion below checks only the 40 XP the cast added.
        double xp = magic.getTotalXP();
        cast(staff);
        assertEquals(10, p.field_70165_t, 0.5);
        assertEquals(-20, p.field_70161_v, 0.5);
        assertEquals(1, count(p, rune("air", 1)));
        assertEquals(1, count(p, rune("law", 1)));
        assertEquals(xp + 40, magic.getTotalXP(), 1e-9);
        p.func_70634_a(100, 70, 100);
        assertTrue("spell delay", cast(staff).contains("You can't cast that again yet!"));
        // Home Teleport is a different spell, yet it is still refused, so a delay shared by all
        // spells applies alongside the spell's own delay.
        staff = bind(staff, 0);
        assertTrue("global delay", cast(staff).contains("You can't cast that again yet!"));
        // Waits out both delays; the air runes are topped up because the Recall cast left only
        // one.
        Thread.sleep(1100);
        give(p, rune("air", 2));
        cast(staff);
        assertEquals(0, p.field_70165_t, 0.5);
        assertEquals(64, p.field_70163_u, 0.5);
    }

    @Test
    public void promotionsHearTheForwardedEventsAndActThroughTheWrappers() throws Exception {
        // Each handler appends to the script-global list heard, which the heard helper reads back.
        // The interact and activate handlers also move the pig and the player through the
        // wrappers, checked at the pig's height of 80 and the player's height of 61.
        File dir = MasterManagerRSMC.getInstance().getPromotionManager().getDir();
        FileUtils.writeStringToFile(new File(dir, "Listener.js"), "importPackage(java.util);\nheard = new ArrayList();\n"
                + "function onPlayerLogin(player) { heard.add('login ' + player.getPlayer().func_70005_c_()); }\n"
                + "function onExpAdded(player, skill, xp, mult) { heard.add('xp ' + skill.getSkillBase().getName() + ' ' + xp); }\n"
                + "function onEntityInteract(player, entity, event) { heard.add('interact'); entity.setLocation(1, 80, 3); }\n"
                + "function onBlockClicked(player, world, x, y, z, face) { heard.add('click ' + x + ' ' + y + ' ' + z); }\n"
                + "function onBlockActivate(player, world, x, y, z, face) { heard.add('activate'); player.setLocation(x, y + 1, z); }\n"
                + "function onPlayerInteract(player, world) { heard.add('air'); }\n"
                + "function onItemPickup(player, item) { heard.add('pickup ' + item.getX()); }\n");
        // Reloads so that the new file is picked up before any events fire.
        run(game, "/rsmcmod reloadScripts");
        EntityPlayer p = game.player;
        p.func_70634_a(5.5, 70, 5.5);
        EntityPig pig = new EntityPig(game.world);
        pig.func_70107_b(6, 70, 6);
        game.world.func_72838_d(pig);
        p.interactWith(pig);
        assertEquals(80, pig.field_70163_u, 0.1);
        // Places a block at 5, 60, 5 so the click and the activation have a target; the activate
        // handler then moves the player to y + 1 = 61.
        game.world.func_147449_b(5, 60, 5, Blocks.field_150348_b);
        game.player.theItemInWorldManager.onBlockClicked(5, 60, 5, 1);
        game.player.theItemInWorldManager.activateBlockOrUseItem(p, game.world, null, 5, 60, 5, 1, 0.5F, 0.5F, 0.5F);
        assertEquals(61, p.field_70163_u, 0.1);
        ItemStack stick = new ItemStack(Items.field_151055_y);
        // Using a stick with no block targeted raises the 'air' event.
        game.player.theItemInWorldManager.tryUseItem(p, game.world, stick);
        drop(p, new ItemStack(Items.field_151055_y, 3));
        run(game, "/rsmcmod addxp cooking 12");
        // The list order matches the order in which the events were triggered above.
        assertEquals("[interact, click 5 60 5, activate, air, pickup 5, xp cooking 12]", heard().toString());
        relogin(); // the login sends the scripts to the client anew, which replaces them
        assertEquals("[login Player]", heard().toString());
    }

    @Test
    public void theCowHandQuestStartsMovesOnAndRewardsAcrossALogin() {
        ScriptQuest quest = MasterManagerRSMC.getInstance().getQuestManager().getScript("Cow Hand");
        assertTrue(talkToCow().contains("The cow looks hungry. Find it some wheat!"));
        assertEquals("Started", stage(quest));
        assertFalse("starts once", quest.start(new PlayerWrapper(game.player)));
        assertTrue(Play.output(() -> drop(game.player, new ItemStack(Items.field_151015_O))).contains("Take the wheat to the cow."));
        relogin();
        RSMCPlayer p = PlayerTracker.getPlayer(game.player);
        assertEquals("Found wheat", stage(quest));
        assertEquals("the reloaded quest keeps its script", "Cow Hand", p.activeQuests.get("Cow Hand").getQuestBase().getScriptName());
        assertTrue(talkToCow().contains("Quest complete: Cow Hand!"));
        assertEquals(8, count(game.player, new ItemStack(GuffCoreItems.itemToken, 1, 1)));
        relogin();
        p = PlayerTracker.getPlayer(game.player);
        assertTrue(p.completedQuests.containsKey("Cow Hand"));
        assertFalse(p.activeQuests.containsKey("Cow Hand"));
        assertEquals(ScriptQuest.COMPLETE, stage(quest));
        assertFalse("a completed quest does not start again", talkToCow().contains("hungry"));
    }

    // ---- helpers ----

    private static List<?> heard() {
        // Read from the script's global scope on each call, because a reload or relogin gives the
        // script a new list.
        return (List<?>) MasterManagerRSMC.getInstance().getPromotionManager().getScript("Listener").get("heard");
    }

    /**
     * Spawns a new cow next to the player, offset by one on the first coordinate, and returns the
     * chat text produced by interacting with it; each call adds another cow.
     */
    private static String talkToCow() {
        EntityCow cow = new EntityCow(game.world);
        cow.func_70107_b(game.player.field_70165_t + 1, game.player.field_70163_u, game.player.field_70161_v);
        game.world.func_72838_d(cow);
        return Play.output(() -> game.player.interactWith(cow));
    }

    private static String stage(ScriptQuest quest) {
        // A new PlayerWrapper each time, so the current player is used even after a relogin.
        return quest.getStage(new PlayerWrapper(game.player));
    }

    private static void relogin() {
        game.stop();
        // Restarts on the same game directory, so saved player data is loaded again; references to
        // the old player become stale.
        game = Launcher.start(game.gameDir, false);
    }

    /** Drops the stack at the player's feet and ticks until it is picked up. */
    private static void drop(EntityPlayer p, ItemStack stack) {
        EntityItem item = new EntityItem(game.world, p.field_70165_t, p.field_70163_u, p.field_70161_v, stack);
        game.world.func_72838_d(item);
        // Fifteen ticks are given for the player to pick the item up before callers check its
        // effects.
        game.tick(15);
    }

    /** Opens the spellbook, puts the staff (hotbar slot 0) in, clicks the spell in the given cell of the first row, closes it: the staff is back in slot 0. */
    private static ItemStack bind(ItemStack staff, int spell) {
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        // The staff goes into slot 0 of the server player and a copy into the client player's slot
        // 0, so both inventories agree while the screen is used.
        game.player.field_71071_by.field_70462_a[0] = staff;
        client.field_71071_by.field_70462_a[0] = staff.func_77946_l();
        ItemStack bookItem = new ItemStack(ItemLibrary.itemSpellbook);
        game.player.theItemInWorldManager.tryUseItem(game.player, game.world, bookItem);
        GuiSpellbook gui = book = (GuiSpellbook) Minecraft.func_71410_x().field_71462_r;
        // The book is 175 by 196 and centred, so left and top are its corner; the clicks below are
        // offsets from that corner.
        int left = (gui.field_146294_l - 175) / 2, top = (gui.field_146295_m - 196) / 2;
        gui.clickMouse(left + 9, top + 173, 0);
        gui.clickMouse(left + 16, top + 45, 0);
        gui.clickMouse(cell(gui, spell), gui.field_146295_m / 2 - 77, 0);
        // Sends Escape to close the book, and then reads the bound staff back from the server
        // player's slot 0.
        gui.typeKey((char) 27, 1);
        return game.player.field_71071_by.field_70462_a[0];
    }

    /**
     * Cells are 18 apart around the screen centre; on a 400-wide screen, cell 0 is at 200 - 18 -
     * 17 = 165 and cell 1 is at 183.
     */
    private static int cell(GuiSpellbook gui, int i) {
        return gui.field_146294_l / 2 + 18 * (i - 1) - 17;
    }

    private static String cast(ItemStack staff) {
        // Selects slot 0 and puts the staff there so the use is treated as held, then returns the
        // chat text it produced.
        game.player.field_71071_by.field_70461_c = 0;
        game.player.field_71071_by.field_70462_a[0] = staff;
        return Play.output(() -> game.player.theItemInWorldManager.tryUseItem(game.player, game.world, staff));
    }

    private static ItemStack rune(String name, int n) {
        ItemStack s = ItemLibrary.itemRune.getItem(name);
        s.field_77994_a = n;
        return s;
    }
}
