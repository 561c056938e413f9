/*
 * Plays RSMC's gathering skills (mining, woodcutting, firemaking, cooking, farming, compost,
 * runecrafting, prayer and fishing) plus world generation against one game, world and server
 * player. start launches the game from a temp directory with a config that sets sapling replant
 * mode 2. Tests place blocks with Jobs.set, give levels with Jobs.skill, act through harvest, use
 * or tryUseItem, then read the blocks, the EntityItems nearby, the inventory and XP differences.
 * Each test works at its own coordinates. Tests change static Config fields and put some back
 * afterwards. lucky temporarily swaps the world's Random.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.Jobs.hold;
import static io.gallemex.RSMC.Jobs.said;
import static io.gallemex.RSMC.Jobs.set;
import static io.gallemex.RSMC.Jobs.skill;
import static io.gallemex.RSMC.Jobs.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.registry.GameRegistry;
import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.entity.EntityCustomFishHook;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerCompostBin;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.ChestGenHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.OreGenEvent;
import net.minecraftforge.event.terraingen.SaplingGrowTreeEvent;
import standin.Launcher;
import standin.Play;

/** RSMC's gathering skills, played from the launcher's start through the host's player actions. */
public class GatheringTest {
    /**
     * Shared by every test, together with world and player; nothing resets the world between
     * tests.
     */
    static Launcher game;
    static World world;
    static EntityPlayerMP player;

    @BeforeClass
    public static void start() throws Exception {
        // A fresh directory, so the config file written next is the one read on launch.
        File dir = Files.createTempDirectory("game").toFile();
        // Replant mode 2 from the start: saplings are built unbreakable then.
        FileUtils.writeStringToFile(new File(dir, "config/RSMC/RSMC.cfg"), "trees {\n    I:saplingReplantMode=2\n}\n");
        game = Play.start(dir, false);
        world = game.world;
        player = game.player;
        // Moves the player away from the work areas before any test runs.
        home();
    }

    /** Away from the work, so drops stay on the ground. */
    static void home() {
        player.func_70107_b(0.5, 250, 0.5);
    }

    /**
     * Returns false when the block is not broken, which tests use to check refusals for level,
     * tool or replant mode.
     */
    static boolean harvest(int x, int y, int z) {
        return player.theItemInWorldManager.tryHarvestBlock(x, y, z);
    }

    static Block at(int x, int y, int z) {
        return world.func_147439_a(x, y, z);
    }

    /**
     * The named variant's stack gives the metadata through func_77960_j; tests pass that number to
     * set and compare it with world metadata.
     */
    static int meta(Block block, String name) {
        return ((io.gallemex.RSMC.block.BlockAutoInject) block).getBlock(name).func_77960_j();
    }

    /** A random tick of the block, as the host gives one. */
    static void randomTick(int x, int y, int z) {
        world.func_147464_a(x, y, z, at(x, y, z), 0);
        // One tick after the random tick lets the work it scheduled run, as with any dropped
        // items.
        game.tick(1);
    }

    /** Runs r with the world's rolls coming out 0 (lucky); random ticks stay random. */
    static void lucky(Runnable r) {
        // Saved and put back in finally, so a failed assertion inside r still restores the world's
        // own Random.
        Random old = world.field_73012_v;
        world.field_73012_v = new Random() {
            public int nextInt(int n) {
                // Every bound under 4096 rolls 0, while larger bounds still reach the real
                // generator.
                return n < 4096 ? 0 : super.nextInt(n);
            }
        };
        try {
            r.run();
        } finally {
            world.field_73012_v = old;
        }
    }

