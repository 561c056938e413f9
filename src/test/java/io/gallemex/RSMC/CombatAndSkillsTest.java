/*
 * Plays RSMC's combat, bows, agility, thieving, slayer, construction, tool and pouch rules through
 * one game that Play.start builds once, and checks the numbers the mod derives. Every test shares
 * the same world and server player, and nothing is torn down between tests. So each test first
 * resets what it relies on (skills through resetSkill, items through clearInventoryAndArmour) and
 * works at its own x coordinates (2, 20–25, 30–32, 40–41, 49–57, 60–62, 70), so entities and
 * blocks left by one test don't meet another. The helpers wrap the mod's entry points: gained
 * measures a Runnable's XP, said (from Jobs) captures chat, use and release drive item use, and
 * spawn adds a mob and ticks once. Tests then act through attacks, item clicks, key events, posted
 * Forge events and ticks, and assert health, bonuses, stamina, XP and cooldowns.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.Jobs.clearInventory;
import static io.gallemex.RSMC.Jobs.count;
import static io.gallemex.RSMC.Jobs.give;
import static io.gallemex.RSMC.Jobs.hold;
import static io.gallemex.RSMC.Jobs.said;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.teltavel.guffcore.carrycase.ContainerItemInventory;
import com.teltavel.guffcore.carrycase.GuiItemInventory;

import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.EquipmentSet;
import io.gallemex.RSMC.item.ItemWeaponBase;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.slayer.SlayerData;
import io.gallemex.RSMC.skill.slayer.SlayerManager;
import io.gallemex.RSMC.skill.slayer.SlayerRegistry;
import io.gallemex.RSMC.skill.slayer.SlayerTask;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.world.WorldDataManager;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import standin.Launcher;
import standin.Play;

/** RSMC's combat, bows, agility, thieving, slayer, construction, tools, pouches and mob changes, played from the launcher's start. */
public class CombatAndSkillsTest {
    /**
     * Set once in start and never replaced, so anything a test changes on the world or player
     * carries into later tests.
     */
    static Launcher game;
    static World world;
    static EntityPlayerMP player;

    /**
     * Runs once for the whole class, so the game start cost is paid a single time.
     */
    @BeforeClass
    public static void start() throws Exception {
        game = Play.start(false);
        world = game.world;
        player = game.player;
        player.func_70107_b(0.5, 64, 0.5);
    }

    /** The player's skill started over and raised to the level. */
    static Skill resetSkill(SkillBase base, int level) {
        Skill s = PlayerTracker.getPlayer(player).getSkillList().getSkill(base);
        // reset leaves the skill at level 1, so adding level - 1 lands on the requested level,
        // e.g. 20 adds 19.
        s.reset();
        s.addLevels(level - 1, false);
        return s;
    }

    /** XP the run gave the skill, before the server's XP scale. */
    static double gained(SkillBase base, Runnable r) {
        Skill s = PlayerTracker.getPlayer(player).getSkillList().getSkill(base);
        double before = s.getTotalXP();
        r.run();
        // Dividing by the skill's multiplier makes asserted values independent of the server
        // setting; a rise of 40 with a multiplier of 2 reports 20.
        return (s.getTotalXP() - before) / s.getXPMultiplier();
    }

