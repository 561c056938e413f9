/*
 * Runs a server-side pickpocket attempt by a player on a living entity, wrapped in cancellable Pre
 * and Post events on the Forge bus. It finds the entity's IThieving entry in ThievingRegistry and
 * checks the player's thieving level against that entry. It also checks a cooldown stored per
 * target in the player's extra data. Then it rolls success from the entry's chances and equipment
 * bonuses, and gives loot and XP on success or damage and an NPC line on failure. Each attempt
 * that reaches the roll writes a new cooldown timestamp and sends it to the client.
 */
package io.gallemex.RSMC.skill.thieving;

import com.teltavel.guffcore.utility.NumberUtils;

import io.gallemex.RSMC.event.PickpocketEvent;
import io.gallemex.RSMC.item.EquipmentSet;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.PlayerExtraMessage;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.util.DamageSourcePickpocket;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.common.MinecraftForge;

public class ThievingHandler {

    private static final ChatComponentText NO_STEAL_CHILD = new ChatComponentText("I've heard of taking candy from a baby, but come on...");
    private static final ChatComponentText EXTRA_LOOT_PICKPOCKET = new ChatComponentText("Your quick hands allow you to steal extra loot!");

    public static void doPickpocket(EntityPlayer player, EntityLivingBase entity) {

        // A cancelled Pre event ends the attempt at once, so no Post event is posted either.
        if (MinecraftForge.EVENT_BUS.post(new PickpocketEvent.Pre(player, entity)))
            return;

        // All game logic runs only when field_72995_K on the player's world is false; otherwise
        // only the Post event is posted.
        if (!player.field_70170_p.field_72995_K) {

            // When func_70631_g_ is true the refusal message is sent and the method returns early,
            // again skipping the Post event.
            if (entity.func_70631_g_()) {

                player.func_145747_a(NO_STEAL_CHILD);
                return;

            }

            IThieving pickpocket = ThievingRegistry.getPickpocket(entity.getClass());
            // An exact class match is tried first; failing that, every registered class is tested
            // with isInstance, and a later match in keySet order overwrites an earlier one.
            if (pickpocket == null) {

                for (Class test : ThievingRegistry.pickpockets.keySet()) {

                    if (test.isInstance(entity))
                        pickpocket = ThievingRegistry.pickpockets.get(test);

                }

            }

            if (pickpocket != null) {

                SkillList skillList = PlayerTracker.getPlayer(player).getSkillList();
                Skill thieving = skillList.getSkill(SkillBase.thieving);

                int levelReq = pickpocket.getLevel(player, entity);
                String name = pickpocket.getPickpocketName(player, entity);
                if (thieving.getEffectiveLevel() >= levelReq) {

                    //Pickpocket cooldown per entity
                    if (System.currentTimeMillis() >= PlayerTracker.getPlayer(player).getExtraData()
                            .func_74763_f("lastPickpocket_" + entity.func_145782_y())) {

                        // The stored value is an absolute millisecond timestamp keyed by the
                        // target's func_145782_y id; while it lies in the future the attempt does
                        // nothing and sends no message.
                        double baseChance = pickpocket.getBasePickpocketChance(player, entity);
                        EquipmentSet equipmentSet = new EquipmentSet(player);
                        double bonus = equipmentSet.getStatBonus(SkillBase.thieving) / 100.0;
                        double shifted = NumberUtils.shiftedPercentage(thieving.getEffectiveLevel(),
                                levelReq,
                                pickpocket.getLowFailLevel(player, entity));

                        // Capping at 1.0 keeps the chance from rising past the 0.9 ceiling through
                        // this term.
                        shifted = shifted > 1.0 ? 1.0 : shifted;
                        // Interpolates from base+bonus toward 0.9 by the shifted fraction, e.g.
                        // base 0.12, bonus 0, shifted 0.5 gives 0.12 + 0.78 * 0.5 = 0.51.
                        double chanceShift = baseChance + bonus + (0.9 - baseChance - bonus) * shifted;
                        chanceShift = chanceShift > 0.9 ? 0.9 : chanceShift;

                        Random r = new Random();
                        double check = r.nextDouble();
                        // The success test is inclusive, so a chance of 0.51 succeeds for any draw
                        // up to and including 0.51.
                        if (check <= chanceShift) {

                            player.func_145747_a(new ChatComponentText("You successfully pickpocket the " + name + "!"));
                            int lootLoop = 1;

                            //Multiple loot is a separate skill check
                            double multipleLoot = chanceShift / 9;
                            // Extra loot needs a second roll at one ninth of the success chance,
                            // so at the 0.9 cap it is 0.1.
                            if (r.nextDouble() <= multipleLoot) {

                                int agility = skillList.getSkill(SkillBase.agility).getEffectiveLevel();
                                // The highest tier whose agility and thieving thresholds both pass
                                // wins, e.g. levelReq 30, agility 45, thieving 55: tier 1 (30/40)
                                // and tier 2 (40/50) pass, tier 3 (50/60) fails, so lootLoop is 2.
                                for (int i = 1; i <= 4; i++) {

                                    if (agility >= levelReq + ((i-1) * 10) &&
                                            thieving.getEffectiveLevel() >= levelReq + (i * 10))  {

                                        lootLoop = i;
                                    }

                                }

                            }
                            // The final count is uniform from 1 to the tier, so tier 2 still gives
                            // one round half the time.
                            lootLoop = r.nextInt(lootLoop) + 1;

                            double exp = pickpocket.getExp(player, entity);
                            // XP scales with the number of loot rounds actually given.
                            thieving.addXP(exp * lootLoop);
                            if (lootLoop > 1)
                                player.func_145747_a(EXTRA_LOOT_PICKPOCKET);
                            for (int i = 0; i < lootLoop; i++) {

                                // getLoot is called once per round, so every round rolls its own
                                // loot.
                                List<ItemStack> loot = pickpocket.getLoot(player, entity);
                                for (ItemStack item : loot) {
                                    // Any item that func_70441_a on field_71071_by rejects is
                                    // passed to func_71019_a instead.
                                    if (!player.field_71071_by.func_70441_a(item))
                                        player.func_71019_a(item, true);
                                }

                            }

                        } else {

                            // Failure damage and the NPC line come from the same IThieving entry;
                            // a null line is simply not sent.
                            player.func_70097_a(new DamageSourcePickpocket(entity), pickpocket.getFailureDamage(player, entity));
                            String txt = pickpocket.getNPCText(player, entity);
                            if (txt != null)
                                player.func_145747_a(new ChatComponentText(String.format("<%s> %s", name, txt)));

                        }

                        //Scale the pickpocket cooldown with the thieving level
                        long delay = 4000 - (long) Math.floor(4000 * .75 * NumberUtils.shiftedPercentage(thieving.getEffectiveLevel(),
                                levelReq, 99));
                        // The cooldown is set after both success and failure; delay = 4000 -
                        // floor(3000 * s), so s = 0 gives 4000 ms and s = 1 gives 1000 ms.
                        String key = "lastPickpocket_" + entity.func_145782_y();
                        Long time = System.currentTimeMillis() + delay;
                        PlayerTracker.getPlayer(player).getExtraData().func_74772_a(key, time);
                        //Sync the cooldown to the client
                        PacketDispatcher.sendTo(new PlayerExtraMessage(key, time), player);

                    }

                } else
                    player.func_145747_a(new ChatComponentText("You need a Thieving level of " + levelReq + " to pickpocket " + name + "s!"));

            } else
                player.func_145747_a(new ChatComponentText("It's not possible to pickpocket " + entity.func_70005_c_() + "s!"));

        }

        // Reached after level, registry and cooldown rejections as well as after a rolled attempt.
        MinecraftForge.EVENT_BUS.post(new PickpocketEvent.Post(player, entity));

    }
}
