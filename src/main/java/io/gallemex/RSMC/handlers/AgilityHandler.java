/*
 * Runs an agility skill from Forge events. A per-tick update drains stamina while the player
 * sprints and regains it after a rest, and it follows sprint, jump and climb state, while the jump
 * and fall handlers add a stamina-fuelled super jump and change the fall distance. Per-player
 * state lives in one compound tag stored under KEY_AGILITY in the entity data, which getAgilityTag
 * creates on first use and which the handlers read and write. When the update sees a sprint end, a
 * landing or a climb end, it calls a private helper that measures ticks or distance against saved
 * start values and awards agility xp through addXPIfServer. The update saves the current position
 * as the previous one only at its very end, so the recovery, climb and jump checks earlier in the
 * same tick compare against last tick's position.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.NumberUtils;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.block.Block;
import net.minecraft.block.BlockJukebox;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public class AgilityHandler extends RSMCEventHandler
{
    /**
     * Name of the compound in the player's entity data that holds every other key below, plus the
     * "superJump" height written on a super jump.
     */
    public static final String KEY_AGILITY = "agility";

    /** Whether the player is currently sprinting */
    public static final String KEY_SPRINTING = "sprinting";
    /** Number of ticks the player has consecutively been sprinting */
    public static final String KEY_TICKS_SPRINTED = "ticksSprinted";
    /** Number of ticks since player was last sprinting */
    public static final String KEY_TICKS_SINCE_SPRINT = "tickSinceSprint";

    /** True if the player is currently jumping */
    public static final String KEY_JUMPED = "jumped";
    /** True if the player is currently climbing something */
    public static final String KEY_CLIMBING = "climbing";
    /** The X-coordinate the player jumped from */
    public static final String KEY_JUMP_START_X = "startX";
    /** The Y-coordinate the player jumped from */
    public static final String KEY_JUMP_START_Y = "startY";
    /** The Z-coordinate the player jumped from */
    public static final String KEY_JUMP_START_Z = "startZ";

    /** The X coordinate the player started climbing at */
    public static final String KEY_CLIMB_X = "climbX";
    /** The Y coordinate the player started climbing at */
    public static final String KEY_CLIMB_Y = "climbY";
    /** The Z coordinate the player started climbing at */
    public static final String KEY_CLIMB_Z = "climbZ";

    /** The X-coordinate the player was at on the last update. */
    public static final String KEY_PREV_X = "prevX";
    /** The Y-coordinate the player was at on the last update. */
    public static final String KEY_PREV_Y = "prevY";
    /** The Z-coordinate the player was at on the last update. */
    public static final String KEY_PREV_Z = "prevZ";

    /**
     * Clamp bounds for carried weight in getStaminaDrain. The lower bound keeps the drain divisor
     * positive: at -44 it floors to 20, whereas a weight of -64 would make it zero.
     */
    public static final double MAX_WEIGHT = 256;
    public static final double MIN_WEIGHT = -44;

    /**
     * Most stamina one super jump spends, and the divisor that turns spent stamina into a 0 to 1
     * fraction in onJump.
     */
    public static final double JUMP_STAMINA = 20;

    private static final ChatComponentText PLAYER_TRIP = new ChatComponentText(
            "You got tripped up while jumping and took extra damage!");

    private static final boolean disableLanding = true;
    public AgilityHandler() {}

    /**
     * Stamina regained per tick: a base rate from the effective agility level, times 3 when
     * resting and times 2 near a playing jukebox, so up to six times the base. The resting test
     * reads the previous position saved by handleAgilityUpdate, so it must run before that update
     * overwrites it.
     */
    public static double getStaminaRecovery(EntityPlayer player)
    {
        // Recovery is doubled near a playing jukebox.
        boolean nearJukebox = false;
        // Scans the 7x7x7 cube around the player's truncated coordinates. The break below only
        // leaves the innermost loop; the outer loops keep scanning, but the flag stays true once
        // set.
        for (int i = -3; i <= 3; i++)
            for (int k = -3; k <= 3; k++)
                for (int j = -3; j <= 3; j++)
                {
                    Block block = player.field_70170_p.func_147439_a(
                            (int)player.field_70165_t + i,
                            (int)player.field_70163_u + j,
                            (int)player.field_70161_v + k);
                    if (block == Blocks.field_150421_aI)
                    {
                        BlockJukebox.TileEntityJukebox juke =
                                (BlockJukebox.TileEntityJukebox)player.field_70170_p.func_147438_o(
                                        (int)player.field_70165_t + i,
                                        (int)player.field_70163_u + j,
                                        (int)player.field_70161_v + k);
                        // A jukebox block adds the bonus only when this call returns non-null.
                        if (juke.func_145856_a() != null)
                        {
                            nearJukebox = true;
                            break;
                        }
                    }
                }

        // Resting means standing on the ground without horizontal movement since the last update.
        double x1 = player.field_70165_t, z1 = player.field_70161_v;
        double x2 = player.getEntityData().func_74775_l(
                AgilityHandler.KEY_AGILITY)
                .func_74769_h(AgilityHandler.KEY_PREV_X);
        double z2 = player.getEntityData().func_74775_l(
                AgilityHandler.KEY_AGILITY)
                .func_74769_h(AgilityHandler.KEY_PREV_Z);
        // Exact equality, so any horizontal change since the last update, however small, cancels
        // the resting bonus.
        boolean resting = (x2 == x1) && (z2 == z1) && player.field_70122_E;

        double d1 = resting ? 3.0 : 1.0;
        double d2 = nearJukebox ? 2.0 : 1.0;
        double multiplier = d1 * d2;

        RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
        int agility = rsmcPlayer.getSkillList().getSkill(SkillBase.agility).getEffectiveLevel();
        // Base rate: 100 stamina takes ceil(10000 / floor((agility + 48) / 6)) units of 0.6 s at
        // 20 ticks each. Agility 1 gives floor(8.17) = 8, 1250 units, 750 s, about 0.0067 per
        // tick; agility 99 gives 24, 417 units, 250.2 s, about 0.020 per tick.
        int ticksFor100 = (int) Math.ceil(10000 / Math.floor((agility + 48) / 6.0));
        double seconds = ticksFor100 * 0.6;
        double staminaPerTick = 100.0 / (seconds * 20.0);
        return staminaPerTick * multiplier;
    }

    /**
     * Stamina lost per sprinting tick, rising with the weight in both slot arrays of
     * field_71071_by; the second array is read at indices offset by the first one's length. Each
     * stack adds its registry weight times field_77994_a.
     */
    public static double getStaminaDrain(EntityPlayer player)
    {
        double weight = 0;
        for (int i = 0; i < player.field_71071_by.field_70462_a.length; i++)
        {
            ItemStack stack = player.field_71071_by.func_70301_a(i);

            if (stack != null)
                weight += ItemDataRegistry.getItemWeight(stack) * stack.field_77994_a;
        }
        for (int i = 0; i < player.field_71071_by.field_70460_b.length; i++)
        {
            ItemStack stack = player.field_71071_by.func_70301_a(
                    player.field_71071_by.field_70462_a.length + i);

            if (stack != null)
                weight += ItemDataRegistry.getItemWeight(stack) * stack.field_77994_a;
        }

        weight = weight > MAX_WEIGHT ? MAX_WEIGHT : weight < MIN_WEIGHT ? MIN_WEIGHT : weight;
        // Same unit scheme as recovery with a weight-driven divisor. Weight 0: 67, ceil(149.25) =
        // 150 units, 90 s, 0.056 per tick; weight 64: 134, 75 units, 0.111; the 256 cap: 335, 30
        // units, 0.278; the -44 floor: 20, 500 units, about 0.017.
        int ticksFor100 = (int) Math.ceil(10000 / Math.floor(67.0 + 67.0 * (weight / 64.0)));
        double seconds = ticksFor100 * 0.6;
        return 100.0 / (seconds * 20.0);
    }

    /**
     * Lowest priority, so subscribers at higher priorities handle this tick before stamina and
     * sprint state are touched.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void handleAgilityUpdate(LivingEvent.LivingUpdateEvent event)
    {
        // Tracks stamina, sprinting and climbing for players on the server. On the client it only
        // releases the sprint key of a tired player.
        if (event.entityLiving.field_70170_p.field_72995_K)
        {
            // Sets the sprint key binding to released, only for the local player and only once
            // stamina is below 1; every other entity on the client just returns.
            if (event.entityLiving == Minecraft.func_71410_x().field_71439_g && event.entityLiving.func_70051_ag()
                    && PlayerTracker.getPlayer((EntityPlayer)event.entityLiving).getStamina() < 1)
                KeyBinding.func_74510_a(Minecraft.func_71410_x().field_71474_y.field_151444_V.func_151463_i(), false);
            return;
        }

        if (event.entityLiving instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer)event.entityLiving;
            RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);

            NBTTagCompound agility = getAgilityTag(player);

            // Stamina is only regained once the player has not sprinted for 60 ticks.
            if (!player.func_70051_ag() && agility.func_74762_e(KEY_TICKS_SINCE_SPRINT) == 60)
            {
                // The counter stops at 60 and finishPlayerSprint resets it to 0, so recovery
                // pauses for 60 qualifying ticks after each sprint. A player with no tag yet reads
                // 0 and waits the same.
                rsmcPlayer.addStamina(getStaminaRecovery(player));
            }

            if (player.func_70051_ag())
            {
                // Recovery and drain never both apply in one tick, since recovery requires
                // func_70051_ag() to be false.
                rsmcPlayer.subtractStamina(getStaminaDrain(player));
            }

            // Kill any sprinting if the player is tired.
            if (player.func_70051_ag() && rsmcPlayer.getStamina() < 1)
            {
                // Server-side stop on the same stamina < 1 test the client branch uses to release
                // the key.
                player.func_70031_b(false);
            }

            // Sprint bookkeeping only changes while field_70122_E holds; in the air the count and
            // the flag stay as they were, and onJump ends a sprint at take-off.
            if (player.field_70122_E)
            {
                boolean wasSprinting = agility.func_74767_n(KEY_SPRINTING);

                if (player.func_70051_ag() && !player.func_70090_H()
                        && !player.func_70617_f_())
                {
                    // First tick of a new sprint: set the flag and restart the count, so the count
                    // is 1 after this tick.
                    if (!wasSprinting)
                    {
                        agility.func_74757_a(KEY_SPRINTING, true);
                        agility.func_74768_a(KEY_TICKS_SPRINTED, 0);
                    }

                    int ticksSprinted =
                            agility.func_74762_e(KEY_TICKS_SPRINTED);

                    agility.func_74768_a(
                            KEY_TICKS_SPRINTED,
                            ticksSprinted + 1);
                }

                else
                {
                	// A sprint just ended: award xp and reset both counters, so the
                	// ticks-since-sprint count starts rising only from the next qualifying tick.
                	if (wasSprinting)
                    {
                       finishPlayerSprint(player);
                    }

                	else if (
                			agility.func_74762_e(KEY_TICKS_SINCE_SPRINT) < 60)
                	{
                		// Stops at 60, the exact value the recovery check waits for.
                		int ticksSinceSprint =
                				agility.func_74762_e(KEY_TICKS_SINCE_SPRINT);

                		agility.func_74768_a(
                				KEY_TICKS_SINCE_SPRINT,
                				ticksSinceSprint + 1);
                	}
                }
            }

            // Water or climbing also ends a jump, not only field_70122_E.
            if ((player.field_70122_E || player.func_70090_H()
            		|| player.func_70617_f_())
                    && agility.func_74767_n(KEY_JUMPED))
            {
                playerLanded(player);
            }

            // Edge-triggered: playerClimbing records the start only on the first climbing tick,
            // and playerStoppedClimbing runs once when climbing ends.
            boolean wasClimbing = agility.func_74767_n(KEY_CLIMBING);

            if (player.func_70617_f_())
            {
                if (!wasClimbing)
                    playerClimbing(player);
            }
            else if (wasClimbing)
            {
                playerStoppedClimbing(player);
            }

            // Clear the jump flag if the player moved more than 10 blocks since the last update.
            if (agility.func_74767_n(KEY_JUMPED))
            {
                double pX = agility.func_74769_h(KEY_PREV_X);
                double pY = agility.func_74769_h(KEY_PREV_Y);
                double pZ = agility.func_74769_h(KEY_PREV_Z);

                // A jump cleared here ends without xp, since playerLanded never runs for it.
                if (player.func_70011_f(pX, pY, pZ) > 10)
                {
                    agility.func_74757_a(KEY_JUMPED, false);
                }
            }

            // Saved last so every check above, and getStaminaRecovery, compares against the
            // previous tick's position.
            agility.func_74780_a(KEY_PREV_X, player.field_70165_t);
            agility.func_74780_a(KEY_PREV_Y, player.field_70163_u);
            agility.func_74780_a(KEY_PREV_Z, player.field_70161_v);
        }
    }

    @SubscribeEvent
    public void onJump(LivingEvent.LivingJumpEvent event)
    {
        if (event.entityLiving instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer)event.entityLiving;
            RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);

            if (rsmcPlayer.isUsingPrimaryAbility())
            {
                double stamina = rsmcPlayer.getStamina();
                // Spends up to JUMP_STAMINA; with less stamina the boost is scaled by the fraction
                // it could pay.
                double toRemove = Math.min(stamina, JUMP_STAMINA);

                // Super jump height scales with the stamina spent and the agility level.
                double superJump = 1.1025 + NumberUtils.floorToNearest(
                        toRemove / JUMP_STAMINA, 0.01) * rsmcPlayer.getSkillList()
                        .getSkill(SkillBase.agility).getEffectiveLevel() / JUMP_STAMINA;
                // Solves v = sqrt(2 g h) with g = 0.08. At 1.1025 this gives exactly 0.42, so zero
                // stamina or agility 0 adds nothing. Full stamina at agility 40: 1.1025 + 1.0 * 40
                // / 20 = 3.1025, v about 0.705, add-on about 0.285.
                double requiredVelocity = Math.sqrt(2 * 0.08 * superJump);
                double addOnVelocity = requiredVelocity - 0.42;
                player.field_70181_x += addOnVelocity;

                // Height reached from the new vertical speed by the same formula; onEntityFall
                // subtracts it from the next fall distance and removes the key.
                double heightJumped = (player.field_70181_x*player.field_70181_x / 2 / 0.08);
                getAgilityTag(player).func_74780_a("superJump", heightJumped);

                // The velocity change happens on either side, but stamina is taken only on the
                // server.
                if (!player.field_70170_p.field_72995_K)
                    rsmcPlayer.subtractStamina(toRemove);
            }

            // Only a jump with field_75098_d false, from field_70122_E and out of water is
            // recorded; other jumps give no landing xp.
            if (!player.field_71075_bZ.field_75098_d &&
                    player.field_70122_E && !player.func_70090_H())
            {
                NBTTagCompound jumpTag = getAgilityTag(player);

                jumpTag.func_74780_a(KEY_JUMP_START_X, player.field_70165_t);
                jumpTag.func_74780_a(KEY_JUMP_START_Y, player.field_70163_u);
                jumpTag.func_74780_a(KEY_JUMP_START_Z, player.field_70161_v);

                jumpTag.func_74757_a(KEY_JUMPED, true);
                player.getEntityData().func_74782_a("agility", jumpTag);

                // Make sure sprinting data is reset.
                if (player.func_70051_ag())
                    finishPlayerSprint(player);

                // Jumping off a climb ends it here, awarding climb xp before the landing is
                // tracked.
                if (player.func_70617_f_())
                    playerStoppedClimbing(player);
            }
        }
    }

    /**
     * Returns the stored compound, creating it on first use. func_74775_l hands back a fresh
     * compound when the key is absent, so it is stored back to keep later writes through the
     * returned reference.
     */
    private NBTTagCompound getAgilityTag(EntityPlayer player)
    {
        if (player.getEntityData().func_74764_b(KEY_AGILITY))
        {
            return player.getEntityData().func_74775_l(KEY_AGILITY);
        }
        else
        {
            NBTTagCompound nbt = player.getEntityData().func_74775_l(KEY_AGILITY);
            player.getEntityData().func_74782_a(KEY_AGILITY, nbt);
            return nbt;
        }
    }

    @SubscribeEvent
    public void onEntityFall(LivingFallEvent event)
    {
        // Fall handling runs only on the server: a trip doubles the distance, otherwise
        // func_70093_af, a stored super jump and agility shrink it.
        if (event.entityLiving.field_70170_p.field_72995_K)
            return;

        if (event.entityLiving instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) event.entityLiving;
            Skill agility = PlayerTracker.getPlayer(player).getSkillList()
                            .getSkill(SkillBase.agility);

            // Trip chance is 1 / level / 5: level 1 trips 20% of the time, level 10 2%, level 50
            // 0.4%. Float division means level 0 gives Infinity, so that player always trips.
            boolean playerTripped =
                    (1f / (float) agility.getEffectiveLevel() / 5f) >
                            (player.func_70681_au()
                                    .nextFloat());
            if (playerTripped)
                event.distance *= 2;
            else
            {
                if (player.func_70093_af())
                {
                    event.distance *= 0.75;
                }

                // Only reached without a trip, so after a trip the stored super jump height stays
                // for a later fall.
                if (getAgilityTag(player).func_74764_b("superJump"))
                {
                    event.distance -= getAgilityTag(player).func_74769_h("superJump");
                    getAgilityTag(player).func_82580_o("superJump");
                }

                // Diminished effect of agility on fall damage.
                int extra = agility.getEffectiveLevel() / 10;
                // Integer division: level 35 removes 3 blocks, levels below 10 none. A 4-block
                // fall at level 50 with no stored jump ends at 4 - 5 = -1 and is denied below.
                event.distance -= extra;
            }

            if (playerTripped)
            {
                PotionEffect potioneffect = player.func_70660_b(
                        Potion.field_76430_j);
                float f1 = potioneffect != null ? (float)
                        (potioneffect.func_76458_c() + 1) : 0.0F;
                // Distance beyond 3 blocks, less the amplifier plus one when the field_76430_j
                // effect is present, rounded up; the message goes out only if that is positive. A
                // 5-block fall doubled to 10 with no effect gives 7.
                int i = MathHelper.func_76123_f(event.distance - 3.0F - f1);

                if (i > 0) {
                    player.func_146105_b(PLAYER_TRIP);
                }
            }

            // Only a negative distance sets DENY; zero or positive ones pass on as reduced.
            if (event.distance < 0)
                event.setResult(Event.Result.DENY);
        }
    }

    /**
     * Records where a climb began and sets the flag; playerStoppedClimbing measures from this
     * point.
     */
    private void playerClimbing(EntityPlayer player)
    {
        NBTTagCompound agility = getAgilityTag(player);

        agility.func_74780_a(KEY_CLIMB_X, player.field_70165_t);
        agility.func_74780_a(KEY_CLIMB_Y, player.field_70163_u);
        agility.func_74780_a(KEY_CLIMB_Z, player.field_70161_v);
        agility.func_74757_a(KEY_CLIMBING, true);
    }

    private void playerStoppedClimbing(EntityPlayer player)
    {
        // Compute and give climbing xp.
        NBTTagCompound agility = getAgilityTag(player);

        agility.func_74757_a(KEY_CLIMBING, false);

        // Position saved at the end of the previous update; both callers run before it is
        // overwritten.
        double pX = agility.func_74769_h(KEY_PREV_X);
        double pY = agility.func_74769_h(KEY_PREV_Y);
        double pZ = agility.func_74769_h(KEY_PREV_Z);

        // No xp if the player moved more than two blocks since the last update.
        if (player.func_70011_f(pX, pY, pZ) > 2.0)
            return;

        double sX = agility.func_74769_h(KEY_CLIMB_X);
        double sY = agility.func_74769_h(KEY_CLIMB_Y);
        double sZ = agility.func_74769_h(KEY_CLIMB_Z);

        double dx = NumberUtils.roundToNearest((player.field_70165_t - sX), 2);
        double dy = NumberUtils.roundToNearest((player.field_70163_u - sY), 2);
        double dz = NumberUtils.roundToNearest((player.field_70161_v - sZ), 2);

        // Horizontal distance
        double dh = NumberUtils.roundToNearest(Math.sqrt((dx*dx + dz*dz)), 2);
        // distance moved
        double disp = Math.floor(
                Math.sqrt((dx*dx + dy*dy + dz*dz)));
        // no xp for climbs shorter than one block.
        double exp = 15.0 * Math.signum(disp) * (0.5 + 0.3*dh)
                * (0.5 + 0.1*Math.abs(dy)) *
                Math.pow(1.5, Math.signum(dy)); // *1.5 if climbing up, /1.5 if descending
        // Straight up 5 blocks: 15 * 1 * 0.5 * 1.0 * 1.5 = 11.25 before rounding; straight down 5
        // gives 5; one block sideways with dy 0 gives 15 * 0.8 * 0.5 = 6.
        exp = NumberUtils.roundToNearest(exp, 2);
        addXPIfServer(player, exp);
    }

    private void playerLanded(EntityPlayer player)
    {
        // Jump xp grows with the distance from the take-off point, x1.5 when landing a block or
        // more higher and /1.5 when landing lower, to the nearest 2. A 3-block leap gives 2, a hop
        // in place nothing.
        NBTTagCompound agility = getAgilityTag(player);
        // Clearing the flag first makes the update call this once per jump.
        agility.func_74757_a(KEY_JUMPED, false);
        double dx = player.field_70165_t - agility.func_74769_h(KEY_JUMP_START_X);
        double dy = player.field_70163_u - agility.func_74769_h(KEY_JUMP_START_Y);
        double dz = player.field_70161_v - agility.func_74769_h(KEY_JUMP_START_Z);
        // 4 blocks across and 0.6 higher: dy rounds to 1, so (0.5 + 2) * 1.5 = 3.75 before
        // rounding; 0.4 higher rounds to 0 and leaves 2.5.
        double exp = (0.5 + 0.5 * Math.sqrt(dx * dx + dz * dz)) * Math.pow(1.5, Math.signum(Math.round(dy)));
        exp = NumberUtils.roundToNearest(exp, 2);
        addXPIfServer(player, exp);
    }

    private void finishPlayerSprint(EntityPlayer player)
    {
        NBTTagCompound agility = getAgilityTag(player);

        if (agility.func_74767_n(KEY_SPRINTING))
            agility.func_74757_a(KEY_SPRINTING, false);

        int ticks = agility.func_74762_e(KEY_TICKS_SPRINTED);
        // The rate rises 5% per full 100 ticks; ticks / 100 is already integer division. 99 ticks
        // give 19.8, 250 ticks give 50 * 1.1 = 55 before rounding.
        double exp = ticks * 0.2 * (1 + 0.05 * Math.floor(ticks / 100));
        exp = NumberUtils.roundToNearest(exp, 2);

        agility.func_74768_a(KEY_TICKS_SPRINTED, 0);
        // Resetting ticks-since-sprint restarts the 60-tick wait before stamina recovery.
        agility.func_74768_a(KEY_TICKS_SINCE_SPRINT, 0);
        addXPIfServer(player, exp);
    }

    private void addXPIfServer(EntityPlayer player, double xp)
    {
        // Xp is added only on the server, so helpers reached from onJump on the client change tag
        // state there without awarding anything.
        if (!player.field_70170_p.field_72995_K)
            PlayerTracker.getPlayer(player).getSkillList()
                    .getSkill(SkillBase.agility).addXP(xp);
    }
}
