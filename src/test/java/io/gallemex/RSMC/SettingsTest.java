/*
 * Starts a game in a new temporary directory after writing two values into config/RSMC/RSMC.cfg.
 * It then checks that the default categories and entries were added to the file, that the changed
 * experience scale multiplies added XP, and that no starter items were given. The second test
 * changes the scale through the mod's config screen and checks both the saved file and the XP
 * gained afterwards.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.Jobs.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.config.DummyConfigElement;
import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.IConfigElement;
import cpw.mods.fml.common.Mod;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import standin.Launcher;
import standin.Play;

/** RSMC's settings: a value changed in config/RSMC/RSMC.cfg before the start is used; the rest get their defaults. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the screen's change comes after the start's values are checked
public class SettingsTest {
    static Launcher game;
    /**
     * Shared by both tests, which read the file after the start and again after the screen saves.
     */
    static File cfg;

    @BeforeClass
    public static void start() throws Exception {
        File dir = Files.createTempDirectory("game").toFile();
        cfg = new File(dir, "config/RSMC/RSMC.cfg");
        // Written before the start so the game reads these values instead of the defaults.
        Play.setting(cfg, "skills", "experienceScale", "2.5");
        Play.setting(cfg, "general", "starterItems", "false");
        game = Play.start(dir, false);
    }

    @Test
    public void changedValuesAreReadAndDefaultsWritten() throws Exception {
        String text = FileUtils.readFileToString(cfg);
        // The default entries carry their type prefix, while experienceScale is matched without
        // one.
        for (String s : new String[] {"general {", "skills {", "blocks {", "trees {", "ores {", "B:enableSkills=true", "I:oreTimerRunite=720",
                "experienceScale=2.5"})
            assertTrue(s, text.contains(s));
        game.input("/rsmcmod addxp mining 100");
        // 100 XP scaled by 2.5 gives the asserted total of 250.
        assertEquals(250, PlayerTracker.getPlayer(game.player).getSkillList().getSkill(SkillBase.mining).getTotalXP(), 1e-9);
        assertFalse("no starter kit", has(game.player, ItemLibrary.getStarterItems()[0]));
    }

    @Test
    public void configScreenChangeIsSavedAndUsed() throws Exception {
        // Builds the screen by reflection from the gui factory class named in RSMC's Mod
        // annotation, with a null parent screen.
        IModGuiFactory factory = (IModGuiFactory) Class.forName(RSMC.class.getAnnotation(Mod.class).guiFactory()).newInstance();
        GuiConfig screen = (GuiConfig) factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance((GuiScreen) null);
        Minecraft.func_71410_x().func_147108_a(screen);
        // Searches every category for the experienceScale element and sets it to 3.0 before
        // saving.
        for (IConfigElement category : screen.configElements)
            for (IConfigElement e : ((DummyConfigElement.DummyCategoryElement) category).getChildElements())
                if (e.getName().equals("experienceScale"))
                    ((ConfigElement) e).set(3.0);
        // Clicks at the bottom centre of the screen, where the Done button sits, which saves the
        // change to the file.
        screen.clickMouse(screen.field_146294_l / 2, screen.field_146295_m - 20, 0); // Done
        assertTrue(FileUtils.readFileToString(cfg).contains("experienceScale=3.0"));
        // Read first so that only the gain is compared: 100 XP scaled by 3.0 is 300.
        double xp = PlayerTracker.getPlayer(game.player).getSkillList().getSkill(SkillBase.woodcutting).getTotalXP();
        game.input("/rsmcmod addxp woodcutting 100");
        assertEquals(300, PlayerTracker.getPlayer(game.player).getSkillList().getSkill(SkillBase.woodcutting).getTotalXP() - xp, 1e-9);
    }
}
