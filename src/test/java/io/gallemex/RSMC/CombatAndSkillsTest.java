package io.gallemex.RSMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.EquipmentSet;
import io.gallemex.RSMC.item.ItemWeaponBase;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import standin.Launcher;
import standin.Play;

/** RSMC's combat, bows, agility, thieving, slayer, construction, tools, pouches and mob changes, played from the launcher's start. */
public class CombatAndSkillsTest {
    static Launcher game;
    static World world;
    static EntityPlayerMP player;

    @BeforeClass
    public static void start() throws Exception {
        game = Play.start(false);
        world = game.world;
        player = game.player;
        player.func_70107_b(0.5, 64, 0.5);
    }

    static Skill skill(SkillBase base, int level) {
        Skill s = PlayerTracker.getPlayer(player).getSkillList().getSkill(base);
        s.reset();
        s.addLevels(level - 1, false);
        return s;
    }

    /** XP the run gave the skill, before the server's XP scale. */
    static double gained(SkillBase base, Runnable r) {
        Skill s = PlayerTracker.getPlayer(player).getSkillList().getSkill(base);
        double before = s.getTotalXP();
        r.run();
        return (s.getTotalXP() - before) / s.getXPMultiplier();
    }

    static ItemStack hold(Item item) {
        ItemStack stack = item == null ? null : new ItemStack(item);
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
        return stack;
    }

    static String said(Runnable r) {
        return Play.output(r);
    }

    static String use() {
        return said(() -> player.theItemInWorldManager.tryUseItem(player, world, player.func_70694_bm()));
    }

    static <T extends Entity> T spawn(T e, double x, double y, double z) {
        e.func_70107_b(x, y, z);
        world.func_72838_d(e);
        return e;
    }

    @Test
    public void weaponsNeedAttackHitForTheirDamageSwitchModesKillsGiveXPAndHurtMobsShowHealth() {
        EntityZombie zombie = spawn(new EntityZombie(world), 2, 64, 2);
        assertEquals("constitution 42 gives 420 health", 420, zombie.func_110138_aP(), 0);
        hold(ItemLibrary.getMetalItem("mithril", "sword"));
        skill(SkillBase.attack, 19);
        assertEquals(0, new EquipmentSet(player).getStatBonus(SkillBase.attack));
        player.attackTargetEntityWithCurrentItem(zombie);
        assertEquals("under-levelled: a fist's damage", 419, zombie.func_110143_aJ(), 0);
        skill(SkillBase.attack, 20);
        assertEquals("30 and accurate's 2", 32, new EquipmentSet(player).getStatBonus(SkillBase.attack));
        player.attackTargetEntityWithCurrentItem(zombie);
        assertEquals("mithril sword's combat damage", 419 - 183, zombie.func_110143_aJ(), 0);

        player.func_70095_a(true);
        assertTrue(use().contains("Training mode switched to aggressive!"));
        player.func_70095_a(false);
        assertEquals(21 + 2, new EquipmentSet(player).getStatBonus(SkillBase.strength));
        EntityChicken chicken = spawn(new EntityChicken(world), 2, 64, 0);
        double[] con = new double[1];
        double str = gained(SkillBase.strength, () -> con[0] = gained(SkillBase.constitution, () -> player.attackTargetEntityWithCurrentItem(chicken)));
        assertEquals(0, chicken.func_110143_aJ(), 0);
        assertEquals("4 per constitution level of the chicken (5)", 20, str, 1e-6);
        assertEquals(20 / 3.0, con[0], 1e-6);

        // A frame: the bar with health/max shows over the hurt zombie, not over an unhurt pig.
        Minecraft mc = Minecraft.func_71410_x();
        EntityPig pig = spawn(new EntityPig(world), 1, 64, 2);
        List<String> drawn = new ArrayList<String>();
        mc.field_71466_p = new FontRenderer() {
            public int func_78276_b(String text, int x, int y, int color) {
                drawn.add(text);
                return x;
            }
        };
        mc.field_71441_e.func_72838_d(zombie);
        mc.field_71441_e.func_72838_d(pig);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0));
        mc.field_71466_p = new FontRenderer();
        assertTrue(drawn.toString(), drawn.contains("236/420"));
        assertFalse(drawn.contains("150/150"));
    }

    @Test
    public void armourNeedsDefenceToBeWornAndIsTakenOffWhenLevelsDrop() {
        Item helmet = ItemLibrary.getMetalItem("mithril", "helmet");
        skill(SkillBase.defence, 19);
        hold(helmet);
        use();
        assertNull(player.func_82169_q(3));
        skill(SkillBase.defence, 20);
        use();
        assertSame(helmet, player.func_82169_q(3).func_77973_b());
        assertEquals("its defence bonus", 48, new EquipmentSet(player).getStatBonus(SkillBase.defence));
        skill(SkillBase.defence, 19);
        game.tick(20);
        assertNull(player.func_82169_q(3));
        assertEquals(1, count(helmet));
    }

    static int count(Item item) {
        int n = 0;
        for (ItemStack s : player.field_71071_by.field_70462_a)
            if (s != null && s.func_77973_b() == item)
                n += s.field_77994_a;
        return n;
    }
}
