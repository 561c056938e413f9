/*
 * Tests RSMC's client side by driving the client Minecraft directly with key events, screen clicks
 * and draws, HUD overlay events, tooltips, renderers and registry scans, while checks on the
 * server player from Play.start show that the server heard each action. System.out is teed into
 * printed, and a FontRenderer subclass records the text drawn through its two overridden methods
 * into shown. The draw helper clears shown, draws the open screen and joins what was recorded with
 * newlines. NAME_ASCENDING runs j1 to j7 in that order, and later jobs use state that earlier ones
 * leave, such as the magic level that j3 sets and the output that j7 scans at the end. The @Before
 * method closes any screen before each test.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.Jobs.has;
import static io.gallemex.RSMC.Jobs.skill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.output.TeeOutputStream;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.registry.GameData;

import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.gui.GuiSkills;
import io.gallemex.RSMC.gui.GuiSpellbook;
import io.gallemex.RSMC.gui.SkillGuideVideoProvider;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerSpellbook;
import io.gallemex.RSMC.item.ItemBanknote;
import io.gallemex.RSMC.player.ExtendedPlayer;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.skill.Message;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;
import io.gallemex.RSMC.skill.herblore.PotionEffect;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.Config;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import standin.Launcher;
import standin.Play;

/** RSMC's client side as a player meets it: screens, HUD, keys, tooltips, renderers and resources. Methods run in job order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClientTest {
    static Launcher game;
    /**
     * The client game instance, fetched once in start and used by every helper.
     */
    static Minecraft mc;
    /** What the game printed (log warnings included) and the text the screens drew. */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Cleared before each draw or check that reads it; tests compare it by content and order.
     */
    static final List<String> shown = new ArrayList<String>();

    @BeforeClass
    public static void start() throws Exception {
        // Output still reaches the console, while the copy in printed, auto-flushed, is scanned by
        // j7 for load failures.
        System.setOut(new PrintStream(new TeeOutputStream(System.out, printed), true));
        mc = Minecraft.func_71410_x();
        // Replacing the font renderer makes the screens' text observable without reading pixels.
        mc.field_71466_p = new FontRenderer() {
            @Override
            public int func_78261_a(String text, int x, int y, int color) {
                shown.add(text);
                return super.func_78261_a(text, x, y, color);
            }

            @Override
            public int func_78276_b(String text, int x, int y, int color) {
                // Routes the second draw method through the first, so text drawn through it is
                // recorded too.
                return func_78261_a(text, x, y, color);
            }
        };
        game = Play.start(false);
    }

    @Before
    public void noScreen() {
        // Each job starts with no screen open, whatever the previous job left.
        mc.func_147108_a(null);
    }

    @Test
    public void j1SkillsScreenShowsLevelsTracksAndOpensTheGuide() {
        Skill mining = skill(mc.field_71439_g, "mining");
        // The effective level is set to 5 while the current level stays at 1, so the tile draws
        // both numbers.
        mining.setEffectiveLevel(5, false);
        key(Keyboard.KEY_R);
        GuiSkills screen = (GuiSkills) mc.field_71462_r;
        // The mouse is placed on the mining tile, so the draw below includes its hover text.
        int[] at = tile(screen, mining);
        int x = at[0], y = at[1];
        String s = draw(x, y);
        int top = shown.indexOf("5");
        // The current level is drawn right after the effective level in the recorded order.
        assertEquals("effective level over current", "1", shown.get(top + 1));
        // The § codes are Minecraft formatting codes; §6 colours the combat level of 3.
        assertTrue(s, s.contains("Combat Level: \u00a763") && s.contains("Mining - Level 1") && s.contains("Total Xp"));
        int total = PlayerTracker.getPlayer(mc.field_71439_g).getSkillList().getTotalLevel();
        // Hovering below the grid shows the total level in aqua (§b), matching the server-side
        // total.
        assertTrue(draw(w() / 2 - 30, h() / 2 + 70).contains("\u00a7b" + total + " levels"));

        // A right-click toggles tracking, checked on the server's player; a left-click opens the
        // skill guide.
        screen.clickMouse(x, y, 1);
        assertTrue("the server hears it", PlayerTracker.getPlayer(game.player).containsTrackedSkill(skill(game.player, "mining")));
        screen.clickMouse(x, y, 1);
        assertFalse(PlayerTracker.getPlayer(game.player).containsTrackedSkill(skill(game.player, "mining")));
        screen.clickMouse(x, y, 0);
        assertTrue(mc.field_71462_r instanceof GuiSkillGuide);
        key(Keyboard.KEY_ESCAPE);
        // ESC returns to the same skills screen object rather than closing it.
        assertEquals("ESC goes back", screen, mc.field_71462_r);
        key(Keyboard.KEY_R);
        assertEquals("the skills key closes it", null, mc.field_71462_r);
    }

    @Test
    public void j2SkillGuideListsEntriesByCategoryAndLevelAndOffersTheVideo() throws Exception {
        key(Keyboard.KEY_R);
        GuiSkills skills = (GuiSkills) mc.field_71462_r;
        int[] at = tile(skills, skill(mc.field_71439_g, "magic"));
        skills.clickMouse(at[0], at[1], 0);
        String s = draw(0, 0);
        // The guide text starts with the title and the current category with its page count, then
        // the category tabs.
        assertTrue(s, s.startsWith("Magic Guide\nGeneral (1/1)\nMagic\nGeneral\nEquipment\nSpells"));
        assertFalse("magic has no video", s.contains("Watch video"));
        // Clicks the Equipment tab, at 49 pixels left of the 200-wide guide panel and 56 below its
        // top.
        mc.field_71462_r.clickMouse((w() - 200) / 2 - 49, (h() - 210) / 2 + 56, 0);
        s = draw(0, 0);
        // An entry's required level is green (§a) when met and red (§c) when not: 0 is met at
        // magic level 1, 10 is not.
        assertTrue(s, s.contains("Equipment (1/1)\n\u00a7a0 \u00a7rSpellbook\n\u00a7c10 \u00a7rRune Pouch"));
        key(Keyboard.KEY_ESCAPE);

        // Waits up to 50 × 100 ms for the mining video to become available before opening that
        // guide.
        for (int i = 0; i < 50 && SkillGuideVideoProvider.getVideo("mining") == null; i++)
            Thread.sleep(100);
        at = tile(skills, skill(mc.field_71439_g, "mining"));
        skills.clickMouse(at[0], at[1], 0);
        assertTrue(draw(0, 0).contains("Mining Guide"));
        assertTrue(shown.contains("Watch video"));
        assertEquals("https://videos.example/rsmc/mining", ((GuiSkillGuide) mc.field_71462_r).getVideo().toString());
        key(Keyboard.KEY_ESCAPE);
        // The first ESC goes from the guide back to the skills screen; the second closes it.
        key(Keyboard.KEY_ESCAPE);
    }

    @Test
    public void j3SpellbookGreysSpellsPagesOnceAndBindsTheStaff() {
        // Registers 71 spells in each of the Ancient and Lunar books, spell i requiring magic
        // level i.
        for (String book : new String[] {"Ancient", "Lunar"})
            for (int i = 1; i <= 71; i++)
                MasterManagerRSMC.getInstance().getSpellManager().addScriptFromSource(book + i + ".js",
                        "name = '" + book + " " + i + "'; levelReq = " + i + "; spellBook = '" + book + "';", true);
        // Both the client and the server player hold a staff, so both sides' spellbook containers
        // have one to bind.
        mc.field_71439_g.field_71071_by.field_70462_a[0] = new ItemStack(ItemLibrary.itemStaffBasic);
        game.player.field_71071_by.field_70462_a[0] = new ItemStack(ItemLibrary.itemStaffBasic);
        ItemStack book = new ItemStack(ItemLibrary.itemSpellbook);
        game.player.theItemInWorldManager.tryUseItem(game.player, game.world, book);
        GuiSpellbook screen = (GuiSpellbook) mc.field_71462_r;
        int left = (w() - 175) / 2, top = (h() - 196) / 2;
        // The click at the bottom left of the book is made with shift held.
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        screen.clickMouse(left + 16, top + 180, 0);
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);

        assertTrue(draw(0, 0).contains("Ancient Spellbook"));
        // The red component left in GL11.color is 0.5 when the spell is drawn greyed, and 1 once
        // magic reaches 40.
        assertEquals("level 35 is above magic level 1: greyed", 0.5f, GL11.color[0], 0);
        game.input("/rsmcmod setlevel magic 40");
        draw(0, 0);
        assertEquals(1f, GL11.color[0], 0);

        // A click near the book's top-right corner and then one on the page area switch to the
        // Lunar book.
        screen.clickMouse(left + 175 - 10, top + 5, 0);
        screen.clickMouse(left + 36, top + 65, 0);
        assertTrue(draw(0, 0).contains("Lunar Spellbook"));
        // Only page number 2 is drawn, not 3: a single click turns exactly one page.
        assertTrue("one click, one page", shown.contains("2") && !shown.contains("3"));
        screen.clickMouse(w() / 2 - 35, h() / 2 - 77, 0);
        ItemStack staff = ((ContainerSpellbook) game.player.field_71070_bA).getSpellbookInventory().func_70301_a(0);
        // Selecting a spell writes its name into the staff's activeSpell tag on the server's
        // container.
        assertEquals("the server hears it", "Lunar 36", TaggingUtility.getString(staff, "spellInfo", "activeSpell"));
        key(Keyboard.KEY_ESCAPE);
        // Closing the book returns the staff to the server player's inventory.
        assertTrue("closing hands the staff back", has(game.player, staff));
    }

    @Test
    public void j4HudBarsTrackedSkillsXpDropLevelUpsAndAbilityKeys() {
        RSMCPlayer client = PlayerTracker.getPlayer(mc.field_71439_g);
        SkillList list = client.getSkillList();
        // Clears queued xp drops and level-up messages so the recorded text comes only from this
        // job.
        list.XPMessages.clear();
        list.messages.clear();
        client.addTrackedSkill(SkillBase.woodcutting);
        // The addxp command runs on the server; its output is captured so it does not clutter the
        // console.
        Play.output(() -> game.input("/rsmcmod addxp woodcutting 150"));
        shown.clear();
        // Pre returning true means RSMC cancelled the vanilla element and draws its own.
        assertTrue(hud(RenderGameOverlayEvent.ElementType.HEALTH));
        assertTrue(hud(RenderGameOverlayEvent.ElementType.FOOD));
        // With stamina replacement off the food bar is left to the game; the flag is restored
        // straight after.
        Config.replaceHungerWithStamina = false;
        assertFalse("hunger stays", hud(RenderGameOverlayEvent.ElementType.FOOD));
        Config.replaceHungerWithStamina = true;
        assertFalse(hud(RenderGameOverlayEvent.ElementType.EXPERIENCE));
        String s = String.join("|", shown);
        // Drawn text in order: the two bars, then the tracked skill's xp, progress to the next
        // level and xp left.
        assertTrue(s, s.startsWith("20/20|100/100|50 xp|") && s.contains("% to level 3|") && s.contains(" xp left|2|2|"));
        // The frame ends with the +150.0 xp drop and the level-2 congratulation for woodcutting.
        assertTrue(s, s.endsWith("|2|3|+150.0|Congratulations! You've just advanced to level 2 in |woodcutting"));

        // Queued level-ups: those of one skill collapse into the last, another skill's waits its turn.
        list.messages.clear();
        list.messages.add(new Message().addLevelMessage("mining", 2, 0));
        // Mining's message, given startTime 1, is not the one drawn in the frames below.
        list.messages.peek().startTime = 1;
        list.messages.add(new Message().addLevelMessage("woodcutting", 2, 0));
        list.messages.add(new Message().addLevelMessage("woodcutting", 3, 0));
        list.messages.add(new Message().addLevelMessage("fishing", 2, 0));
        // Two frames both show woodcutting at level 3, so its two messages collapsed into the
        // later one.
        for (int frame = 0; frame < 2; frame++) {
            shown.clear();
            hud(RenderGameOverlayEvent.ElementType.EXPERIENCE);
            assertTrue(String.join("|", shown).endsWith("level 3 in |woodcutting"));
        }
        // Fishing waits in second place in the queue after the woodcutting message.
        assertEquals("fishing", ((Message) list.messages.toArray()[1]).message);

        // Holding X sets the primary ability on the server while down and clears it on release.
        mc.keyEvent(Keyboard.KEY_X, 'x', true);
        RSMCPlayer server = PlayerTracker.getPlayer(game.player);
        assertTrue("the server hears it", server.isUsingPrimaryAbility());
        mc.keyEvent(Keyboard.KEY_X, 'x', false);
        assertFalse(server.isUsingPrimaryAbility());
        // Each full press of C toggles the secondary ability, on the client and the server alike.
        key(Keyboard.KEY_C);
        assertTrue(server.isUsingSecondaryAbility() && client.isUsingSecondaryAbility());
        key(Keyboard.KEY_C);
        assertFalse(server.isUsingSecondaryAbility());
    }

    @Test
    public void j5TooltipsShowInfoWeightIngredientTrimAndWithShiftRequirements() {
        EntityPlayer p = mc.field_71439_g;
        // The exact tooltip: name, value in gold (§6) after grey (§7), two description lines, then
        // weight in light purple (§d).
        assertEquals(Arrays.asList("Spellbook", "\u00a77Value: \u00a76256", "A spellbook for", "binding Magic spells", "\u00a7dWeight: 0.5"),
                new ItemStack(ItemLibrary.itemSpellbook).func_82840_a(p, false));
        assertTrue(IngredientRegistry.getIngredient(PotionEffect.potionEffectPlantCure).func_82840_a(p, false).contains("Used to make Plant Cure potions"));
        ItemStack sword = new ItemStack(ItemLibrary.getMetalItem("rune", "sword"));
        TaggingUtility.setString(sword, "itemInfo", "trimName", "Gold Trim");
        // Without shift the sword shows its trim name and a hint instead of its stats.
        assertEquals(Arrays.asList("Rune Sword", "\u00a7dWeight: 5.04", "Gold Trim", "[Hold SHIFT for info]"), sword.func_82840_a(p, false));
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        List<String> lines = sword.func_82840_a(p, false);
        // With shift the attack requirement is dark red (§4) while the player's attack level is
        // below 40.
        assertTrue(lines.toString(), lines.containsAll(Arrays.asList("\u00a74Attack Requirement: 40", "\u00a7aAttack Stat Bonus: 52", "\u00a7r\u00a7nTypes: Sword")));
        skill(p, "attack").setCurrentLevel(40);
        // At attack level 40 the same requirement turns dark green (§2).
        assertTrue("met: green", sword.func_82840_a(p, false).contains("\u00a72Attack Requirement: 40"));
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
    }

    @Test
    public void j6RenderersTintByFuelPlantAndHealthAndDrawCountsTrimsAndTags() {
        // Each texture is bound under the tint the renderer works out from the tile.
        List<String> bound = new ArrayList<String>();
        mc.field_71446_o = new TextureManager() {
            @Override
            public void func_110577_a(ResourceLocation texture) {
                super.func_110577_a(texture);
                bound.add(texture.func_110623_a().replaceAll(".*/", "") + " "
                        + (Math.round(GL11.color[0] * 255) << 16 | Math.round(GL11.color[1] * 255) << 8 | Math.round(GL11.color[2] * 255)));
            }
        };
        int x = 100;
        for (Block block : new Block[] {BlockLibrary.blockCampfire, BlockLibrary.blockSmelter, BlockLibrary.blockAnvil, BlockLibrary.blockHerb,
                BlockLibrary.blockCrop, BlockLibrary.blockFarmingTree, BlockLibrary.blockFarmingHerb, BlockLibrary.blockFarmingBush,
                BlockLibrary.blockFarmingFruit, BlockLibrary.blockFarmingCrop}) {
            // Each block goes on the server two blocks apart along x; its tile entity is then read
            // from the client world.
            game.world.func_147465_d(x, 64, 0, block, 0, 3);
            TileEntity te = mc.field_71441_e.func_147438_o(x, 64, 0);
            if (te instanceof TileEntityFiremaking) {
                ((TileEntityFiremaking) te).setVars(mc.field_71439_g, 1);
                ((TileEntityFiremaking) te).remainingBurnTime /= 4;
            } else if (block == BlockLibrary.blockFarmingFruit) {
                ((TileEntityPlant) te).setDead();
            } else if (block == BlockLibrary.blockFarmingCrop) {
                ((TileEntityPlant) te).setDiseased();
            }
            // Calls the tile's registered special renderer directly, as a frame would.
            ClientRegistry.getRenderer(te.getClass()).func_147500_a(te, 0, 0, 0, 0);
            x += 2;
        }
        // Restores a plain texture manager so later jobs are not recorded.
        mc.field_71446_o = new TextureManager();
        // Oak with a quarter of its fuel left is a quarter bright; a herb takes guam's colour, the tree the normal
        // leaves' colour, the fruit tree's wood the log colour; a dead or diseased plant's leaves show it.
        assertTrue(bound.toString(), bound.containsAll(Arrays.asList("top_oak.png " + 0x404040, "herb.png " + 0x5A9A30,
                "bush.leaves.png " + Colors.COLOR_LEAVES_NORMAL, "bush.branch.png " + Colors.COLOR_WOOD_LOG,
                "bush.leaves.png " + Colors.COLOR_PLANT_DEAD, "bush.leaves.png " + Colors.COLOR_PLANT_DISEASED)));
        shown.clear();
        ItemStack note = ItemBanknote.noteItem(new ItemStack(ItemLibrary.itemBar, 64, 0));
        // 1500 noted items are drawn as the short count "1k".
        TaggingUtility.setInt(note, "itemInfo", "numberOfItems", 1500);
        for (ItemStack stack : new ItemStack[] {note, new ItemStack(ItemLibrary.itemOre), new ItemStack(ItemLibrary.itemBar), new ItemStack(ItemLibrary.itemScrapMetal),
                new ItemStack(ItemLibrary.getMetalItem("bronze", "pickaxe")), new ItemStack(ItemLibrary.getMetalItem("bronze", "scimitar"))})
            for (IItemRenderer.ItemRenderType type : IItemRenderer.ItemRenderType.values()) {
                IItemRenderer r = MinecraftForgeClient.getItemRenderer(stack, type);
                if (r != null) r.renderItem(type, stack, new RenderBlocks(), mc.field_71439_g);
            }
        // Of all these stacks and render types, only the banknote draws text.
        assertEquals("the banknote's count", Arrays.asList("1k"), shown);

        ItemStack chest = new ItemStack(ItemLibrary.getMetalItem("bronze", "chest"));
        TaggingUtility.setBoolean(chest, "itemInfo", "trimmed", true);
        // A trim colour of 0xFF0000 is expected to leave GL colour (1, 0, 0) after the player is
        // rendered.
        TaggingUtility.setInt(chest, "itemInfo", "trimColor", 0xFF0000);
        mc.field_71439_g.field_71071_by.field_70460_b[2] = chest;
        RenderingRegistry.getRenderer(EntityPlayer.class).func_76986_a(mc.field_71439_g, 0, 0, 0, 0, 0);
        assertEquals("the trim overlay is tinted", Arrays.asList(1f, 0f, 0f), Arrays.asList(GL11.color[0], GL11.color[1], GL11.color[2]));

        EntityVillager villager = new EntityVillager(mc.field_71441_e);
        villager.func_70107_b(3, 0, 0);
        mc.field_71441_e.func_72838_d(villager);
        mc.field_71439_g.attackTargetEntityWithCurrentItem(villager);
        // Setting the last pickpocket time 10 s in the future makes the villager show the wait
        // message.
        PlayerTracker.getPlayer(mc.field_71439_g).getExtraData().func_74772_a("lastPickpocket_" + villager.func_145782_y(), System.currentTimeMillis() + 10000);
        String ownTag = "Player\u00a76 (level-" + ExtendedPlayer.get(game.player).getCombatLevel() + ")";
        shown.clear();
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("20/20", "\u00a7cCan't pickpocket yet")) && !shown.contains(ownTag));
        // With the view setting at 1 the player's own name tag is drawn; it is reset to 0
        // afterwards.
        mc.field_71474_y.field_74320_O = 1;
        shown.clear();
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0));
        mc.field_71474_y.field_74320_O = 0;
        assertTrue("the player's own tag shows in third person: " + shown, shown.contains(ownTag));
        // post returns true when the event was cancelled, so the vanilla tag is suppressed.
        assertTrue("vanilla name tags give way", MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre(villager, 0, 0, 0)));
    }

    @Test
    public void j7ResourcesNameEveryItemAndNoTextureOrModelIsMissing() {
        // Every screen of the mod drawn once (those before were drawn by the jobs above).
        Block[] at = {BlockLibrary.blockAnvil, BlockLibrary.blockSmelter, null, null, null, null, null, BlockLibrary.blockCompostBin, BlockLibrary.blockPotionCrucible, null};
        EntityVillager villager = new EntityVillager(mc.field_71441_e, 0);
        mc.field_71441_e.func_72838_d(villager);
        // The shop GUI looks up its villager through the ShopID entry in the player's entity data.
        mc.field_71439_g.getEntityData().func_74768_a("ShopID", villager.func_145782_y());
        for (int id = 0; id < at.length; id++) {
            if (at[id] != null)
                game.world.func_147465_d(id, 70, 5, at[id], 0, 3);
            mc.field_71439_g.openGui(RSMC.instance, id, mc.field_71441_e, id, 70, 5);
            // GUI id 2 is opened but not drawn.
            if (id != 2)
                draw(0, 0);
            mc.func_147108_a(null);
        }
        for (SkillBase skill : SkillBase.getSkills()) {
            mc.func_147108_a(new GuiSkillGuide(null, skill(mc.field_71439_g, skill.getName())));
            draw(0, 0);
        }
        mc.func_147108_a(null);
        // Item and block icons, as the game registers them when it makes its texture atlases.
        final List<String> missing = new ArrayList<String>();
        List<String> untranslated = new ArrayList<String>();
        // Scans item ids 0 to 69999, skipping empty ids and the game's own minecraft: items.
        for (int id = 0; id < 70000; id++) {
            Item item = GameData.getItemRegistry().func_148754_a(id);
            if (item == null || GameData.getItemRegistry().func_148750_c(item).startsWith("minecraft:"))
                continue;
            if (item instanceof ItemBlock)
                Block.func_149634_a(item).func_149651_a(icons("blocks", missing));
            else
                item.func_94581_a(icons("items", missing));
            List<ItemStack> kinds = new ArrayList<ItemStack>();
            // Each sub-item whose display name is empty or still ends in ".name" has no
            // translation; its unlocalized name is collected.
            item.func_150895_a(item, null, kinds);
            for (ItemStack kind : kinds)
                if (kind.func_82833_r().endsWith(".name") || kind.func_82833_r().isEmpty())
                    untranslated.add(kind.func_77977_a());
        }
        for (String key : new String[] {"key.skills", "key.primaryAbility", "key.secondaryAbility", "key.categories.RSMC"})
            if (StatCollector.func_74838_a(key).equals(key))
                untranslated.add(key);
        assertEquals(new ArrayList<String>(), untranslated);
        assertEquals(new ArrayList<String>(), missing);
        // No line of the collected output may report a load failure.
        for (String line : printed.toString().split("\n"))
            assertFalse(line, line.contains("Failed to load"));
    }

    /** An icon register that notes the icons whose texture is not on the classpath (stairs and farming patches name none). */
    static IIconRegister icons(final String kind, final List<String> missing) {
        return name -> {
            if (name == null)
                return null;
            // The domain is the text before ':' lower-cased, or minecraft without one; "mod:thing"
            // as an item maps to /assets/mod/textures/items/thing.png. Without ':', indexOf gives
            // -1 and the whole name is the path.
            String domain = name.contains(":") ? name.substring(0, name.indexOf(':')).toLowerCase() : "minecraft";
            String path = "/assets/" + domain + "/textures/" + kind + "/" + name.substring(name.indexOf(':') + 1) + ".png";
            // Only textures outside the minecraft domain are checked against the classpath.
            if (!domain.equals("minecraft") && ClientTest.class.getResource(path) == null)
                missing.add(path);
            // An empty icon is returned so registration can go on past a missing texture.
            return new IIcon() {};
        };
    }

    // ---- helpers ----

    /** The HUD element as the game draws it: Pre (true: canceled, RSMC draws its own), then Post. */
    static boolean hud(RenderGameOverlayEvent.ElementType type) {
        // The return value of post reports whether Pre was cancelled; Post is sent either way, as
        // the game does.
        boolean canceled = MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(0, type));
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0, type));
        return canceled;
    }

    /** The centre of the skill's tile on the skills screen. */
    static int[] tile(GuiSkills screen, Skill skill) {
        // Tries the 3 × 8 grid of tile centres 36 pixels apart in x and 18 in y; column 0, row 0
        // is (w / 2 - 36, h / 2 - 72). An unlisted skill fails with an AssertionError.
        for (int col = 0; col < 3; col++)
            for (int row = 0; row < 8; row++)
                if (screen.getSkillAt(w() / 2 + 36 * (col - 1), h() / 2 - 72 + 18 * row) == skill)
                    return new int[] {w() / 2 + 36 * (col - 1), h() / 2 - 72 + 18 * row};
        throw new AssertionError(skill);
    }

    static int w() {
        // Width and height are read from the open screen, so a screen must be open when w() or h()
        // is called.
        return mc.field_71462_r.field_146294_l;
    }

    static int h() {
        return mc.field_71462_r.field_146295_m;
    }

    /** Draws the open screen with the mouse at x, y; returns the text drawn. */
    static String draw(int x, int y) {
        shown.clear();
        // Draws the screen with the mouse at x, y and a partial tick of 0.
        mc.field_71462_r.func_73863_a(x, y, 0);
        return String.join("\n", shown);
    }

    /** The key goes down and up, as the game's input loop sees it. */
    static void key(int key) {
        // The key code doubles as the typed character.
        mc.keyEvent(key, (char) key, true);
        mc.keyEvent(key, (char) key, false);
    }
}
