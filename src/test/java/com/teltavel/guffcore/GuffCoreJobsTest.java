/*
 * Exercises GuffCore's jobs against one game that start() launches once, after a drop lister is
 * registered that adds a fixed weighted drop to the always-drop table for entity ID 54. Each test
 * acts through chat commands, ticks, item use or mob kills, then checks config files,
 * DropManager's tables, inventories, tooltips or printed text. The helpers spawnAndKill and kill
 * turn a mob's death into the item entities it left or a map from registry name to total stack
 * size, and countCoins and slotOf scan the player's main inventory for token stacks of one damage
 * tier. The tests share game, config and the DropManager singleton as static state.
 * loginSendsTheLoadedScriptsAgain replaces game with a restarted launcher, so any test that runs
 * after it uses the new instance.
 */
package com.teltavel.guffcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import com.teltavel.guffcore.api.GuffCoreAPI;
import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.ScriptBase;
import com.teltavel.guffcore.api.scripts.ScriptManager;
import com.teltavel.guffcore.drops.Drop;
import com.teltavel.guffcore.drops.DropManager;
import com.teltavel.guffcore.drops.WeightedRandomDrop;
import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.utility.CVCalculator;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import standin.Launcher;
import standin.Play;

/** GuffCore's jobs, from the launcher's start on the client side. */
public class GuffCoreJobsTest {
    /**
     * Shared by all tests; loginSendsTheLoadedScriptsAgain reassigns it after a restart.
     */
    static Launcher game;
    static File config;

    @BeforeClass
    public static void start() throws Exception {
        // Registered before Play.start so that the load at start can already call the lister. The
        // drop's two 2s give the exact stick count of 2 that commandsReply checks after its
        // reloads.
        GuffCoreAPI.dropListers.add(() -> DropManager.getInstance().getAlwaysDrops(54)
                .add(new WeightedRandomDrop(new Drop(new ItemStack(Items.field_151055_y), 2, 2, 0, "Sticks", 54))));
        game = Play.start(false);
        // GuffCore's config folder under the game directory; the file checks and the legacy table
        // test resolve paths against it.
        config = new File(game.gameDir, "config/GuffCore");
    }

    @Test
    public void startWritesMainCfgAndDownloadsDefaultContent() throws Exception {
        // readFileToString without a charset reads with the platform default encoding.
        String cfg = FileUtils.readFileToString(new File(config, "main.cfg"));
        assertTrue(cfg.contains("Enable Mob Drops"));
        assertTrue(cfg.contains("GuffCore Tokens"));
        // The three content files must exist right after start, before any test has reloaded
        // anything.
        assertTrue(new File(config, "Drops/zombie.json").isFile());
        assertTrue(new File(config, "Value/vanilla.cvl").isFile());
        assertTrue(new File(config, "DropModifiers/coinBonus.js").isFile());
    }

    @Test
    public void commandsReply() {
        // Play.output captures what the runnable prints, so each check reads the command's chat
        // reply.
        assertTrue(Play.output(() -> game.input("/guffcore reloadValues")).contains("Reloaded values!"));
        assertTrue(Play.output(() -> game.input("/guffcore reloadScripts Guff's_Core")).contains("Reloaded scripts!"));
        assertTrue(Play.output(() -> game.input("/guffcore reloadScripts Nobody")).contains("That mod doesn't exist"));
        // The primary-table size is taken before two reloads; comparing it afterwards shows that a
        // reload replaces the tables instead of appending to them.
        int primaries = DropManager.getInstance().getPrimaryDrops(54).size();
        assertTrue(Play.output(() -> game.input("/guffcore reloadDrops")).contains("Reloaded drops!"));
        game.input("/guffcore reloadDrops");
        assertEquals("a reload must not add the tables again", primaries, DropManager.getInstance().getPrimaryDrops(54).size());
        // Exactly 2 sticks shows the lister's drop was put back once by the reloads, not lost and
        // not doubled to 4.
        assertTrue("a lister's drops are listed again", count(kill(new EntityZombie(game.world)), "minecraft:stick") == 2);
    }

    @Test
    public void zombieDropsFromItsTableWithTheScriptModifier() {
        Map<String, Integer> dropped = kill(new EntityZombie(game.world));
        // Comparing two booleans with != is an exclusive or, so exactly one of the two primary
        // items must have dropped.
        assertTrue("one primary drop: " + dropped, dropped.containsKey("minecraft:rotten_flesh") != dropped.containsKey("minecraft:bone"));
        int coins = count(dropped, "GuffCore:itemCoin");
        // The check accepts 2, 4, 6, 8 or 10, which is a base count of 1 to 5 doubled by the
        // script; for example a base of 3 gives 6.
        assertTrue("the always-drop, doubled by coinBonus.js: " + dropped, coins >= 2 && coins <= 10 && coins % 2 == 0);
    }

