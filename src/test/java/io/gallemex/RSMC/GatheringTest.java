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

    static Skill skill(SkillBase base, int level) {
        Skill s = PlayerTracker.getPlayer(player).getSkillList().getSkill(base);
        s.setEffectiveLevel(level, false);
        return s;
    }

    static void hold(Item item, int meta) {
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, item == null ? null : new ItemStack(item, 1, meta));
    }

    static boolean use(int x, int y, int z, int side) {
        return player.theItemInWorldManager.activateBlockOrUseItem(player, world, player.func_70694_bm(), x, y, z, side, 0.5F, 0.5F, 0.5F);
    }

    static void set(int x, int y, int z, Block block, int meta) {
        world.func_147465_d(x, y, z, block, meta, 2);
    }

    /** The stacks lying within a block of x, y, z, taken away. */
    static List<ItemStack> drops(int x, int y, int z) {
        List<ItemStack> got = new ArrayList<ItemStack>();
        for (EntityItem e : world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(x - 1, y - 1, z - 1, x + 2, y + 2, z + 2)))
            if (!e.field_70128_L) {
                got.add(e.func_92059_d());
                e.func_70106_y();
            }
        return got;
    }

    static int count(List<ItemStack> stacks, Item item, int meta) {
        int n = 0;
        for (ItemStack s : stacks)
            if (s.func_77973_b() == item && (meta < 0 || s.func_77960_j() == meta))
                n += s.field_77994_a;
        return n;
    }

    static int inInventory(Item item, int meta) {
        List<ItemStack> all = new ArrayList<ItemStack>();
        for (ItemStack s : player.field_71071_by.field_70462_a)
            if (s != null)
                all.add(s);
        return count(all, item, meta);
    }

    static String said(Runnable r) {
        return Play.output(r);
    }

    @Test
    public void miningNeedsLevelAndPickaxeDropsOreLeavesDepletedOreThatRefills() {
        int iron = BlockLibrary.blockOre.getBlock("iron").func_77960_j();
        Item ironOre = ItemLibrary.itemOre.getItem("iron").func_77973_b();
        Skill mining = skill(SkillBase.mining, 14);
        Config.breakableOres = false;
        set(10, 64, 10, BlockLibrary.blockOre, iron);
        hold(ItemLibrary.getMetalItem("bronze", "pickaxe"), 0);
        assertFalse("mining 14 < 15", player.theItemInWorldManager.tryHarvestBlock(10, 64, 10));
        skill(SkillBase.mining, 15);
        hold(null, 0);
        assertFalse("no pickaxe", player.theItemInWorldManager.tryHarvestBlock(10, 64, 10));
        hold(ItemLibrary.getMetalItem("bronze", "pickaxe"), 0);
        double xp = mining.getTotalXP();
        assertTrue(player.theItemInWorldManager.tryHarvestBlock(10, 64, 10));
        assertEquals(35, mining.getTotalXP() - xp, 1e-6);
        List<ItemStack> got = drops(10, 64, 10);
        assertEquals(1, count(got, ironOre, ItemLibrary.itemOre.getItem("iron").func_77960_j()));
        assertSame(BlockLibrary.blockEmptyOre, world.func_147439_a(10, 64, 10));
        assertEquals(iron, world.func_72805_g(10, 64, 10));

        // Right-clicking the depleted ore tells what it held, two seconds later.
        hold(null, 0);
        assertTrue(said(() -> use(10, 64, 10, 1)).contains("Inspecting depleted ore source..."));
        assertTrue(said(() -> game.tick(40)).contains("This ore contains"));
        game.tick(Config.oreTimerIron * 20 - 41);
        assertSame(BlockLibrary.blockEmptyOre, world.func_147439_a(10, 64, 10));
        game.tick(1);
        assertSame(BlockLibrary.blockOre, world.func_147439_a(10, 64, 10));

        // At mining 100 two ores drop; a lucky roll adds an uncut gem no better than the ore.
        skill(SkillBase.mining, 100);
        hold(ItemLibrary.getMetalItem("bronze", "pickaxe"), 0);
        Random luck = world.field_73012_v;
        world.field_73012_v = new Random() {
            public int nextInt(int n) {
                return 0;
            }
        };
        try {
            assertTrue(player.theItemInWorldManager.tryHarvestBlock(10, 64, 10));
        } finally {
            world.field_73012_v = luck;
        }
        got = drops(10, 64, 10);
        assertEquals(2, count(got, ironOre, -1));
        assertEquals(1, count(got, ItemLibrary.itemGemUncut, -1));
        Config.breakableOres = true;
    }

    @Test
    public void depletedOreDrawsItsOwnOreForEveryMeta() {
        TextureMap icons = new TextureMap();
        BlockLibrary.blockEmptyOre.func_149651_a(icons);
        for (int meta = 0; meta < BlockLibrary.blockOre.idNameMap.size(); meta++)
            assertSame(icons.func_94245_a("rsmc:ore_" + BlockLibrary.blockOre.idNameMap.get(meta)), BlockLibrary.blockEmptyOre.func_149691_a(2, meta));
    }
}