    /** The stacks lying within a block of x, y, z, taken away. */
    static List<ItemStack> drops(int x, int y, int z) {
        List<ItemStack> got = new ArrayList<ItemStack>();
        // The box runs from x-1 to x+2, covering the block and its neighbours on each side.
        for (EntityItem e : world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(x - 1, y - 1, z - 1, x + 2, y + 2, z + 2)))
            if (!e.field_70128_L) {
                // Taken stacks are killed, so a later drops call at the same place doesn't count
                // them twice; items already dead are skipped.
                got.add(e.func_92059_d());
                e.func_70106_y();
            }
        return got;
    }

    /**
     * A meta below 0 matches any metadata; sizes are summed across stacks, so stacks of 1 and 2
     * count as 3. Null entries, such as empty slots, are skipped.
     */
    static int count(List<ItemStack> stacks, Item item, int meta) {
        int n = 0;
        for (ItemStack s : stacks)
            if (s != null && s.func_77973_b() == item && (meta < 0 || s.func_77960_j() == meta))
                n += s.field_77994_a;
        return n;
    }

    static int count(List<ItemStack> stacks, Block block, int meta) {
        return count(stacks, Item.func_150898_a(block), meta);
    }

    static int inventory(Item item, int meta) {
        // Collects the main inventory slots, nulls included, since count skips them.
        List<ItemStack> all = new ArrayList<ItemStack>();
        for (ItemStack s : player.field_71071_by.field_70462_a)
            all.add(s);
        return count(all, item, meta);
    }

    @Test
    public void miningNeedsLevelAndPickaxeDropsOreLeavesDepletedOreThatRefills() {
        int iron = meta(BlockLibrary.blockOre, "iron");
        ItemStack ironOre = ItemLibrary.itemOre.getItem("iron");
        Item pickaxe = ItemLibrary.getMetalItem("bronze", "pickaxe");
        // Mining starts at 14, one level below the iron requirement.
        Skill mining = skill(player, SkillBase.mining, 14);
        // With breakable ores off, a harvest leaves blockEmptyOre that keeps the ore's metadata;
        // the flag is set back on at the end.
        Config.breakableOres = false;
        set(world, 10, 64, 10, BlockLibrary.blockOre, iron);
        hold(player, pickaxe, 0);
        assertFalse("mining 14 < 15", harvest(10, 64, 10));
        skill(player, SkillBase.mining, 15);
        hold(player, (ItemStack) null);
        assertFalse("no pickaxe", harvest(10, 64, 10));
        hold(player, pickaxe, 0);
        double xp = mining.getTotalXP();
        assertTrue(harvest(10, 64, 10));
        // Each iron ore gives 35 mining XP.
        assertEquals(35, mining.getTotalXP() - xp, 1e-6);
        assertEquals(1, count(drops(10, 64, 10), ironOre.func_77973_b(), ironOre.func_77960_j()));
        assertSame(BlockLibrary.blockEmptyOre, at(10, 64, 10));
        // The kept metadata is how the depleted block knows which ore to refill with.
        assertEquals(iron, world.func_72805_g(10, 64, 10));

        // Right-clicking the depleted ore tells what it held, two seconds later.
        hold(player, (ItemStack) null);
        assertTrue(said(() -> use(player, 10, 64, 10, 1)).contains("Inspecting depleted ore source..."));
        assertTrue(said(() -> game.tick(40)).contains("This ore contains"));
        // The refill comes oreTimerIron*20 ticks after the harvest, 40 of which have already
        // passed: with a timer of 10, that is 40 + 159 = 199 ticks with the ore still empty, then
        // the 200th refills it.
        game.tick(Config.oreTimerIron * 20 - 41);
        assertSame(BlockLibrary.blockEmptyOre, at(10, 64, 10));
        game.tick(1);
        assertSame(BlockLibrary.blockOre, at(10, 64, 10));

        // At mining 100 two ores drop; a lucky roll adds an uncut gem.
        skill(player, SkillBase.mining, 100);
        hold(player, pickaxe, 0);
        lucky(() -> assertTrue(harvest(10, 64, 10)));
        List<ItemStack> got = drops(10, 64, 10);
        assertEquals(2, count(got, ironOre.func_77973_b(), -1));
        assertEquals(1, count(got, ItemLibrary.itemGemUncut, -1));
        Config.breakableOres = true;
    }

    @Test
    public void depletedOreIconsAndStairWeight() {
        TextureMap icons = new TextureMap();
        // Registers the icons into a fresh map, then checks that each ore metadata shows the icon
        // named after that ore.
        BlockLibrary.blockEmptyOre.func_149651_a(icons);
        for (int meta = 0; meta < BlockLibrary.blockOre.idNameMap.size(); meta++)
            assertSame(icons.func_94245_a("rsmc:ore_" + BlockLibrary.blockOre.idNameMap.get(meta)), BlockLibrary.blockEmptyOre.func_149691_a(2, meta));
        // Stair weight is three quarters of the oak lumber mass.
        double mass = MaterialRegistry.getEntry(EnumMaterial.LUMBER, "oak").getMass();
        assertEquals(mass * 3 / 4, ItemDataRegistry.getItemWeight(new ItemStack(BlockLibrary.getStairs("oak"))), 1e-9);
    }

    @Test
    public void woodcuttingLeavesAndReplantModes() throws Exception {
        // The generated log variant; a chop drops placed logs of the same metadata.
        int oak = meta(BlockLibrary.blockLogGenerated, "oak");
        Skill woodcutting = skill(player, SkillBase.woodcutting, 14);
        // Mode 1 for the first part; the stone below the log keeps it from any soil-based
        // replanting.
        Config.saplingReplantMode = 1;
        set(world, 20, 64, 20, Blocks.field_150348_b, 0);
        set(world, 20, 65, 20, BlockLibrary.blockLogGenerated, oak);
        hold(player, ItemLibrary.getMetalItem("bronze", "hatchet"), 0);
        assertFalse("woodcutting 14 < 15", harvest(20, 65, 20));
        skill(player, SkillBase.woodcutting, 15);
        double xp = woodcutting.getTotalXP();
        assertTrue(harvest(20, 65, 20));
        // Chopping an oak log at 15 gives 37.5 XP and drops three placed logs.
        assertEquals(37.5, woodcutting.getTotalXP() - xp, 1e-6);
        assertEquals("placed logs", 3, count(drops(20, 65, 20), BlockLibrary.blockLog, oak));

        // Leaves by a log stay; away from logs they decay, here with a sapling and a nest.
        set(world, 22, 66, 20, BlockLibrary.blockLogGenerated, oak);
        set(world, 22, 67, 20, BlockLibrary.blockLeaves, oak);
        // A random tick with a log beside the leaves keeps them.
        randomTick(22, 67, 20);
        assertSame(BlockLibrary.blockLeaves, at(22, 67, 20));
        world.func_147468_f(22, 66, 20);
        // A drop chance of 1 together with lucky makes the decay drop both a sapling and a bird
        // nest.
        Config.saplingDropChance = 1;
        lucky(() -> randomTick(22, 67, 20));
        assertSame(Blocks.field_150350_a, at(22, 67, 20));
        List<ItemStack> got = drops(22, 67, 20);
        assertEquals(1, count(got, BlockLibrary.blockSapling, oak));
        assertEquals(1, count(got, ItemLibrary.itemSeedBirdNest, -1));

        // Mode 1: a sapling item lying on grass plants itself.
        set(world, 24, 64, 20, Blocks.field_150349_c, 0);
        world.func_72838_d(new EntityItem(world, 24.5, 65, 20.5, BlockLibrary.blockSapling.getBlock("oak")));
        // Two ticks let the item land and plant itself in mode 1.
        game.tick(2);
        assertSame(BlockLibrary.blockSapling, at(24, 65, 20));
        assertEquals(oak, world.func_72805_g(24, 65, 20));
        // Although the mode is now 1, the sapling blocks were built while the config said 2, so
        // this one can't be harvested.
        assertFalse("saplings built in mode 2 are unbreakable", harvest(24, 65, 20));

        // Mode 2: a chopped log on soil is replaced by its sapling five seconds later, at the
        // server tick after that.
        Config.saplingReplantMode = 2;
        set(world, 26, 64, 20, Blocks.field_150346_d, 0);
        set(world, 26, 65, 20, BlockLibrary.blockLogGenerated, 0);
        assertTrue(harvest(26, 65, 20));
        // The five-second delay is measured in real time, but the sapling is placed only on a
        // server tick, so the block stays air until the tick that follows.
        Thread.sleep(5500);
        assertSame("not off the server thread", Blocks.field_150350_a, at(26, 65, 20));
        game.tick(1);
        assertSame(BlockLibrary.blockSapling, at(26, 65, 20));

        // Mode 3: logs on soil can't be chopped (on compost they can) and regrow their tree; a
        // log or sapling that can't grow stays as it was, and so do its neighbours.
        Config.saplingReplantMode = 3;
        set(world, 28, 64, 20, Blocks.field_150349_c, 0);
        set(world, 28, 65, 20, BlockLibrary.blockLogGenerated, 0);
        assertFalse(harvest(28, 65, 20));
        set(world, 30, 64, 20, BlockLibrary.blockCompost, 0);
        set(world, 30, 65, 20, BlockLibrary.blockLogGenerated, 0);
        assertTrue(harvest(30, 65, 20));
        set(world, 34, 64, 20, BlockLibrary.blockCompost, 0);
        set(world, 34, 65, 20, BlockLibrary.blockSapling, 0);
        Block[] stuck = {BlockLibrary.blockLogGenerated, BlockLibrary.blockSapling};
        // Two positions at height 250, one with a generated log and one with a sapling, sit on
        // grass with stone beside them and no room for a tree, so they can never grow.
        for (int i = 0; i < 2; i++) {
            set(world, 36 + 3 * i, 249, 20, Blocks.field_150349_c, 0);
            set(world, 36 + 3 * i, 250, 20, stuck[i], 0); // too high for a tree
            set(world, 37 + 3 * i, 250, 20, Blocks.field_150348_b, 0);
        }
        // Random-ticks all four sites for up to 100 rounds, stopping once both growable sites have
        // a log above them; the two sites below x 36 sit at y 65 and the two stuck ones at y 250.
        for (int i = 0; i < 100 && (at(28, 66, 20) == Blocks.field_150350_a || at(34, 66, 20) == Blocks.field_150350_a); i++) {
            for (int x : new int[] {28, 34, 36, 39})
                world.func_147464_a(x, x < 36 ? 65 : 250, 20, at(x, x < 36 ? 65 : 250, 20), 0);
            game.tick(1);
        }
        assertSame("regrown", BlockLibrary.blockLogGenerated, at(28, 66, 20));
        assertSame("grown on compost", BlockLibrary.blockLogGenerated, at(34, 66, 20));
        // Stuck blocks stay as they were; their stone neighbours and the air beside them must be
        // unchanged, so a failed grow places nothing.
        for (int i = 0; i < 2; i++) {
            assertSame(stuck[i], at(36 + 3 * i, 250, 20));
            assertSame(Blocks.field_150348_b, at(37 + 3 * i, 250, 20));
            assertSame(Blocks.field_150350_a, at(36 + 3 * i, 250, 21));
            assertSame(Blocks.field_150350_a, at(37 + 3 * i, 250, 21));
        }
        // Puts back mode 2, matching the config the game started with.
        Config.saplingReplantMode = 2;
    }

    @Test
    public void firemakingLightsBurnsGoesOutInRainTakesPlanksAndLeavesCharcoal() {
        int oak = meta(BlockLibrary.blockLog, "oak");
        // Lighting the oak log needs firemaking 15, so 14 gets the refusal.
        Skill firemaking = skill(player, SkillBase.firemaking, 14);
        set(world, 40, 64, 40, Blocks.field_150348_b, 0);
        set(world, 40, 65, 40, BlockLibrary.blockLog, oak);
        hold(player, Items.field_151033_d, 0);
        player.getEntityData().func_74772_a("lastFire", 0);
        assertTrue(said(() -> use(player, 40, 65, 40, 1)).contains("You need a Firemaking level of 15"));
        skill(player, SkillBase.firemaking, 15);
        double xp = firemaking.getTotalXP();
        use(player, 40, 65, 40, 1);
        assertSame(BlockLibrary.blockCampfire, at(40, 65, 40));
        // Lighting oak at 15 gives 37.5 * 1.6 = 60 XP, and the fire burns for 20 * 75 = 1500
        // ticks.
        assertEquals(37.5 * 1.6, firemaking.getTotalXP() - xp, 1e-6);
        TileEntityFiremaking fire = (TileEntityFiremaking) world.func_147438_o(40, 65, 40);
        assertEquals(20 * 75, fire.remainingBurnTime);

        // The client's copy learns the wood from the description packet.
        TileEntityFiremaking client = new TileEntityFiremaking();
        client.field_145850_b = Minecraft.func_71410_x().field_71441_e;
        client.onDataPacket(null, (S35PacketUpdateTileEntity) fire.func_145844_m());
        assertEquals(oak, client.metadata);

        // A plank adds a tenth of its wood's burn time.
        hold(player, BlockLibrary.blockPlanks, 0);
        use(player, 40, 65, 40, 1);
        // The plank adds integer 20 * 61 / 10 = 122 ticks, making 1622, and the held plank is used
        // up.
        assertEquals(20 * 75 + 20 * 61 / 10, fire.remainingBurnTime);
        assertEquals(0, inventory(Item.func_150898_a(BlockLibrary.blockPlanks), 0));

        // Rain puts it out; flint and steel lights it again once dry.
        world.raining = true;
        // One rainy tick is enough to put the fire out.
        game.tick(1);
        assertFalse(fire.isBurning());
        world.raining = false;
        hold(player, Items.field_151033_d, 0);
        use(player, 40, 65, 40, 1);
        assertTrue(fire.isBurning());

        // Charcoal is counted before and after, so only the two pieces given when the fire burns
        // out are measured; the block then turns to air.
        int charcoal = inventory(Items.field_151044_h, 1);
        game.tick(fire.remainingBurnTime);
        assertSame(Blocks.field_150350_a, at(40, 65, 40));
        assertEquals(2, inventory(Items.field_151044_h, 1) - charcoal);
    }

    @Test
    public void cookingFishOnAFire() {
        set(world, 44, 64, 40, Blocks.field_150348_b, 0);
        set(world, 44, 65, 40, BlockLibrary.blockLog, 0);
        // A fire lit from a metadata 0 log at firemaking 1 is enough for cooking.
        skill(player, SkillBase.firemaking, 1);
        hold(player, Items.field_151033_d, 0);
        player.getEntityData().func_74772_a("lastFire", 0);
        use(player, 44, 65, 40, 1);
        int shrimp = ItemLibrary.itemFish.getItem("shrimp").func_77960_j();
        Skill cooking = skill(player, SkillBase.cooking, 30);
        hold(player, ItemLibrary.itemFish.getItem("shark"));
        // Shark needs cooking 80, so level 30 is refused.
        assertTrue(said(() -> use(player, 44, 65, 40, 1)).contains("You need a Cooking level of at least 80"));
        hold(player, ItemLibrary.itemFish, shrimp);
        int raw = inventory(ItemLibrary.itemFish, shrimp);
        double xp = cooking.getTotalXP();
        assertTrue(said(() -> use(player, 44, 65, 40, 1)).contains("You successfully cook the food!"));
        // A cooked shrimp gives 15 XP and one itemFood of the same metadata, and uses up one raw
        // fish.
        assertEquals(15, cooking.getTotalXP() - xp, 1e-6);
        assertEquals(1, inventory(ItemLibrary.itemFood, shrimp));
        assertEquals(raw - 1, inventory(ItemLibrary.itemFish, shrimp));

        // At level 1 about half the fish burn.
        skill(player, SkillBase.cooking, 1);
        // lastCook is zeroed before each try; the loop stops at the first burnt fish, so exactly
        // one results. A failure after 60 tries would be very unlikely at about one in two.
        for (int i = 0; i < 60 && inventory(ItemLibrary.itemBurnt, shrimp) == 0; i++) {
            player.getEntityData().func_74772_a("lastCook", 0);
            hold(player, ItemLibrary.itemFish, shrimp);
            use(player, 44, 65, 40, 1);
        }
        assertEquals(1, inventory(ItemLibrary.itemBurnt, shrimp));
        // Removes the fire so it doesn't burn out during later tests.
        world.func_147468_f(44, 65, 40);
    }

    /** A 3x3 crop plot of dirt around its hole at x, 65, z. */
    static void cropPlot(int x, int z) {
        // The floor at y 64 is full, while the ring at y 65 leaves the centre empty as the hole
        // that plant fills.
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                set(world, x + dx, 64, z + dz, Blocks.field_150346_d, 0);
                if (dx != 0 || dz != 0)
                    set(world, x + dx, 65, z + dz, Blocks.field_150346_d, 0);
            }
    }

    /** Drops the seeds into the hole and puts compost on them. */
    static String plant(int x, int z, int compost, ItemStack... seeds) {
        // Seeds are spawned as items in the hole; then compost of the given metadata is used on
        // the floor block, which places the compost at y 65 and the plant at y 66.
        for (ItemStack seed : seeds)
            world.func_72838_d(new EntityItem(world, x + 0.5, 65.2, z + 0.5, seed));
        hold(player, BlockLibrary.blockCompost, compost);
        return said(() -> use(player, x, 64, z, 1));
    }

    static TileEntityPlant edit(int x, int y, int z, String key, Object value) {
        // Writes the tile's NBT, overwrites one key and reads it back, so a single saved field can
        // be set directly; only String and Integer values are handled.
        TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(x, y, z);
        NBTTagCompound tag = new NBTTagCompound();
        plant.func_145841_b(tag);
        if (value instanceof String)
            tag.func_74778_a(key, (String) value);
        else
            tag.func_74768_a(key, (Integer) value);
        plant.func_145839_a(tag);
        return plant;
    }

    @Test
    public void farmingPlantsGrowsFallsIllAndIsHarvested() {
        Skill farming = skill(player, SkillBase.farming, 1);
        RSMCPlayer rsmc = PlayerTracker.getPlayer(player);
        String crops = BlockLibrary.blockFarmingCrop.getPlantType();
        ItemStack flax = ItemLibrary.itemCropSeed.getItem("flax");
        cropPlot(100, 100);
        double xp = farming.getTotalXP();
        plant(100, 100, 2, flax.func_77946_l());
        assertSame(BlockLibrary.blockFarmingCrop, at(100, 66, 100));
        // Planting flax at farming 1 gives 5 XP and counts one planted seed for the crop patch
        // type.
        assertEquals(5, farming.getTotalXP() - xp, 1e-6);
        assertEquals(1, rsmc.getNumberOfSeedsPlanted(crops));
        TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(100, 66, 100);
        assertEquals("Player", plant.getPlayerName());
        hold(player, (ItemStack) null);
        assertTrue(said(() -> use(player, 100, 66, 100, 1)).contains("This plant is healthy and growing."));
        // Compost 2 takes a tenth off each 3600-tick phase.
        game.tick(3240);
        assertEquals(0, plant.getCurrentGrowthPhase());
        game.tick(1);
        assertEquals(1, plant.getCurrentGrowthPhase());

        // Harvested when grown: the crop block, farming XP and one seed fewer.
        rsmc.addSeeds(crops, 1);
        // A health state of 0 and phase 8 make the plant grown, so using it with an empty hand
        // harvests it into blockCrop and gives 10 XP.
        edit(100, 66, 100, "healthState", 0);
        edit(100, 66, 100, "growthPhase", 8);
        xp = farming.getTotalXP();
        use(player, 100, 66, 100, 1);
        assertSame(BlockLibrary.blockCrop, at(100, 66, 100));
        assertEquals(10, farming.getTotalXP() - xp, 1e-6);
        assertEquals(1, rsmc.getNumberOfSeedsPlanted(crops));

        // Losing the compost loses the plant, and one seed.
        cropPlot(104, 100);
        plant(104, 100, 0, flax.func_77946_l());
        assertEquals(2, rsmc.getNumberOfSeedsPlanted(crops));
        // Breaking the compost at y 65 takes the plant above with it and removes its seed from the
        // count.
        assertTrue(harvest(104, 65, 100));
        assertSame(Blocks.field_150350_a, at(104, 66, 100));
        assertEquals(1, rsmc.getNumberOfSeedsPlanted(crops));

        // The level and the seed limit.
        rsmc.addSeeds(crops, 100);
        cropPlot(108, 100);
        String out = plant(108, 100, 0, ItemLibrary.itemCropSeed.getItem("snapegrass"), flax.func_77946_l());
        assertTrue(out.contains("You need a higher Farming level to plant this seed!"));
        assertTrue(out.contains("You have planted too many seeds of this type!"));
        assertSame(Blocks.field_150350_a, at(108, 66, 100));
        rsmc.removeSeeds(crops, 200);

        // Someone else's plant: a sneak-click watches it; a broken plot makes it ill, then kills it.
        cropPlot(112, 100);
        plant(112, 100, 0, flax.func_77946_l());
        plant = edit(112, 66, 100, "playerName", "Other");
        // Sneaking during the click turns watching on; a plain click on another player's plant is
        // refused.
        player.func_70095_a(true);
        assertTrue(said(() -> use(player, 112, 66, 100, 1)).contains("You are now watching Other's plant"));
        player.func_70095_a(false);
        assertTrue(said(() -> use(player, 112, 66, 100, 1)).contains("This doesn't belong to you!"));
        set(world, 111, 65, 100, Blocks.field_150350_a, 0);
        out = said(() -> game.tick(2401));
        assertTrue(out.contains("Something is wrong with Other's plant at (112, 100)!"));
        assertTrue(out.contains("Other's plant at (112, 100) has become diseased!"));
        assertTrue(out.contains("Other's plant at (112, 100) has died!"));
        assertTrue(plant.isDead());
        // The compost can still be broken while the owner, Other, isn't online.
        assertTrue("the offline owner's plant falls with its compost", harvest(112, 65, 100));
        assertSame(Blocks.field_150350_a, at(112, 66, 100));
    }

    @Test
    public void everyKindOfPatchHarvestsAndProduceDropsWithXp() {
        Skill farming = skill(player, SkillBase.farming, 99);
        // Patch and grown-block arrays run in parallel, with each index pairing a patch with the
        // block it becomes once harvested.
        BlockFarming[] patches = {BlockLibrary.blockFarmingCrop, BlockLibrary.blockFarmingHerb, BlockLibrary.blockFarmingBush,
                BlockLibrary.blockFarmingFruit, BlockLibrary.blockFarmingTree};
        Block[] grown = {BlockLibrary.blockCrop, BlockLibrary.blockHerb, BlockLibrary.blockLog, BlockLibrary.blockLogGenerated,
                BlockLibrary.blockLogGenerated};
        hold(player, (ItemStack) null);
        for (int i = 0; i < patches.length; i++) {
            int x = 120 + 10 * i;
            set(world, x, 64, 120, BlockLibrary.blockCompost, 0);
            set(world, x, 65, 120, patches[i], 0);
            TileEntityPlant plant = edit(x, 65, 120, "playerName", "Player");
            // Setting growthPhase to the patch's own phase count makes it fully grown.
            edit(x, 65, 120, "growthPhase", plant.getGrowthPhases());
            double xp = farming.getTotalXP();
            use(player, x, 65, 120, 1);
            assertSame(patches[i].getPlantType(), grown[i], at(x, 65, 120));
            assertTrue(farming.getTotalXP() > xp);
        }

        Block[] produce = {BlockLibrary.blockCrop, BlockLibrary.blockHerb, BlockLibrary.blockBushLeaves, BlockLibrary.blockFruitTreeLeaves};
        Item[] crop = {ItemLibrary.itemCrop, ItemLibrary.itemHerbGrimy, ItemLibrary.itemBerry, ItemLibrary.itemFruit};
        Item[] seed = {ItemLibrary.itemCropSeed, ItemLibrary.itemHerbSeed, ItemLibrary.itemBushSeed, ItemLibrary.itemFruitSeed};
        // Produce blocks are broken under lucky so that each one gives its crop at metadata 0,
        // exactly one seed and some farming XP.
        for (int i = 0; i < produce.length; i++) {
            int x = 120 + 4 * i;
            set(world, x, 70, 130, produce[i], 0);
            double xp = farming.getTotalXP();
            lucky(() -> assertTrue(harvest(x, 70, 130)));
            List<ItemStack> got = drops(x, 70, 130);
            assertTrue(count(got, crop[i], 0) > 0);
            assertEquals("lucky seed", 1, count(got, seed[i], 0));
            assertTrue(farming.getTotalXP() > xp);
        }

        // Flax grows wild among the flowers and is picked as it is.
        boolean flower = false;
        // Looks for blockFlax in the flower list of biome field_76772_c.
        for (BiomeGenBase.FlowerEntry entry : BiomeGenBase.field_76772_c.flowers)
            flower |= entry.block == BlockLibrary.blockFlax;
        assertTrue(flower);
        set(world, 140, 70, 130, BlockLibrary.blockFlax, 0);
        assertTrue(harvest(140, 70, 130));
        assertEquals(1, count(drops(140, 70, 130), BlockLibrary.blockFlax, 0));
    }

    @Test
    public void compostBinTurnsOrganicItemsIntoCompostOneAtATime() {
        int oak = meta(BlockLibrary.blockCompostBin, "oak");
        set(world, 50, 64, 50, BlockLibrary.blockCompostBin, oak);
        // The bin needs farming 15, so 14 is refused and 15 opens the container.
        skill(player, SkillBase.farming, 1).setCurrentLevel(14);
        hold(player, (ItemStack) null);
        assertTrue(said(() -> use(player, 50, 64, 50, 1)).contains("You need a higher Farming level to use this!"));
        skill(player, SkillBase.farming, 1).setCurrentLevel(15);
        use(player, 50, 64, 50, 1);
        Container bin = player.field_71070_bA;
        assertTrue(bin instanceof ContainerCompostBin);
        player.field_71071_by.func_70437_b(new ItemStack(Items.field_151034_e, 2));
        // The click puts the two items into slot 0.
        bin.func_75144_a(0, 0, 0, player);
        // Each item takes 600 ticks: after 601 ticks one compost of the bin's own wood metadata is
        // in slot 9 and one item remains, and 600 more ticks empty slot 0.
        game.tick(601);
        ItemStack out = bin.func_75139_a(9).func_75211_c();
        assertNotNull(out);
        assertSame(Item.func_150898_a(BlockLibrary.blockCompost), out.func_77973_b());
        assertEquals(oak, out.func_77960_j());
        assertEquals(1, bin.func_75139_a(0).func_75211_c().field_77994_a);
        game.tick(600);
        assertEquals(2, bin.func_75139_a(9).func_75211_c().field_77994_a);
        assertEquals(null, bin.func_75139_a(0).func_75211_c());
        // Closes the bin's container and puts farming back to 1.
        player.func_71053_j();
        skill(player, SkillBase.farming, 1).setCurrentLevel(1);
    }

    @Test
    public void runecraftingAtAltarsTalismansAndTalismanMaking() {
        int air = ItemLibrary.itemRune.getItem("air").func_77960_j();
        set(world, 60, 64, 60, BlockLibrary.blockRuneAltar, meta(BlockLibrary.blockRuneAltar, "air"));
        set(world, 62, 64, 60, BlockLibrary.blockRuneAltar, meta(BlockLibrary.blockRuneAltar, "mind"));
        // Runecrafting at 1 is too low for the mind altar but enough for air.
        Skill runecrafting = skill(player, SkillBase.runecrafting, 1);
        ItemStack essence = hold(player, new ItemStack(ItemLibrary.itemEssence, 10));
        player.getEntityData().func_74772_a("lastRuneCraft", 0);
        assertTrue(said(() -> use(player, 62, 64, 60, 1)).contains("You need a higher Runecrafting level to craft these runes!"));
        double xp = runecrafting.getTotalXP();
        // Ten held essence give 8 air runes and 40 XP, leaving 2 in the held stack.
        use(player, 60, 64, 60, 1);
        assertEquals(8, inventory(ItemLibrary.itemRune, air));
        assertEquals(2, essence.field_77994_a);
        assertEquals(40, runecrafting.getTotalXP() - xp, 1e-6);

        ItemStack talisman = hold(player, ItemLibrary.itemTalisman.getItem("air"));
        // The player is at home, at 0.5, 250, 0.5, and the air altar at 60, 64, 60 lies toward +x
        // and +z, which is south-east.
        assertTrue(said(() -> player.theItemInWorldManager.tryUseItem(player, world, talisman)).contains("The talisman pulls to the south-east"));

        // An air rune thrown on a log that is then lit, with four essence at hand, makes a talisman.
        hold(player, Items.field_151033_d, 0);
        // Five essence are added; making the talisman uses four, leaving one, and gives 10 XP.
        player.field_71071_by.func_70441_a(new ItemStack(ItemLibrary.itemEssence, 5));
        set(world, 64, 64, 60, Blocks.field_150348_b, 0);
        set(world, 64, 65, 60, BlockLibrary.blockLog, 0);
        world.func_72838_d(new EntityItem(world, 64.5, 65.5, 60.5, ItemLibrary.itemRune.getItem("air")));
        player.getEntityData().func_74772_a("lastFire", 0);
        int talismans = inventory(ItemLibrary.itemTalisman, talisman.func_77960_j());
        xp = runecrafting.getTotalXP();
        use(player, 64, 65, 60, 1);
        assertEquals(talismans + 1, inventory(ItemLibrary.itemTalisman, talisman.func_77960_j()));
        assertEquals(10, runecrafting.getTotalXP() - xp, 1e-6);
        assertEquals(1, inventory(ItemLibrary.itemEssence, 0));
        world.func_147468_f(64, 65, 60);
    }

    @Test
    public void prayerBuryingBonesAndScatteringAshes() {
        Skill prayer = skill(player, SkillBase.prayer, 1);
        // The same plot as cropPlot, centred at 80, 80.
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                set(world, 80 + dx, 64, 80 + dz, Blocks.field_150346_d, 0);
                if (dx != 0 || dz != 0)
                    set(world, 80 + dx, 65, 80 + dz, Blocks.field_150346_d, 0);
            }
        EntityItem bones = new EntityItem(world, 80.5, 65.2, 80.5, ItemLibrary.itemBones.getItem("bones", 3));
        world.func_72838_d(bones);
        hold(player, Blocks.field_150346_d, 0);
        double xp = prayer.getTotalXP();
        // Using dirt on the floor under the hole fills the hole with dirt and buries the three
        // bones lying there: 3 * 4.5 = 13.5 XP, with the bones entity removed.
        use(player, 80, 64, 80, 1);
        assertSame(Blocks.field_150346_d, at(80, 65, 80));
        assertTrue(bones.field_70128_L);
        assertEquals(3 * 4.5, prayer.getTotalXP() - xp, 1e-6);

        ItemStack ashes = hold(player, ItemLibrary.itemAshes.getItem("impious_ashes", 2));
        xp = prayer.getTotalXP();
        // Scattering takes one of the two ashes from the held stack and gives 4 XP.
        player.theItemInWorldManager.tryUseItem(player, world, ashes);
        assertEquals(4, prayer.getTotalXP() - xp, 1e-6);
        assertEquals(1, ashes.field_77994_a);
    }

    @Test
    public void fishingCastsTheHookAndCatchesWhatTheLevelAllows() {
        // The world biome is swapped for the duration and put back in finally, together with the
        // pitch, the hand and the position.
        world.biome = BiomeGenBase.field_76771_b;
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                set(world, 90 + dx, 90, 90 + dz, Blocks.field_150355_j, 0);
        player.func_70107_b(90.5, 91, 90.5);
        player.field_70125_A = 90; // looking down
        Skill fishing = skill(player, SkillBase.fishing, 1);
        ItemStack rod = hold(player, ItemLibrary.itemFishingRod.getItem("net"));
        try {
            player.theItemInWorldManager.tryUseItem(player, world, rod);
            assertNotNull(EntityCustomFishHook.getHook(player));
            double xp = fishing.getTotalXP();
            String out = said(() -> game.tick(200));
            assertTrue(out, out.contains("You catch a"));
            assertTrue(inventory(ItemLibrary.itemFish, ItemLibrary.itemFish.getItem("shrimp").func_77960_j()) > 0);
            // Each catch adds a multiple of 10 XP; 200 ticks are enough for at least one shrimp.
            assertEquals(0, (fishing.getTotalXP() - xp) % 10, 1e-6);
            assertTrue(fishing.getTotalXP() > xp);
        } finally {
            world.biome = BiomeGenBase.field_76772_c;
            player.field_70125_A = 0;
            hold(player, (ItemStack) null);
            home();
        }
    }

    @Test
    public void worldGenerationPutsOresAndTreesInAChunkAndHandlersSwapVanillaOnes() throws Exception {
        // The start swapped the vanilla chest loot, the fortress's included, for RSMC's.
        Field fortress = Class.forName("net.minecraft.world.gen.structure.StructureNetherBridgePieces$Piece").getDeclaredField("field_111019_a");
        fortress.setAccessible(true);
        List<WeightedRandomChestContent> loot = new ArrayList<WeightedRandomChestContent>(Arrays.asList((WeightedRandomChestContent[]) fortress.get(null)));
        loot.addAll(Arrays.asList(ChestGenHooks.getInfo("villageBlacksmith").getItems(new Random())));
        Set<Item> items = new HashSet<Item>();
        for (WeightedRandomChestContent entry : loot)
            items.add(entry.field_76297_b.func_77973_b());
        assertTrue(items.contains(ItemLibrary.getMetalItem("gold", "sword")) && items.contains(ItemLibrary.getMetalItem("iron", "sword")));
        assertTrue(items.contains(ItemLibrary.itemBar) && items.contains(Item.func_150898_a(BlockLibrary.blockSapling)));
        // None of the three vanilla items listed may remain in either table.
        assertFalse(items.contains(Items.field_151010_B) || items.contains(Items.field_151040_l) || items.contains(Items.field_151042_j));

        // A chunk of stone under grass, as the host hands it to the registered generators.
        World fresh = new World();
        // A 32x32 area of stone below y 70 under a grass layer at y 70.
        for (int x = 0; x < 32; x++)
            for (int z = 0; z < 32; z++) {
                for (int y = 0; y < 70; y++)
                    fresh.func_147465_d(x, y, z, Blocks.field_150348_b, 0, 2);
                fresh.func_147465_d(x, 70, z, Blocks.field_150349_c, 0, 2);
            }
        // Every registered generator runs for chunk 0, 0 with seed 7, so the counts are
        // repeatable.
        for (IWorldGenerator generator : GameRegistry.worldGenerators)
            generator.generate(new Random(7), 0, 0, fresh, null, null);
        int ores = 0, logs = 0, leaves = 0;
        for (int x = 0; x < 32; x++)
            for (int z = 0; z < 32; z++)
                for (int y = 0; y < 100; y++) {
                    Block b = fresh.func_147439_a(x, y, z);
                    if (b == BlockLibrary.blockOre) {
                        ores++;
                        // Ore must replace only stone below the grass layer.
                        assertTrue("ore only in the stone", y < 70);
                    }
                    logs += b == BlockLibrary.blockLogGenerated ? 1 : 0;
                    leaves += b == BlockLibrary.blockLeaves ? 1 : 0;
                }
        assertTrue(ores > 16);
        assertTrue(logs > 0 && leaves > 0);

        // Both switches are put back in finally; with them on, tree and iron generation are denied
        // while grass and dirt are left at DEFAULT. With them off, all are DEFAULT again.
        Config.disableVanillaTreeGen = true;
        Config.disableVanillaOreGen = true;
        try {
            assertEquals(Event.Result.DENY, decorate(DecorateBiomeEvent.Decorate.EventType.TREE));
            assertEquals(Event.Result.DEFAULT, decorate(DecorateBiomeEvent.Decorate.EventType.GRASS));
            assertEquals(Event.Result.DENY, oreGen(OreGenEvent.GenerateMinable.EventType.IRON));
            assertEquals(Event.Result.DEFAULT, oreGen(OreGenEvent.GenerateMinable.EventType.DIRT));
        } finally {
            Config.disableVanillaTreeGen = false;
            Config.disableVanillaOreGen = false;
        }
        assertEquals(Event.Result.DEFAULT, decorate(DecorateBiomeEvent.Decorate.EventType.TREE));
        assertEquals(Event.Result.DEFAULT, oreGen(OreGenEvent.GenerateMinable.EventType.IRON));

        // A growing vanilla sapling becomes the mod's; other blocks stay.
        fresh.func_147465_d(0, 71, 0, Blocks.field_150345_g, 0, 2);
        fresh.func_147465_d(1, 71, 0, Blocks.field_150348_b, 0, 2);
        // The vanilla sapling becomes the mod's "normal" sapling and the event is denied. The same
        // event on stone leaves the result at DEFAULT and the block unchanged.
        SaplingGrowTreeEvent grow = new SaplingGrowTreeEvent(fresh, new Random(), 0, 71, 0);
        MinecraftForge.TERRAIN_GEN_BUS.post(grow);
        assertEquals(Event.Result.DENY, grow.getResult());
        assertSame(BlockLibrary.blockSapling, fresh.func_147439_a(0, 71, 0));
        assertEquals(meta(BlockLibrary.blockSapling, "normal"), fresh.func_72805_g(0, 71, 0));
        grow = new SaplingGrowTreeEvent(fresh, new Random(), 1, 71, 0);
        MinecraftForge.TERRAIN_GEN_BUS.post(grow);
        assertEquals(Event.Result.DEFAULT, grow.getResult());
        assertSame(Blocks.field_150348_b, fresh.func_147439_a(1, 71, 0));
    }

    /**
     * Posts a tree or grass decoration event for chunk 0, 0 of the shared world and returns the
     * result the handlers set.
     */
    static Event.Result decorate(DecorateBiomeEvent.Decorate.EventType type) {
        DecorateBiomeEvent.Decorate e = new DecorateBiomeEvent.Decorate(world, new Random(), 0, 0, type);
        MinecraftForge.TERRAIN_GEN_BUS.post(e);
        return e.getResult();
    }

    static Event.Result oreGen(OreGenEvent.GenerateMinable.EventType type) {
        // Posts an ore event the same way on the ore bus, with no generator passed in.
        OreGenEvent.GenerateMinable e = new OreGenEvent.GenerateMinable(world, new Random(), null, 0, 0, type);
        MinecraftForge.ORE_GEN_BUS.post(e);
        return e.getResult();
    }
}
