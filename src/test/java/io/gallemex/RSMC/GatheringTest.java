package io.gallemex.RSMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import io.gallemex.RSMC.block.BlockEmptyOre;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import standin.Launcher;
import standin.Play;

/** RSMC's gathering skills, played from the launcher's start through the host's player actions. */
public class GatheringTest {
    static Launcher game;
    static World world;
    static EntityPlayerMP player;

    @BeforeClass
    public static void start() throws Exception {
        File dir = Files.createTempDirectory("game").toFile();
        // Replant mode 2 from the start: saplings are built unbreakable then.
        FileUtils.writeStringToFile(new File(dir, "config/RSMC/RSMC.cfg"), "trees {\n    I:saplingReplantMode=2\n}\n");
        game = Play.start(dir, false);
        world = game.world;
        player = game.player;
        player.func_70107_b(0.5, 250, 0.5); // away from the work, so drops stay on the ground
    }

@@HELPERS@@