    @Test
    public void legacyTableIsConvertedAndLargeAmountsSplitIntoFullStacks() throws Exception {
        // Writes a table in the legacy comma-separated form for entity 92: one line with amount
        // 100 and weight 0, one with amount 1 and weight -1.
        FileUtils.writeStringToFile(new File(config, "Drops/cow.txt"),
                "Cow Gold,entityID:92,id:" + net.minecraft.item.Item.func_150891_b(Items.field_151043_k)
                + ",min:100,max:100,weight:0\nCow Diamond,entityID:92,id:" + net.minecraft.item.Item.func_150891_b(Items.field_151045_i) + ",min:1,max:1,weight:-1\n");
        // The reload has to pick up the .txt file and write cow.json next to it.
        game.input("/guffcore reloadDrops");
        assertTrue(new File(config, "Drops/cow.json").isFile());
        assertEquals("a negative weight stays a bonus drop", 1, DropManager.getInstance().getBonusDrops(92).size());
        // The weight-0 line is not a primary drop either, yet its item still drops in the kill
        // below.
        assertTrue(DropManager.getInstance().getPrimaryDrops(92).isEmpty());
        net.minecraft.entity.passive.EntityCow cow = new net.minecraft.entity.passive.EntityCow(game.world);
        List<Integer> gold = new ArrayList<Integer>();
        // Collects the stack size of every gold-item entity the cow left.
        for (Entity e : spawnAndKill(cow))
            if (((EntityItem) e).func_92059_d().func_77973_b() == Items.field_151043_k)
                gold.add(((EntityItem) e).func_92059_d().field_77994_a);
        // 100 of one item comes out as one full stack of 64 plus a remainder of 100 - 64 = 36, and
        // no third stack.
        assertTrue("100 gold as 64 + 36: " + gold, gold.contains(64) && gold.contains(36) && gold.size() == 2);
    }

    @Test
    public void updateNoticeIsPostedOnce() throws Exception {
        StringBuilder out = new StringBuilder();
        // Stops as soon as the notice has appeared, waiting at most 50 rounds of one tick plus a
        // 50 ms sleep.
        for (int i = 0; i < 50 && !out.toString().contains("is available"); i++) {
            out.append(Play.output(() -> game.tick(1)));
            Thread.sleep(50);
        }
        assertTrue(out.toString().contains("GuffCore version 1.0.0.4 is available for Minecraft 1.7.10"));
        // Five more ticks must not print the notice a second time.
        assertFalse(Play.output(() -> game.tick(5)).contains("is available"));
    }

    @Test
    public void valueTooltipAndRomanEnchantmentLevels() {
        ItemStack diamonds = new ItemStack(Items.field_151045_i, 3);
        List<String> tip = diamonds.func_82840_a(game.player, false);
        // The per-item value shows in gold with a thousands separator.
        assertTrue(tip.toString(), tip.toString().contains("Value: " + net.minecraft.util.EnumChatFormatting.GOLD + "4,096"));
        // 12,288 is 3 × 4,096, the value of the whole stack of three.
        assertTrue(tip.toString(), tip.toString().contains("12,288"));
        // Builds one enchantment entry with short id and lvl 12, puts it in an "ench" list and
        // sets that on a fresh tag compound of the stack.
        net.minecraft.nbt.NBTTagCompound ench = new net.minecraft.nbt.NBTTagCompound();
        ench.func_74777_a("id", (short) net.minecraft.enchantment.Enchantment.field_77342_w.field_77352_x);
        ench.func_74777_a("lvl", (short) 12);
        net.minecraft.nbt.NBTTagList list = new net.minecraft.nbt.NBTTagList();
        list.func_74742_a(ench);
        diamonds.func_77982_d(new net.minecraft.nbt.NBTTagCompound());
        diamonds.func_77978_p().func_74782_a("ench", list);
        // Level 12 must appear as the Roman numeral XII.
        assertTrue(diamonds.func_82840_a(game.player, false).toString().contains("XII"));
    }