    /**
     * Runs tryUseItem with the item from func_70694_bm inside said, so callers get back any chat
     * text and can check the effect separately.
     */
    static String use() {
        return said(() -> player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm()));
    }

    /** Spawns the entity and ticks once: a mob gets its combat stats on its first tick. */
    static <T extends Entity> T spawn(T e, double x, double y, double z) {
        e.func_70107_b(x, y, z);
        world.func_72838_d(e);
        // Without this tick the zombie's 420 maximum and the skeleton's gear changes would not yet
        // be in place when the tests read them.
        game.tick(1);
        return e;
    }

    @Test
    public void weaponsNeedAttackHitForTheirDamageSwitchModesKillsGiveXPAndHurtMobsShowHealth() {
        EntityZombie zombie = spawn(new EntityZombie(world), 2, 64, 2);
        // 42 constitution times 10 gives the 420 asserted.
        assertEquals("constitution 42 gives 420 health", 420, zombie.func_110138_aP(), 0);
        hold(player, ItemLibrary.getMetalItem("mithril", "sword"));
        // Level 19 is one below the mithril sword's need of 20, so the next line sees no attack
        // bonus at all.
        resetSkill(SkillBase.attack, 19);
        assertEquals(0, new EquipmentSet(player).getStatBonus(SkillBase.attack));
        player.attackTargetEntityWithCurrentItem(zombie);
        // An under-levelled weapon does only 1 damage: 420 - 1 = 419.
        assertEquals("under-levelled: a fist's damage", 419, zombie.func_110143_aJ(), 0);
        resetSkill(SkillBase.attack, 20);
        // At 20 the sword counts: its 30 plus the accurate mode's 2.
        assertEquals("30 and accurate's 2", 32, new EquipmentSet(player).getStatBonus(SkillBase.attack));
        player.attackTargetEntityWithCurrentItem(zombie);
        // 183 more damage leaves 236, the figure the health bar must show further down.
        assertEquals("mithril sword's combat damage", 419 - 183, zombie.func_110143_aJ(), 0);

        // Using the weapon while func_70095_a(true) is in force cycles the training mode instead
        // of a normal use.
        player.func_70095_a(true);
        assertTrue(use().contains("Training mode switched to aggressive!"));
        player.func_70095_a(false);
        // Aggressive mode moves its +2 to strength: the sword's 21 plus 2.
        assertEquals(21 + 2, new EquipmentSet(player).getStatBonus(SkillBase.strength));
        EntityChicken chicken = spawn(new EntityChicken(world), 2, 64, 0);
        double[] con = new double[1];
        // The inner result goes through a one-element array because a lambda can only write to an
        // effectively final variable; both skills are measured around the same attack.
        double str = gained(SkillBase.strength, () -> con[0] = gained(SkillBase.constitution, () -> player.attackTargetEntityWithCurrentItem(chicken)));
        assertEquals(0, chicken.func_110143_aJ(), 0);
        // The chicken has constitution 5, and strength earns 4 per level: 5 x 4 = 20.
        assertEquals("4 per constitution level of the chicken (5)", 20, str, 1e-6);
        // Constitution earns a third of the combat XP: 20 / 3 ≈ 6.667.
        assertEquals(20 / 3.0, con[0], 1e-6);

        // A frame: the bar with health/max shows over the hurt zombie, not over an unhurt pig.
        Minecraft mc = Minecraft.func_71410_x();
        EntityPig pig = spawn(new EntityPig(world), 1, 64, 2);
        List<String> drawn = new ArrayList<String>();
        // Records every string the frame draws instead of rendering it, so the assertions below
        // can search the text.
        mc.field_71466_p = new FontRenderer() {
            public int func_78276_b(String text, int x, int y, int color) {
                drawn.add(text);
                return x;
            }
        };
        mc.field_71451_h.func_70107_b(0.5, 64, 0.5);
        // The render handler reads the client world, so both mobs must be added there as well as
        // on the server.
        mc.field_71441_e.func_72838_d(zombie);
        mc.field_71441_e.func_72838_d(pig);
        // Posting the event draws one frame, which is when the health bars are written out.
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1));
        // Restoring the renderer and removing both mobs keeps later frames and tests from drawing
        // or seeing them.
        mc.field_71466_p = new FontRenderer();
        mc.field_71441_e.func_72910_y().remove(zombie);
        mc.field_71441_e.func_72910_y().remove(pig);
        // 420 - 1 - 183 = 236 of 420, matching the two hits above.
        assertTrue(drawn.toString(), drawn.contains("236/420"));
        // An unhurt mob at 150/150 must get no bar.
        assertFalse(drawn.contains("150/150"));
    }

    @Test
    public void armourNeedsDefenceToBeWornAndIsTakenOffWhenLevelsDrop() {
        Item helmet = ItemLibrary.getMetalItem("mithril", "helmet");
        // Defence 19 is one under the helmet's 20, so using it leaves armour slot 3 empty.
        resetSkill(SkillBase.defence, 19);
        hold(player, helmet);
        use();
        assertNull(player.func_82169_q(3));
        resetSkill(SkillBase.defence, 20);
        use();
        assertSame(helmet, player.func_82169_q(3).func_77973_b());
        // Wearing it raises the defence bonus by the helmet's 48.
        assertEquals("its defence bonus", 48, new EquipmentSet(player).getStatBonus(SkillBase.defence));
        resetSkill(SkillBase.defence, 19);
        // Twenty ticks give the level check time to run after the drop to 19.
        game.tick(20);
        assertNull(player.func_82169_q(3));
        // The removed helmet goes back into the inventory rather than into the world.
        assertEquals(1, count(player, helmet));
    }

    /**
     * Counts dropped item entities of the block's item in the world; it counts entities, not stack
     * sizes.
     */
    static int dropsOf(Block block) {
        int n = 0;
        for (Object e : world.func_72910_y())
            n += e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == Item.func_150898_a(block) ? 1 : 0;
        return n;
    }

    static void clearInventoryAndArmour() {
        clearInventory(player);
        // Also nulls every armour entry in field_70460_b, which the armour test fills.
        java.util.Arrays.fill(player.field_71071_by.field_70460_b, null);
    }

    /**
     * use starts the draw, the ticks are the draw time, and func_71034_by lets go; the return is
     * whatever chat the release produced.
     */
    static String release(int ticks) {
        use();
        game.tick(ticks);
        return said(player::func_71034_by);
    }

    /**
     * Returns the stamina spent over the sprint, positive when it drained.
     */
    static double sprint(int ticks) {
        RSMCPlayer rp = PlayerTracker.getPlayer(player);
        double before = rp.getStamina();
        player.func_70031_b(true);
        game.tick(ticks);
        player.func_70031_b(false);
        return before - rp.getStamina();
    }

    /**
     * A key-down followed by a key-up makes one full press of the key.
     */
    static void press(KeyBinding key) {
        Minecraft.func_71410_x().keyEvent(key.func_151463_i(), ' ', true);
        Minecraft.func_71410_x().keyEvent(key.func_151463_i(), ' ', false);
    }

    /**
     * Handlers can rewrite the event's distance, so the value returned is the fall the player
     * actually takes.
     */
    static float fall(float distance) {
        LivingFallEvent fall = new LivingFallEvent(player, distance);
        MinecraftForge.EVENT_BUS.post(fall);
        return fall.distance;
    }

    @Test
    public void staminaDrainsByWeightRestRestoresItMovesGiveAgilityXPAndAbilitiesWork() throws Exception {
        clearInventoryAndArmour();
        RSMCPlayer rp = PlayerTracker.getPlayer(player);
        resetSkill(SkillBase.agility, 1);
        player.func_70107_b(20.5, 64, 0.5);
        player.field_70122_E = true;
        rp.setStamina(100);
        // Baseline drain with nothing carried, for the weighted run to be compared against.
        double light = sprint(20);
        for (int i = 0; i < 10; i++)
            give(player, new ItemStack(ItemLibrary.getMetalItem("mithril", "chest")));
        // Ten platebodies at 13 kg each, 130 kg in all, triple the drain.
        assertEquals("10 platebodies of 13 kg: 3 times faster", 3 * light, sprint(20), 1e-6);
        // Both 20-tick sprints count: 40 ticks at 0.2 each is 8, which rounds to 8; the XP arrives
        // on the next tick.
        assertEquals("sprint XP: 40 ticks, 0.2 each, to the nearest 2", 8, gained(SkillBase.agility, () -> game.tick(1)), 1e-6);
        double tired = rp.getStamina();
        game.tick(60);
        // Stamina stays where it is for the first 60 ticks after the sprint.
        assertEquals("60 ticks' pause first", tired, rp.getStamina(), 1e-9);
        game.tick(20);
        // 20 ticks x 3 x 100 / (1250 x 12) = 0.32 stamina regained while resting at level 1.
        assertEquals("resting triples level 1's recovery", 20 * 3 * 100 / (1250 * 12.0), rp.getStamina() - tired, 1e-6);
        // Half a point is below what sprinting needs, so the server turns the sprint off.
        rp.setStamina(0.5);
        player.func_70031_b(true);
        game.tick(1);
        assertFalse("too tired to sprint", player.func_70051_ag());
        KeyBinding sprintKey = Minecraft.func_71410_x().field_71474_y.field_151444_V;
        // The key is held on the client so the test can see the mod release it there too.
        Minecraft.func_71410_x().keyEvent(sprintKey.func_151463_i(), ' ', true);
        Minecraft.func_71410_x().field_71439_g.func_70031_b(true);
        game.tick(1);
        assertFalse("the client lets go of the sprint key", sprintKey.func_151470_d());
        Minecraft.func_71410_x().keyEvent(sprintKey.func_151463_i(), ' ', false);

        // A climb of 10 blocks up a ladder, then a 3-block leap.
        for (int y = 70; y < 80; y++)
            world.func_147449_b(25, y, 0, Blocks.field_150468_ap);
        player.field_70122_E = false;
        assertEquals("16.875, to the nearest 2", 16, gained(SkillBase.agility, () -> {
            // Eleven positions, 70 to 80, make a climb of 10 blocks; 16.875 XP rounds down to the
            // nearest even 16.
            for (int y = 70; y <= 80; y++) {
                player.func_70107_b(25.5, y, 0.5);
                game.tick(1);
            }
        }), 1e-6);
        player.func_70107_b(20.5, 64, 0.5);
        player.field_70122_E = true;
        game.tick(1);
        // The jump starts at x 20.5 and lands at 23.5, three blocks on, which earns 2 XP.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        player.field_70122_E = false;
        game.tick(1);
        player.func_70107_b(23.5, 64, 0.5);
        player.field_70122_E = true;
        assertEquals(2, gained(SkillBase.agility, () -> game.tick(1)), 1e-6);

        // Super jump (primary ability key held): 20 stamina for a 2.1 block jump at agility 20,
        // taken off the next fall with agility / 10; falls are never tripped with this luck.
        java.lang.reflect.Field rand = Entity.class.getDeclaredField("field_70146_Z");
        rand.setAccessible(true);
        rand.set(player, new Random() {
            public float nextFloat() {
                return 0.99F;
            }
        });
        resetSkill(SkillBase.agility, 20);
        rp.setStamina(100);
        Minecraft.func_71410_x().keyEvent(KeyBindings.primaryAbility.func_151463_i(), ' ', true);
        player.field_70181_x = 0.42;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        Minecraft.func_71410_x().keyEvent(KeyBindings.primaryAbility.func_151463_i(), ' ', false);
        // The super jump costs 20 of the 100 stamina.
        assertEquals(80, rp.getStamina(), 1e-9);
        // The first fall after the super jump loses the 2.1025 jump height and agility 20 / 10 =
        // 2.
        assertEquals(10 - 2.1025 - 2, fall(10), 1e-4);
        // Later falls lose only the agility share: 10 - 2.
        assertEquals(10 - 2, fall(10), 1e-6);
        player.func_70095_a(true);
        // Sneaking cuts the fall to three quarters, 7.5, before the 2 comes off.
        assertEquals("sneaking: 3/4", 7.5 - 2, fall(10), 1e-6);
        player.func_70095_a(false);

        // Auto-step (secondary ability key) needs agility 30.
        resetSkill(SkillBase.agility, 29);
        assertTrue(said(() -> press(KeyBindings.secondaryAbility)).contains("Auto-step is not effective until level 30 agility."));
        // A second press at 29 still leaves field_70138_W at 0.5, so nothing was enabled.
        press(KeyBindings.secondaryAbility);
        assertEquals(0.5, player.field_70138_W, 1e-6);
        resetSkill(SkillBase.agility, 30);
        assertTrue(said(() -> press(KeyBindings.secondaryAbility)).contains("Auto-step enabled"));
        // At 30 the same key sets it to 1.0.
        assertEquals(1.0, player.field_70138_W, 1e-6);
    }

    /**
     * Sums stack sizes over the main inventory array, so a steal shows even when it merges into an
     * existing stack.
     */
    static int total() {
        int n = 0;
        for (ItemStack s : player.field_71071_by.field_70462_a)
            n += s == null ? 0 : s.field_77994_a;
        return n;
    }

    @Test
    public void pickpocketingNeedsLevelAndCooldownStealsByChanceOrHurtsTheThief() {
        clearInventoryAndArmour();
        // Pickpocketing here is tried with func_70095_a(true) in force; it is turned back off at
        // the test's end.
        player.func_70095_a(true);
        // Villagers of professions 0 and 5 are the Farmer and the Wizard named in the messages.
        EntityVillager farmer = spawn(new EntityVillager(world, 0), 30, 64, 0), wizard = spawn(new EntityVillager(world, 5), 31, 64, 0);
        resetSkill(SkillBase.thieving, 34);
        assertTrue(said(() -> player.interactWith(wizard)).contains("You need a Thieving level of 50 to pickpocket Wizards!"));
        // Level 34 is one under the 35 the enderman needs.
        assertTrue(said(() -> player.interactWith(spawn(new EntityEnderman(world), 32, 64, 0))).contains("Thieving level of 35"));

        // Level 12 of the farmer's 0..25: about even chances.
        resetSkill(SkillBase.thieving, 12);
        NBTTagCompound extra = PlayerTracker.getPlayer(player).getExtraData();
        String key = "lastPickpocket_" + farmer.func_145782_y();
        boolean stole = false, caught = false;
        // Up to 60 tries, stopping once both a steal and a catch have been seen; clearing the
        // cooldown key each time lets every try count.
        for (int i = 0; i < 60 && !(stole && caught); i++) {
            extra.func_82580_o(key);
            // Health is set to 50 so a catch shows as the drop to 40.
            player.func_70606_j(50);
            int items = total();
            String[] out = new String[1];
            double xp = gained(SkillBase.thieving, () -> out[0] = said(() -> player.interactWith(farmer)));
            if (out[0].contains("You successfully pickpocket the Farmer!")) {
                stole = true;
                assertTrue(total() > items);
                // A successful pickpocket of the Farmer gives 25 XP.
                assertEquals(25, xp, 1e-6);
            } else {
                caught = true;
                assertTrue(out[0], out[0].contains("<Farmer> "));
                assertEquals(40, player.func_110143_aJ(), 1e-6);
            }
        }
        assertTrue(stole && caught);
        // The key holds the cooldown's end: 4000 - 3000 x 12 / 99 ≈ 3636.4 ms ahead of now,
        // checked to within 50 ms.
        assertEquals("4000 ms less 3000 x 12/99", 3637, extra.func_74763_f(key) - System.currentTimeMillis(), 50);
        assertFalse("on cooldown", said(() -> player.interactWith(farmer)).contains("pickpocket"));

        // At 99 the wizard's cooldown is 1 s, and his runes come in amounts that grow with the level.
        resetSkill(SkillBase.thieving, 99);
        key = "lastPickpocket_" + wizard.func_145782_y();
        for (int i = 0; i < 40; i++) {
            extra.func_82580_o(key);
            // Full health before each try keeps the player alive through repeated catches at the
            // Wizard.
            player.func_70606_j(player.func_110138_aP());
            player.interactWith(wizard);
        }
        // At 99 the cooldown is 4000 - 3000 x 99 / 99 = 1000 ms.
        assertEquals(1000, extra.func_74763_f(key) - System.currentTimeMillis(), 50);
        player.func_70095_a(false);
    }

    @Test
    public void slayerMasterGivesTasksKillsCountThemDownAndASecondTalkResetsForTenPoints() throws Exception {
        resetSkill(SkillBase.slayer, 1);
        resetSkill(SkillBase.attack, 20);
        hold(player, ItemLibrary.getMetalItem("mithril", "sword"));
        SlayerManager slayer = PlayerTracker.getPlayer(player).getSlayerManager();
        // A villager of profession 9 acts as the Slayer Master.
        EntityVillager master = spawn(new EntityVillager(world, 9), 40, 64, 0);
        assertTrue(said(() -> player.interactWith(master)).contains("<Slayer Master> Your new Slayer task is to kill "));
        SlayerTask first = slayer.currentTask;
        Class<?> monster = null;
        // Finds the entity class whose task name matches the drawn task, so the test can spawn the
        // right monster.
        for (Map.Entry<Class<? extends EntityLivingBase>, SlayerData> e : SlayerRegistry.slayerData.entrySet())
            if (e.getValue().getTaskName(player).equals(first.getMonsterName()))
                monster = e.getKey();
        // Shortening the task to two kills keeps the loop small.
        first.remaining = 2;
        String[] out = new String[1];
        for (int i = 0; i < 2; i++) {
            // Every registered monster is built through its World constructor, looked up by
            // reflection.
            EntityLivingBase mob = spawn((EntityLivingBase) monster.getConstructor(World.class).newInstance(world), 41, 64, 0);
            // At 1 health one sword hit kills.
            mob.func_70606_j(1);
            double xp = gained(SkillBase.slayer, () -> out[0] = said(() -> player.attackTargetEntityWithCurrentItem(mob)));
            // Each kill gives slayer XP of the mob's maximum health / 10, rounded down.
            assertEquals(Math.floor(mob.func_110138_aP() / 10), xp, 1e-6);
        }
        assertTrue(out[0].contains("You have completed your Slayer task!"));
        assertEquals(0, first.remaining);
        assertNull(slayer.currentTask);
        // Finishing hands over exactly the task's reward points.
        assertEquals(first.getRewardPoints(), slayer.slayerPoints);

        // The same draw again, less the last task.
        player.interactWith(master);
        // A new draw right after finishing never repeats the last monster.
        assertFalse(first.getMonsterName().equals(slayer.currentTask.getMonsterName()));
        slayer.slayerPoints = 12;
        assertTrue(said(() -> player.interactWith(master)).contains("You have 12 Slayer Points to spend!"));
        // A second talk while holding a task resets it for 10 points: 12 - 10 = 2.
        assertTrue(said(() -> player.interactWith(master)).contains("<Slayer Master> Your Slayer task has been reset!"));
        assertNull(slayer.currentTask);
        assertEquals(2, slayer.slayerPoints);

        // The draw is seeded with the player's age, which counts up each tick.
        Set<String> drawn = new HashSet<String>();
        for (int i = 0; i < 10; i++) {
            // Each tick advances the player's age, so every talk is drawn from a new seed.
            game.tick(1);
            player.interactWith(master);
            drawn.add(slayer.currentTask.getMonsterName());
            // Clearing the task lets the next talk draw again instead of repeating the current
            // one.
            slayer.currentTask = null;
        }
        assertTrue(drawn.toString(), drawn.size() > 2);
    }

    static boolean place(EntityPlayerMP p, int x) {
        // Clicks side 1 of the block at (x, 63, 0) with the held item, so any placed block lands
        // at (x, 64, 0).
        return p.theItemInWorldManager.activateBlockOrUseItem(p, world, p.func_70694_bm(), x, 63, 0, 1, 0.5F, 0.5F, 0.5F);
    }

    @Test
    public void constructionNeedsItsLevelToPlaceHammerAndNailsFinishBlocksAndOnlyTheBuilderBreaksThem() {
        clearInventoryAndArmour();
        // A row of base blocks at y 63 under every x the test builds on.
        for (int x = 49; x <= 54; x++)
            world.func_147449_b(x, 63, 0, Blocks.field_150348_b);
        resetSkill(SkillBase.construction, 14);
        hold(player, Item.func_150898_a(Blocks.field_150417_aV));
        place(player, 50);
        // Construction 14 is one under stone bricks' 15, so (50, 64, 0) stays empty.
        assertSame("stone bricks need 15", Blocks.field_150350_a, world.func_147439_a(50, 64, 0));
        resetSkill(SkillBase.construction, 21);
        hold(player, Item.func_150898_a(Blocks.field_150347_e)).field_77994_a = 4;
        // Four blocks go down at x 50 to 53.
        for (int x = 50; x <= 53; x++)
            assertTrue(place(player, x));

        // A mithril hammer gives 3 hits, each with 2 nails, over the 3x3 square of the clicked face.
        hold(player, ItemLibrary.getMetalItem("mithril", "hammer"));
        give(player, ItemLibrary.itemNails.getItem("bronze", 7));
        // Three hits at 15 XP each, times 1.1: 49.5.
        assertEquals(3 * 15 * 1.1, gained(SkillBase.construction, () -> player.theItemInWorldManager.onBlockClicked(51, 64, 0, 1)), 1e-6);
        // The hits use 2 nails each: 7 - 6 = 1 left.
        assertEquals(1, count(player, ItemLibrary.itemNails));
        // The 3x3 square around x 51 spans 50 to 52, so x 53 carries no tag.
        assertNull("out of the square", WorldDataManager.getCompoundAt(53, 64, 0, false));
        // The builder breaking a finished block gives back its 15 XP.
        assertEquals(-15, gained(SkillBase.construction, () -> player.theItemInWorldManager.tryHarvestBlock(50, 64, 0)), 1e-6);
        EntityPlayerMP other = new EntityPlayerMP(world, "Other");
        // Another player's break is refused and told why.
        assertTrue(said(() -> assertFalse(other.theItemInWorldManager.tryHarvestBlock(51, 64, 0))).contains("That isn't yours to destroy!"));

        // Stone bricks need 2 hits: one hit gives no XP, so breaking the block takes none back.
        world.func_147449_b(57, 63, 0, Blocks.field_150348_b);
        hold(player, Item.func_150898_a(Blocks.field_150417_aV));
        assertTrue(place(player, 57));
        hold(player, ItemLibrary.getMetalItem("mithril", "hammer"));
        give(player, ItemLibrary.itemNails.getItem("bronze", 1));
        // One hit does not finish a stone brick, so it earns nothing and breaking it later takes
        // nothing back.
        assertEquals(0, gained(SkillBase.construction, () -> player.theItemInWorldManager.onBlockClicked(57, 64, 0, 1)), 1e-6);
        assertEquals(0, gained(SkillBase.construction, () -> player.theItemInWorldManager.tryHarvestBlock(57, 64, 0)), 1e-6);

        // A creative placement over a stale tag tags the block as finished.
        world.func_147468_f(52, 64, 0);
        player.field_71075_bZ.field_75098_d = true;
        hold(player, Item.func_150898_a(Blocks.field_150347_e));
        place(player, 52);
        player.field_71075_bZ.field_75098_d = false;
        // A creative placement is tagged as already hit once.
        assertEquals(1, WorldDataManager.getCompoundAt(52, 64, 0, false).func_74762_e("currentHits"));
    }

    @Test
    public void digSpeedRisesWithTheToolsSkillAndHotSwapReplacesAToolAboutToBreak() {
        clearInventoryAndArmour();
        for (int x = 60; x <= 62; x++)
            world.func_147449_b(x, 64, 0, Blocks.field_150348_b);
        Item bronze = ItemLibrary.getMetalItem("bronze", "pickaxe");
        hold(player, bronze);
        resetSkill(SkillBase.mining, 1);
        float slow = Blocks.field_150348_b.func_149737_a(player, world, 60, 64, 0);
        resetSkill(SkillBase.mining, 99);
        // Mining 99 of the pickaxe's 1 to 99 range triples the dig speed.
        assertEquals("level 99 of the pickaxe's 1..99: 3 times", 3 * slow, Blocks.field_150348_b.func_149737_a(player, world, 60, 64, 0), 1e-6);

        hold(player, ItemLibrary.getMetalItem("iron", "pickaxe"));
        resetSkill(SkillBase.mining, 1);
        // The iron pickaxe needs mining 2, so at 1 the harvest fails.
        assertFalse("the iron pickaxe needs mining 2", player.theItemInWorldManager.tryHarvestBlock(60, 64, 0));
        resetSkill(SkillBase.woodcutting, 2);
        assertTrue("a hatchet's tooltip follows woodcutting", hold(player, ItemLibrary.getMetalItem("iron", "hatchet")).func_82840_a(player, false).toString().contains("Training Mode"));
        resetSkill(SkillBase.mining, 99);
        hold(player, bronze);

        // Mode 1 turns hot-swapping on for the swap below.
        Config.itemHotSwapMode = 1;
        int max = new ItemStack(bronze).func_77958_k();
        // Damage max - 1 leaves the held pickaxe one use from breaking.
        hold(player, bronze).func_77964_b(max - 1);
        // A spare of the same pickaxe with damage 5 waits in slot 5.
        player.field_71071_by.func_70299_a(5, new ItemStack(bronze, 1, 5));
        int drops = dropsOf(Blocks.field_150348_b);
        assertTrue(player.theItemInWorldManager.tryHarvestBlock(60, 64, 0));
        assertEquals("a pickaxe harvests stone", drops + 1, dropsOf(Blocks.field_150348_b));
        // The spare comes to hand before the break and takes its wear: 5 + 1 = 6.
        assertEquals("the spare, worn by the break", 6, player.func_70694_bm().func_77960_j());
        // The worn pickaxe is swapped into slot 5, so it is kept rather than broken.
        assertEquals(max - 1, player.field_71071_by.func_70301_a(5).func_77960_j());

        // No spare of the kind: the best other tool that digs faster than a hand and can be used.
        resetSkill(SkillBase.attack, 1);
        clearInventoryAndArmour();
        hold(player, bronze).func_77964_b(max - 1);
        Item iron = ItemLibrary.getMetalItem("iron", "pickaxe");
        // A vanilla item and an iron pickaxe are the only candidates; with mining still 99 the
        // pickaxe is usable and faster.
        give(player, new ItemStack(Items.field_151055_y), new ItemStack(iron));
        assertTrue(player.theItemInWorldManager.tryHarvestBlock(61, 64, 0));
        assertSame(iron, player.func_70694_bm().func_77973_b());
    }

    @Test
    public void aPouchOpensAloneWithItsLevelTakesOnlyItsKindKeepsItInTheStackAndWeighs() {
        clearInventoryAndArmour();
        Item sword = ItemLibrary.getMetalItem("iron", "sword"), pickaxe = ItemLibrary.getMetalItem("iron", "pickaxe");
        ItemStack pouch = hold(player, ItemLibrary.itemPouchMining);
        // A second pouch of the same kind in slot 5 makes the carry limit trip once the level is
        // met.
        player.field_71071_by.func_70299_a(5, new ItemStack(ItemLibrary.itemPouchMining));
        resetSkill(SkillBase.mining, 9);
        assertTrue(use().contains("You don't have the skill requirements to use this pouch!"));
        resetSkill(SkillBase.mining, 10);
        assertTrue(use().contains("You are carrying too many of that type of pouch!"));
        // Neither refusal opens a container: the open one is still the player's own.
        assertSame(player.field_71069_bz, player.field_71070_bA);
        player.field_71071_by.func_70299_a(5, null);
        give(player, new ItemStack(pickaxe), new ItemStack(sword));
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        // The client GUI reads the client's held item, so it must hold the pouch too.
        client.field_71071_by.func_70299_a(client.field_71071_by.field_70461_c, pouch); // as the server syncs it
        use();
        assertTrue(player.field_71070_bA instanceof ContainerItemInventory);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiItemInventory);

        // Shift-clicks from the hotbar (after the 9 pouch and 27 inventory slots): the pickaxe goes in, the sword stays out.
        player.field_71070_bA.func_75144_a(36 + 1, 0, 1, player);
        player.field_71070_bA.func_75144_a(36 + 2, 0, 1, player);
        // Closing both sides writes the pouch contents back to the stack.
        player.func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
        assertEquals(0, count(player, pickaxe));
        assertEquals(1, count(player, sword));
        // Type 10 asks for the list of compound tags the pouch keeps in its stack.
        NBTTagList items = pouch.func_77978_p().func_150295_c("Items", 10);
        assertEquals(1, items.func_74745_c());
        assertSame(pickaxe, ItemStack.func_77949_a(items.func_150305_b(0)).func_77973_b());

        player.field_70122_E = true;
        PlayerTracker.getPlayer(player).setStamina(100);
        double loaded = sprint(20);
        hold(player, (Item) null);
        // Holding nothing drains less than carrying the loaded pouch, so its contents add weight.
        assertTrue(sprint(20) < loaded);
    }

    @Test
    public void mobsLoseBowsAndArmourOnTheirFirstTickAllRegenerateEverySixSecondsAndBoostsWearOff() {
        EntitySkeleton skeleton = new EntitySkeleton(world);
        // A vanilla bow in slot 0 and one item in each of slots 1 to 4.
        skeleton.func_70062_b(0, new ItemStack(new net.minecraft.item.ItemBow()));
        for (int i = 1; i <= 4; i++)
            skeleton.func_70062_b(i, new ItemStack(Items.field_151028_Y));
        spawn(skeleton, 70, 64, 0);
        game.tick(1);
        // The bow is replaced with one of the mod's weapons.
        assertTrue(skeleton.func_71124_b(0).func_77973_b() instanceof ItemWeaponBase);
        for (int i = 1; i <= 4; i++)
            assertNull(skeleton.func_71124_b(i));
        skeleton.func_70606_j(100);
        game.tick(120);
        // 120 ticks, six seconds, regenerate one health point: 100 to 101.
        assertEquals(101, skeleton.func_110143_aJ(), 1e-6);

        Skill attack = resetSkill(SkillBase.attack, 10);
        // A boost to 13 over the real level of 10.
        attack.setEffectiveLevel(13, false);
        game.tick(1200);
        // After 1200 ticks the boost has worn off by one level, to 12.
        assertEquals(12, attack.getEffectiveLevel());
    }

    @Test
    public void bowsSwitchModeNeedRangedAndAnArrowAndFireAnAllowedArrowUsingIt() {
        clearInventoryAndArmour();
        hold(player, ItemLibrary.getBow("oak", "shortbow"));
        ItemStack iron = ItemLibrary.itemArrow.getItem("iron", 5), mithril = ItemLibrary.itemArrow.getItem("mithril", 5);
        give(player, mithril);
        resetSkill(SkillBase.ranged, 10);
        // Mithril arrows need 20, above what the oak shortbow allows, so nothing is drawn and no
        // message comes.
        assertEquals("mithril (20) is above the oak bow's 10: no draw", "", release(30));
        give(player, iron);
        resetSkill(SkillBase.ranged, 9);
        // With ranged 9 under the bow's 10 the draw does not start.
        assertEquals("ranged 9 < 10: no draw", "", release(30));
        resetSkill(SkillBase.ranged, 10);
        // 29 ticks is one short of the 30 a normal draw needs.
        assertTrue(release(29).contains("You need to draw the bow longer!"));
        release(30);
        List<Entity> arrows = new ArrayList<Entity>();
        // Counts only arrows still alive, so arrows from other tests or removed earlier don't add
        // up.
        for (Object e : world.func_72910_y())
            if (e instanceof EntityArrowDynamic && !((Entity) e).field_70128_L)
                arrows.add((Entity) e);
        assertEquals(1, arrows.size());
        // Removing the arrow keeps it from lingering in the world.
        arrows.get(0).func_70106_y();
        // Only the allowed iron arrows are used: 5 - 1 = 4; the mithril stack is untouched.
        assertEquals(4, count(player, iron));
        assertEquals(5, count(player, mithril));

        player.func_70095_a(true);
        // Using the bow with func_70095_a(true) in force switches it into Rapid mode.
        assertTrue(use().contains("Training mode switched to Rapid!"));
        player.func_70095_a(false);
        // Fifteen ticks, half of 30, is a full draw in Rapid mode.
        assertFalse(release(15).contains("longer"));
        // The rapid shot uses a second iron arrow: 4 - 1 = 3.
        assertEquals("rapid mode draws in half the time", 3, count(player, iron));
    }
}
