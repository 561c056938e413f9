/*
 * Drives RSMC through its /rsmcmod chat commands and direct player-data calls on one game that is
 * started once for the whole class. The checks cover the server player's skills, the client
 * player's synced copy, the XPEvent and LevelEvent posts, chat replies, and saved data across
 * restart and respawn. start stores the first login's chat output in firstLogin and registers a
 * handler whose onXP and onLevel append to the static events list. Tests clear that list before
 * the command they measure. Levels carry over between tests, so each test either sets a level or
 * relies on the skill being untouched.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.Jobs.has;
import static io.gallemex.RSMC.Jobs.hold;
import static io.gallemex.RSMC.Jobs.run;
import static io.gallemex.RSMC.Jobs.skill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.event.LevelEvent;
import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.event.XPEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.quests.QuestData;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.skill.Message;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import standin.Launcher;
import standin.Play;

/** RSMC's commands, skills and player data, from the launcher's start on the client side. */
public class CommandsSkillsDataTest {
    /**
     * Shared by every test; playerDataSurvivesLogoutLoginAndRespawn replaces it on each restart,
     * and later tests use the replacement.
     */
    static Launcher game;
    /**
     * Chat printed while the game first started; only the persistence test reads it, to find the
     * one-time welcome.
     */
    static String firstLogin;
    /**
     * Static because JUnit makes a new instance for each test method, while the handlers run on
     * the separate instance registered in start. It holds events for every player, so counts must
     * filter by player.
     */
    static final List<RSMCPlayerEvent> events = new ArrayList<RSMCPlayerEvent>();