    @Test
    public void coinsMergeAndSplit() {
        // Puts 64 tier-0 tokens in hotbar slot 0 and selects that slot so the use below acts on
        // them.
        game.player.field_71071_by.field_70462_a[0] = new ItemStack(GuffCoreItems.itemToken, 64, 0);
        game.player.field_71071_by.field_70461_c = 0;
        game.player.theItemInWorldManager.tryUseItem(game.player, game.world, game.player.field_71071_by.func_70448_g());
        // Using them merges all 64 tier-0 tokens into a single tier-1 token.
        assertEquals(1, countCoins(1));
        assertEquals(0, countCoins(0));
        // Selects whichever slot now holds the tier-1 token; the assertions above guarantee one
        // exists, so slotOf does not return -1 here.
        game.player.field_71071_by.field_70461_c = slotOf(1);
        game.player.theItemInWorldManager.tryUseItem(game.player, game.world, game.player.field_71071_by.func_70448_g());
        // Using the tier-1 token splits it back into 64 tier-0 tokens.
        assertEquals(64, countCoins(0));
        assertEquals(0, countCoins(1));
        // A tier-2 token is worth 4096, which is 64 × 64: each tier step multiplies the value by
        // 64.
        assertEquals(4096, CVCalculator.getCV(new ItemStack(GuffCoreItems.itemToken, 1, 2)));
        assertEquals(64, CVCalculator.getCV(new ItemStack(Items.field_151042_j)));
    }

    @Test
    public void loginSendsTheLoadedScriptsAgain() {
        // The script manager is looked up under the mod name "Guff's Core" and the "DropModifiers"
        // category.
        ScriptManager<?> modifiers = (ScriptManager<?>) MasterHandler.managers.get("Guff's Core").getManagers().get("DropModifiers");
        ScriptBase before = modifiers.getScript("Coin Bonus");
        // Stopping and starting on the same game directory counts as a fresh login.
        game.stop();
        game = Launcher.start(game.gameDir, false);
        // Identity, not equality, is compared: a different object shows the script was loaded and
        // delivered again.
        assertNotSame("the client got a fresh copy of the script", before, modifiers.getScript("Coin Bonus"));
        // A value read after the restart shows values are loaded again on login as well.
        assertEquals(2, CVCalculator.getCV(new ItemStack(cpw.mods.fml.common.registry.GameData.getItemRegistry().func_82594_a("minecraft:bone"))));
    }

    // ---- helpers ----

    private static List<Entity> spawnAndKill(net.minecraft.entity.EntityLivingBase mob) {
        // Places the mob one block from the player along x so the attacks reach it.
        mob.func_70107_b(game.player.field_70165_t + 1, game.player.field_70163_u, game.player.field_70161_v);
        game.world.func_72838_d(mob);
        // Snapshot of loaded entities before the fight, so only item entities that appear
        // afterwards count as drops.
        List<Entity> before = new ArrayList<Entity>(game.world.func_72910_y());
        // At most 1000 hits; the loop stops once the mob's health is no longer above zero.
        for (int i = 0; i < 1000 && mob.func_110143_aJ() > 0; i++)
            game.player.attackTargetEntityWithCurrentItem(mob);
        List<Entity> drops = new ArrayList<Entity>();
        for (Entity e : game.world.func_72910_y())
            if (e instanceof EntityItem && !before.contains(e))
                drops.add(e);
        return drops;
    }

    private static Map<String, Integer> kill(net.minecraft.entity.EntityLivingBase mob) {
        // Adds stack sizes per registry name, so two stacks of the same item sum into one entry.
        Map<String, Integer> dropped = new HashMap<String, Integer>();
        for (Entity e : spawnAndKill(mob)) {
            ItemStack s = ((EntityItem) e).func_92059_d();
            String name = cpw.mods.fml.common.registry.GameData.getItemRegistry().func_148750_c(s.func_77973_b());
            dropped.put(name, count(dropped, name) + s.field_77994_a);
        }
        return dropped;
    }

    private static int count(Map<String, Integer> m, String k) {
        // Returns 0 for a missing key, which lets kill add to an entry that does not exist yet.
        return m.containsKey(k) ? m.get(k) : 0;
    }

    /**
     * Sums stack sizes of token stacks whose damage equals tier across the main inventory,
     * skipping empty slots.
     */
    private static int countCoins(int tier) {
        int n = 0;
        for (ItemStack s : game.player.field_71071_by.field_70462_a)
            if (s != null && s.func_77973_b() == GuffCoreItems.itemToken && s.func_77960_j() == tier)
                n += s.field_77994_a;
        return n;
    }

    /**
     * Returns the first main-inventory index holding a non-empty token stack of the tier, or -1 if
     * none does.
     */
    private static int slotOf(int tier) {
        ItemStack[] inv = game.player.field_71071_by.field_70462_a;
        for (int i = 0; i < inv.length; i++)
            if (inv[i] != null && inv[i].field_77994_a > 0 && inv[i].func_77973_b() == GuffCoreItems.itemToken && inv[i].func_77960_j() == tier)
                return i;
        return -1;
    }
}