    @BeforeClass
    public static void start() throws Exception {
        // Any exception from Play.start is rethrown unchecked inside the lambda, so a failed start
        // still fails the class setup.
        firstLogin = Play.output(() -> {
            try {
                game = Play.start(false);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Registered only after the first login, so that login's events never reach the list.
        MinecraftForge.EVENT_BUS.register(new CommandsSkillsDataTest());
    }

    /**
     * Both handlers record every event they receive without filtering; levelEvents and the XP
     * count do the filtering.
     */
    @SubscribeEvent
    public void onXP(XPEvent e) {
        events.add(e);
    }

    @SubscribeEvent
    public void onLevel(LevelEvent e) {
        events.add(e);
    }

    @Test
    public void addXPScalesRepliesAndRefusesBadInput() {
        // The two-argument form targets the sender, and the reply shows the amount as a double.
        // 150 XP lands at level 2 on the skill's curve.
        assertTrue(run(game, "/rsmcmod addxp mining 150").contains("Giving Player 150.0 mining xp"));
        assertEquals(150, skill(game.player, "mining").getTotalXP(), 1e-9);
        assertEquals(2, skill(game.player, "mining").getCurrentLevel());
        // client() reads the client-side player, so this checks that the level reached the client
        // as well.
        assertEquals("the client's copy follows", 2, skill(client(), "mining").getCurrentLevel());
        // The named form takes player, skill and amount; it adds 50 more, bringing the total to
        // 200.
        run(game, "/rsmcmod addxp Player mining 50");
        // An unknown player or skill, a zero amount or a missing amount each gives only a reply,
        // so the total is still 200 afterwards.
        assertTrue(run(game, "/rsmcmod addxp Nobody mining 5").contains("Player not found"));
        assertTrue(run(game, "/rsmcmod addxp Player cheese 5").contains("Skill not found"));
        assertTrue(run(game, "/rsmcmod addxp mining 0").contains("Usage: /rsmcmod"));
        assertTrue(run(game, "/rsmcmod addxp mining").contains("Usage: /rsmcmod"));
        assertEquals(200, skill(game.player, "mining").getTotalXP(), 1e-9);
        // Cleared so that only the events of the next command are counted.
        events.clear();
        // 200 + 1400 = 1600 XP; a single command that jumps several levels must post one UP event
        // per level passed, and no DOWN.
        String out = run(game, "/rsmcmod addxp mining 1400");
        assertEquals("levels 3 to 6, each passed once", 4, levelEvents(LevelEvent.Type.UP));
        assertEquals(0, levelEvents(LevelEvent.Type.DOWN));
        assertTrue(out, out.contains("You can now use [Steel Pickaxe]"));
    }

    @Test
    public void addLevelAndSetLevel() {
        // Starting from level 1, adding 5 gives 6; setlevel may then lower the level to 3, and the
        // client follows.
        assertTrue(run(game, "/rsmcmod addlevel woodcutting 5").contains("Giving Player 5 woodcutting level(s)"));
        assertEquals(6, skill(game.player, "woodcutting").getCurrentLevel());
        assertTrue(run(game, "/rsmcmod setlevel woodcutting 3").contains("Set woodcutting of Player to 3"));
        assertEquals(3, skill(game.player, "woodcutting").getCurrentLevel());
        assertEquals(3, skill(client(), "woodcutting").getCurrentLevel());
    }

    @Test
    public void expLampIsDroppedAndGivesItsXPWhenUsed() {
        assertTrue(run(game, "/rsmcmod explamp fishing 500").contains("Given fishing exp lamp to Player"));
        // One tick lets the dropped lamp be picked up into the main inventory.
        game.tick(1);
        ItemStack lamp = null;
        // Keeps the last lamp stack found in the main inventory slots.
        for (ItemStack s : game.player.field_71071_by.field_70462_a)
            if (s != null && s.func_77973_b() == ItemLibrary.itemExpLamp)
                lamp = s;
        assertNotNull("the dropped lamp was picked up", lamp);
        hold(game.player, 8, lamp);
        // The same stack object is read afterwards, so using it must credit 500 fishing XP and
        // shrink that stack to 0.
        game.player.theItemInWorldManager.tryUseItem(game.player, game.world, lamp);
        assertEquals(500, skill(game.player, "fishing").getTotalXP(), 1e-9);
        assertEquals(0, lamp.field_77994_a);
    }

    @Test
    public void trimTagsOnlyAHeldTrimmableItem() {
        ItemStack sword = new ItemStack(ItemLibrary.getMetalItem("bronze", "sword"));
        hold(game.player, 8, sword);
        // The colour is hex after '#', and underscores in the name come back as spaces in the
        // stored trimName tag.
        assertTrue(run(game, "/rsmcmod trim #FF0000 Gold_Trim").contains("The item has been trimmed!"));
        assertTrue(TaggingUtility.getBoolean(sword, "itemInfo", "trimmed"));
        assertEquals(0xFF0000, TaggingUtility.getInt(sword, "itemInfo", "trimColor"));
        assertEquals("Gold Trim", TaggingUtility.getString(sword, "itemInfo", "trimName"));
        // A colour without the hex form is refused with its own message.
        assertTrue(run(game, "/rsmcmod trim red Gold_Trim").contains("red is not a valid color!"));
        // Holding a vanilla item rather than a trimmable one makes the same command refuse.
        hold(game.player, 8, new ItemStack(Items.field_151055_y));
        assertTrue(run(game, "/rsmcmod trim #FF0000 Gold_Trim").contains("You're not holding a trimmable item!"));
    }

    @Test
    public void teleportWritesASpellOnlyInsideTheSpellFolder() {
        File dir = MasterManagerRSMC.getInstance().getSpellManager().getDir();
        // The first argument becomes the file name Home_Port.js in the spell folder, and the
        // spells are reloaded so the script can be found by that name.
        run(game, "/rsmcmod teleport Home_Port 1 10 100 100 1:3,2:5 Back_home:Far");
        assertTrue(new File(dir, "Home_Port.js").isFile());
        assertNotNull("the spells were reloaded", MasterManagerRSMC.getInstance().getSpellManager().getScript("Home_Port"));
        // A name carrying a path segment is refused with the usage reply, and no file appears
        // beside the spell folder.
        assertTrue(run(game, "/rsmcmod teleport ../Evil 1 10 100 100 1:3 X").contains("Usage"));
        assertFalse(new File(dir.getParentFile(), "Evil.js").exists());
    }

    @Test
    public void reloadScriptsReloadsRSMCsManagers() throws Exception {
        // The bare command's reply lists the subcommands, reloadScripts among them.
        assertTrue(run(game, "/rsmcmod").contains("reloadScripts"));
        File dir = MasterManagerRSMC.getInstance().getPromotionManager().getDir();
        // The script's own name assignment, not its file name, is what getScript looks up; the
        // script isn't found until the reload.
        FileUtils.writeStringToFile(new File(dir, "fresh.js"), "name = \"Fresh\";");
        assertNull(MasterManagerRSMC.getInstance().getPromotionManager().getScript("Fresh"));
        assertTrue(run(game, "/rsmcmod reloadScripts").contains("Reloaded scripts!"));
        assertNotNull(MasterManagerRSMC.getInstance().getPromotionManager().getScript("Fresh"));
    }

    @Test
    public void levelUpsPostEventsBroadcastQueueNoticesAndSetStats() {
        // Notices queue on the client's skill list; clearing it and the events leaves only this
        // climb's output to count.
        SkillList clientList = PlayerTracker.getPlayer(client()).getSkillList();
        clientList.messages.clear();
        events.clear();
        // The total level is read from the client list, because the milestone messages checked
        // below come from that same list.
        int total = clientList.getTotalLevel(), combat = PlayerTracker.getPlayer(game.player).getCombatLevel();
        // From level 1, setting 99 passes 98 levels, each of which posts one LevelEvent UP, one
        // XPEvent, a broadcast line and a LEVELED banner.
        String out = run(game, "/rsmcmod setlevel herblore 99");
        assertTrue(out, out.contains("Player has reached level 49 Herblore!") && out.contains("Player has reached level 99 Herblore!"));
        assertTrue("unlock notices", out.contains("You can now"));
        int xps = 0;
        for (RSMCPlayerEvent e : events)
            xps += e instanceof XPEvent && e.getRSMCPlayer().getThePlayer() == game.player ? 1 : 0;
        assertEquals(98, levelEvents(LevelEvent.Type.UP));
        assertEquals(98, xps);
        Set<Integer> milestones = new TreeSet<Integer>(), expected = new TreeSet<Integer>();
        int banners = 0;
        for (Message m : clientList.messages) {
            banners += m.type == Message.MessageTypes.LEVELED ? 1 : 0;
            if (m.type == Message.MessageTypes.MILESTONE)
                milestones.add(m.Num);
        }
        // Expected milestones are the totals reached during the climb that equal 50 or a multiple
        // of 100; for example, a starting total of 30 climbs through 31..128 and expects {50,
        // 100}.
        for (int t = total + 1; t <= total + 98; t++)
            if (t == 50 || t % 100 == 0)
                expected.add(t);
        assertEquals(98, banners);
        // Guards against a vacuous match in which both sets are empty.
        assertTrue(expected.size() > 0);
        assertEquals(expected, milestones);
        run(game, "/rsmcmod setlevel attack 40");
        assertTrue(PlayerTracker.getPlayer(game.player).getCombatLevel() > combat);
        run(game, "/rsmcmod addlevel constitution 5");
        int constitution = skill(game.player, "constitution").getCurrentLevel();
        // The value from func_110138_aP must be ten per constitution level after the addlevel.
        assertEquals(10 * constitution, game.player.func_110138_aP(), 1e-6);
    }

    @Test
    public void playerDataSurvivesLogoutLoginAndRespawn() throws Exception {
        // Only the first login gets the welcome line and the starter items.
        assertTrue(firstLogin.contains("Welcome to the wonderful world of RSMC, Player."));
        for (Item item : ItemLibrary.getStarterItems())
            assertTrue(item.toString(), has(game.player, item));
        RSMCPlayer p = PlayerTracker.getPlayer(game.player);
        // Adds 4 slayer levels, from 1 to 5 as checkData expects.
        run(game, "/rsmcmod addlevel slayer 4");
        // The following lines set one value in each store that must persist: tracked skills,
        // stamina, seeds, bank slot and active quests.
        p.addTrackedSkill(SkillBase.slayer);
        p.setStamina(40);
        p.addSeeds(BlockFarming.plantTypeNames.get(0), 3);
        p.bankInventory.func_70299_a(0, new ItemStack(Items.field_151045_i, 5));
        QuestData quest = new QuestData(game.player);
        quest.setStage("Gathering");
        p.activeQuests.put("Cook's Assistant", quest);
        // Stops and starts again on the same game directory, so the saved files are read back.
        game.stop();
        String login = Play.output(() -> game = Launcher.start(game.gameDir, false));
        assertFalse("the welcome comes once", login.contains("Welcome"));
        checkData(PlayerTracker.getPlayer(game.player), 40);
        checkData(PlayerTracker.getPlayer(client()), 40);
        // Respawn resets stamina to 100 while keeping everything else, on both sides.
        game.respawn();
        checkData(PlayerTracker.getPlayer(game.player), 100);
        checkData(PlayerTracker.getPlayer(client()), 100);

        // Save files that can't be read are kept aside, not written over by the next save.
        game.stop();
        FileUtils.writeStringToFile(new File(RSMC.dataDir, "players/Player.dat"), "damaged");
        FileUtils.writeStringToFile(new File(RSMC.dataDir, "worldData.dat"), "damaged");
        // The first start meets the damaged files and stop saves again; the second cycle must
        // neither overwrite nor duplicate the kept copies, leaving exactly two .bak files that
        // both still read "damaged".
        game = Launcher.start(game.gameDir, false);
        game.stop();
        game = Launcher.start(game.gameDir, false);
        Collection<File> kept = FileUtils.listFiles(RSMC.dataDir, new String[] {"bak"}, true);
        assertEquals(2, kept.size());
        for (File file : kept)
            assertEquals("damaged", FileUtils.readFileToString(file));
    }

    /**
     * Checks the values set before the restart; stamina is a parameter because it is 40 after
     * login and 100 after respawn. The bank and quest checks run only when the world's
     * field_72995_K flag is false.
     */
    private static void checkData(RSMCPlayer p, double stamina) {
        assertEquals(5, p.getSkillList().getSkill(SkillBase.slayer).getCurrentLevel());
        assertTrue(p.containsTrackedSkill(p.getSkillList().getSkill(SkillBase.slayer)));
        assertEquals(stamina, p.getStamina(), 1e-9);
        assertEquals(3, p.getNumberOfSeedsPlanted(BlockFarming.plantTypeNames.get(0)));
        if (!p.getThePlayer().field_70170_p.field_72995_K) {
            assertEquals(5, p.bankInventory.func_70301_a(0).field_77994_a);
            assertEquals("Gathering", p.activeQuests.get("Cook's Assistant").getStage());
        }
    }

    // ---- helpers ----

    /** The server player's level events of the given type since events was cleared. */
    private static int levelEvents(LevelEvent.Type type) {
        int n = 0;
        for (RSMCPlayerEvent e : events)
            n += e instanceof LevelEvent && ((LevelEvent) e).type == type && e.getRSMCPlayer().getThePlayer() == game.player ? 1 : 0;
        return n;
    }

    /**
     * The player held by the client's Minecraft instance, used to check what was synced from the
     * server.
     */
    private static EntityPlayer client() {
        return Minecraft.func_71410_x().field_71439_g;
    }

}
