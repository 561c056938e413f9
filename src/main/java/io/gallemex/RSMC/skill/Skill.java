/*
 * Tracks one player's experience and level in one skill, and keeps the server and client copies in
 * step. XP enters through addXP, which may scale it, notifies promotion scripts, posts an XPEvent
 * and then re-derives the progress within the current level from the running total.
 * updateCurrentProgress decides whether levelUp or levelDown must run; each posts LevelEvents and
 * ends in a hook that sends chat messages, fireworks and stat updates. Whether field_72995_K on
 * player.field_70170_p is false picks the side: when false, packets go out; when true, HUD and
 * chat messages are queued on skillList.
 */
package io.gallemex.RSMC.skill;

import com.teltavel.guffcore.scripting.EntityWrapper;

import cpw.mods.fml.common.FMLCommonHandler;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.event.LevelEvent;
import io.gallemex.RSMC.event.XPEvent;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.AddXPMessage;
import io.gallemex.RSMC.network.messages.client.ResetSkillMessage;
import io.gallemex.RSMC.network.messages.client.SetLevelMessage;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.promotion.ScriptPromotion;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.skill.guide.ItemStackGuide;
import io.gallemex.RSMC.skill.guide.LevelledGuide;
import io.gallemex.RSMC.skill.guide.SkillGuide;
import io.gallemex.RSMC.util.Config;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.common.MinecraftForge;

public class Skill {

    public static UUID speedID = UUID.fromString("B9766B59-9566-4402-BC1F-2EE2A276D836");

    private static NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);
    private static DecimalFormat decimalFormat = new DecimalFormat("########0.00");
    /**
     * Negative configured scales are clamped to 0 here.
     */
    private static final double XP_SCALE = Config.experienceScale < 0 ? 0 : Config.experienceScale;
    /**
     * With FORMULA_DIV, this sets the XP needed to pass each level.
     */
    private static final double FORMULA_BASE = 1.296387471;
    private static final double FORMULA_DIV = 0.0102387896;

    private final SkillBase skillBase;
    private final EntityPlayer player;
    public SkillList skillList;
    private double totalXP = 0;
    /**
     * The effective level can differ from currentLevel through setEffectiveLevel. Level changes
     * move both together, and both are saved to NBT.
     */
    private int effectiveLevel = 1;
    private int currentLevel = 1;
    private double levelXP;
    /**
     * XP earned since entering currentLevel. It is derived from totalXP, and levelXP is the amount
     * needed to pass the current level.
     */
    private double currentXPProgress = 0;

    public Skill(SkillBase skillBase, EntityPlayer player, SkillList skillList) {
        this.skillBase = skillBase;
        this.player = player;
        this.skillList = skillList;
        // currentLevel still holds its field default of 1 here, so this is the level-1
        // requirement. It is recomputed below once a higher starting level applies.
        this.levelXP = this.calculateLevelXP();
        this.currentLevel = skillBase.getStartingLevel();
        this.effectiveLevel = skillBase.getStartingLevel();

        if (skillBase.getStartingLevel() > 1) {
            // Credits the XP of every level below the start. For example, a starting level of 2
            // gives totalXP of about 100, the level-1 requirement, so progress is 0.
            this.totalXP = this.experienceForLevel(skillBase.getStartingLevel() - 1);
            this.currentXPProgress = 0;
            this.levelXP = this.calculateLevelXP();
        }

    }

    public SkillBase getSkillBase() {
        return skillBase;
    }

    private void sendLevelPacketToPlayer(int level) {
        SetLevelMessage levelPacket = new SetLevelMessage(this.skillBase.getName(), level);

        PacketDispatcher.sendTo(levelPacket, this.player);
    }

    public void setEffectiveLevel(int level, boolean sendPacket) {
        effectiveLevel = level;

        // The level is stored before these checks, so an early return still keeps it. It returns
        // early when skills are disabled, when currentLevel is at MAX_LEVEL or above, or when
        // level is 0.
        if (Config.enableSkills == false || currentLevel >= SkillBase.MAX_LEVEL || level == 0)
            return;

        this.effectiveLevel = level;

        if (!sendPacket)
            return;

        if (player.field_70170_p.field_72995_K)
            return;

        // The packet goes only when sendPacket is true, field_72995_K is false, and FML reports
        // the server side.
        if (!FMLCommonHandler.instance().getEffectiveSide().isServer())
            return;

        sendLevelPacketToPlayer(level);
    }


    public void queueTooLowSkillChatMessage(int reqLevel) {
        long now = System.currentTimeMillis();

        // Throttles the warning to once per 1000 ms per player, using the timestamp stored in
        // entity data under "LastNotify".
        if ((now - player.getEntityData().func_74763_f("LastNotify")) < 1000)
            return;

        player.getEntityData().func_74772_a("LastNotify", System.currentTimeMillis());

        String message = String.format("Your %s level isn't high enough to do that action! (Have: %d/%d, Need: %d)",
                skillBase.getDisplayName(), getEffectiveLevel(), getCurrentLevel(), reqLevel);

        PlayerTracker.getPlayer(player).queueChat(message);

    }

    public int getCurrentLevel() {

        if (!Config.enableSkills)
            return SkillBase.MAX_LEVEL;

        // Clamps the stored level into 1..MAX_LEVEL. When skills are disabled, every skill reads
        // as MAX_LEVEL.
        return currentLevel == 0 ? 1 : (currentLevel > SkillBase.MAX_LEVEL ? SkillBase.MAX_LEVEL : currentLevel);
    }

    public void setCurrentLevel(int level) {
        this.currentLevel = level;
        this.effectiveLevel = level;
    }

    public int getEffectiveLevel() {

        if (!Config.enableSkills)
            return SkillBase.MAX_LEVEL;

        // A stored 0 reads as 1, but there is no upper clamp here, unlike getCurrentLevel.
        return effectiveLevel == 0 ? 1 : effectiveLevel;
    }

    public void setEffectiveLevel(int level) {
        this.setEffectiveLevel(level, true);
    }

    public int getHalfEffectiveLevel() {
        int level = getEffectiveLevel() == 0 ? 1 : getEffectiveLevel();

        if (!Config.enableSkills)
            level = SkillBase.MAX_LEVEL;

        // Rounds odd levels down to even. For example, 7 gives 6 and 8 gives 8. An odd MAX_LEVEL
        // gives MAX_LEVEL + 1 instead.
        if (level % 2 == 0)
            return level;

        else {
            if (level == SkillBase.MAX_LEVEL)
                return SkillBase.MAX_LEVEL + 1;

            return level - 1;
        }
    }

    public double getCurrentXPProgress() {
        return currentXPProgress;
    }

    public double getLevelXP() {
        return levelXP;
    }

    public double getLevelProgressPercent() {
        // Returns a fraction, not a percentage. For example, 50 XP into level 2, which needs about
        // 204.8, gives about 0.244.
        return currentXPProgress / levelXP;
    }

    public double getXPMultiplier() {
        return Config.experienceScale;
    }

    private void sendXPPacketToPlayer(double xp) {
        AddXPMessage xpPacket = new AddXPMessage(this.skillBase.getName(), xp);
        PacketDispatcher.sendTo(xpPacket, this.player);
    }

    public void addXP(double xp) {
        this.addXP(xp, true);
    }

    public void addXP(double xp, boolean multiply) {

        // Zero XP and disabled skills change nothing, and no event or packet is sent.
        if (!Config.enableSkills || xp == 0)
            return;

        if (this.player.field_71075_bZ.field_75098_d)
            return;

        // Scaling happens only when field_72995_K is false. The amount the scripts receive is
        // already scaled, and the multiplier is passed beside it. The amount sent to the player
        // below is this scaled value, so that side adds it with multiply set to false.
        if (multiply && !player.field_70170_p.field_72995_K) {
            double mult = getXPMultiplier();

            xp *= mult;

            for (ScriptPromotion promo : MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values()) {
                promo.onExpAdded(EntityWrapper.wrapEntity(player).getAsPlayer(), this, xp, mult);
            }

        }

        MinecraftForge.EVENT_BUS.post(new XPEvent(this, xp));

        // The total never drops below 0. For example, 50 plus -80 gives 0. A negative amount can
        // therefore trigger levelDown.
        this.totalXP = Math.max(this.totalXP + xp, 0);

        this.updateCurrentProgress();

        if (!this.player.field_70170_p.field_72995_K) {
            this.sendXPPacketToPlayer(xp);
        } else {
            this.showSkillGainHUD(xp);
        }
    }

    private void showSkillGainHUD(double xp) {
        Message message = new Message();

        message.addXPMessage(this.skillBase.getName(), xp, this.getLevelProgressPercent(), this.currentLevel, this.skillBase.getPrimaryColor());

        this.skillList.XPMessages.add(message);
    }

    public void updateCurrentProgress() {
        // Progress is the total minus the XP of all completed levels. For example, with a total of
        // 150 at level 1, the progress is 150, which is at least the 100 required, so levelUp
        // runs.
        this.currentXPProgress = this.totalXP - this.experienceForLevel(this.getCurrentLevel() - 1);
        this.levelXP = this.calculateLevelXP();

        if (this.canLevelUp())
            this.levelUp();
        else if (this.canLevelDown())
            this.levelDown();


    }

    public void addLevels(int levels, boolean multiplier) {

        for (int i = 0; i < levels; ++i) {
            // levelXP is read again on each pass, because addXP levels up and updates it. Adding
            // the requirement plus 0.01 at zero progress clears one level per iteration, when no
            // multiplier applies.
            this.addXP(levelXP + 0.01, multiplier);
        }

    }

    public double getTotalXP() {

        // The check only returns the value unchanged, because no finite double exceeds
        // Double.MAX_VALUE.
        if (totalXP > Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }

        return totalXP;
    }

    public void setTotalXP(double xp) {
        totalXP = xp;
    }

    private double calculateRemainingXPToLevel() {
        return this.calculateLevelXP(this.getCurrentLevel()) - this.currentXPProgress;
    }

    public double calculateLevelXP() {
        return this.calculateLevelXP(this.getCurrentLevel());
    }

    /**
     * Computes level × FORMULA_BASE^(level / 11) / FORMULA_DIV. Level 1 needs about 100 XP, level
     * 2 about 204.8, and level 11 about 1393.
     */
    private double calculateLevelXP(int level) {
        double exp = ((double) level / 11D);
        double d1 = Math.pow(FORMULA_BASE, exp);
        double d2 = level * d1;
        return d2 / FORMULA_DIV;

    }

    /**
     * Sums the requirements of levels 1 to level, so 0 gives 0 and 2 gives about 304.8. The cost
     * is linear in level, and it is called on every XP change.
     */
    private double experienceForLevel(int level) {
        double total = 0D;

        for (int i = 1; i <= level; ++i) {
            total += this.calculateLevelXP(i);
        }

        return total;
    }

    public int getLevelFromTotalXP() {
        double xp = this.totalXP;
        int level = 1;

        // Walks requirements upward until the total runs out. For example, 150 minus 100 leaves
        // 50, giving level 2, and 50 minus 204.8 stops the walk there. An exact total of 100 stays
        // at level 1.
        while (xp > 0) {
            xp -= this.calculateLevelXP(level);

            if (xp > 0) {
                level++;
            }
        }

        return level;
    }

    public void reset() {
        this.totalXP = 0;
        this.currentLevel = 1;
        this.currentXPProgress = 0;
        this.effectiveLevel = 1;
        this.levelXP = this.calculateLevelXP();

        // Resets locally on both sides. Only when field_72995_K is false are the reset packet and
        // combat-level update sent.
        if (!this.player.field_70170_p.field_72995_K) {
            ResetSkillMessage resetSkillMessage = new ResetSkillMessage(this.getSkillBase().getName());
            PacketDispatcher.sendTo(resetSkillMessage, player);
            PlayerTracker.getPlayer(this.player).updateCombatLevel();
        }
    }

    private boolean canLevelUp() {
        // Levelling stops at MAX_LEVEL even if progress exceeds the requirement.
        if ((this.getCurrentLevel() < SkillBase.MAX_LEVEL) && (this.currentXPProgress >= this.levelXP))
            return true;

        return false;
    }

    private boolean canLevelDown() {
        if ((this.getCurrentLevel() > 1) && (this.currentXPProgress < 0))
            return true;

        return false;
    }

    public void levelUp() {
        while (this.canLevelUp()) {

            ++this.currentLevel;
            ++this.effectiveLevel;

            // Spends the requirement of the level just left, then takes the new level's, so each
            // level is passed once.
            this.currentXPProgress -= this.levelXP;
            this.levelXP = this.calculateLevelXP();

            // Any remaining progress is clamped at 0 and then rebuilt from totalXP by
            // updateCurrentProgress after the loop. For example, with a total of 150, the progress
            // becomes 50 at level 2.
            if (this.currentXPProgress < 0)
                this.currentXPProgress = 0;

            MinecraftForge.EVENT_BUS.post(new LevelEvent(this, LevelEvent.Type.UP));

        }

        // This final call re-derives the progress from totalXP, so any drift from the subtraction
        // loop is discarded. onLevelUp runs once however many levels were gained.
        this.updateCurrentProgress();
        this.onLevelUp();
    }

    public void levelDown() {
        while (this.canLevelDown()) {
            --this.currentLevel;
            --this.effectiveLevel;
            this.levelXP = this.calculateLevelXP();

            // Adds back the requirement of the level entered, until progress is no longer
            // negative or level 1 is reached.
            this.currentXPProgress += this.levelXP;

            MinecraftForge.EVENT_BUS.post(new LevelEvent(this, LevelEvent.Type.DOWN));
        }

        this.updateCurrentProgress();
        this.onLevelDown();
    }

    private void onLevelDown() {
        if (this.player.field_70170_p.field_72995_K)
            return;
        PlayerTracker.getPlayer(this.player).updateCombatLevel();
        this.skillList.rsmcPlayer.overrideStats();
    }

    private void onLevelUp() {

        final int totalLevel = skillList.getTotalLevel();

        // A milestone is a total across all skills of exactly 50, or of any multiple of 100, such
        // as 100 or 200.
        final boolean doMilestone = totalLevel == 50 || (totalLevel % 100 == 0);

        // When field_72995_K is true, only messages are queued or shown. Broadcasts, stats,
        // healing and fireworks happen on the other branch.
        if (this.player.field_70170_p.field_72995_K) {

            skillList.messages.add(new Message().addLevelMessage(skillBase.getName(), this.currentLevel, this.skillBase.getPrimaryColor()));

            if (doMilestone)
                skillList.messages.add(new Message().addMilestoneMessage(totalLevel));

            SkillGuide skillGuide = skillBase.getSkillGuide();
            for (String category : skillGuide.getCategories()) {
                List<Guide> skillGuides = skillGuide.getGuideObjectsFromCategory(category);
                for (Guide guide : skillGuides) {
                    if (guide instanceof LevelledGuide) {
                        LevelledGuide levelledGuide = (LevelledGuide) guide;
                        // Announces each LevelledGuide whose level equals the new current level.
                        // Item guides show the green stack component, and the others show their
                        // green name followed by "!".
                        if (this.getCurrentLevel() == levelledGuide.getLevel()) {
                            IChatComponent message = new ChatComponentText("You can now " + guide.getVerb() + " ");
                            if (guide instanceof ItemStackGuide) {
                                ItemStackGuide itemGuide = (ItemStackGuide) guide;
                                IChatComponent stackChatComponent = itemGuide.getItemStack().func_151000_E();
                                stackChatComponent.func_150256_b().func_150238_a(EnumChatFormatting.GREEN);
                                message.func_150257_a(stackChatComponent);
                            } else {
                                message.func_150258_a(EnumChatFormatting.GREEN + guide.getName() + EnumChatFormatting.RESET + "!");
                            }
                            player.func_145747_a(message);
                        }
                    }
                }
            }

        } else {

            // The server-wide broadcast fires only at half of MAX_LEVEL (integer division) and at
            // MAX_LEVEL itself.
            if (this.currentLevel == SkillBase.MAX_LEVEL / 2 || this.currentLevel == SkillBase.MAX_LEVEL) {
                String maxLevelBroadcast = String.format("%s has reached level %d %s!", player.func_70005_c_(),
                        this.currentLevel, this.skillBase.getDisplayName());
                MinecraftServer.func_71276_C().func_71203_ab().func_148539_a(new ChatComponentText(EnumChatFormatting.DARK_PURPLE + maxLevelBroadcast));
            }


            this.skillList.rsmcPlayer.overrideStats();

            if (this.skillBase == SkillBase.constitution) {
                // For SkillBase.constitution only, func_70691_i(10) is called when
                // func_110143_aJ() is at most func_110138_aP().
                if (player.func_110143_aJ() <= player.func_110138_aP())
                    player.func_70691_i(10);
            }

            PlayerTracker.getPlayer(this.player).updateCombatLevel();

            try {
                if (this.player.field_70170_p.field_72995_K == false) {
                    // Three rockets are spawned at the player: two use the primary colour, and one
                    // uses the secondary colour with the other shape byte. Any exception is
                    // printed, and the rest of the level-up continues.
                    ItemStack rocket = SkillBase.makeFirework((byte) 0, (byte) 1, (byte) 4, (byte) 0,
                            new int[]{this.skillBase.getPrimaryColor()});
                    ItemStack rocket2 = SkillBase.makeFirework((byte) 0, (byte) 1, (byte) 4, (byte) 1,
                            new int[]{this.skillBase.getSecondaryColor()});

                    EntityFireworkRocket rocketEntity = new EntityFireworkRocket(this.player.field_70170_p, this.player.field_70165_t, this.player.field_70163_u, this.player.field_70161_v, rocket);
                    EntityFireworkRocket rocketEntity2 = new EntityFireworkRocket(this.player.field_70170_p, this.player.field_70165_t, this.player.field_70163_u, this.player.field_70161_v, rocket2);
                    EntityFireworkRocket rocketEntity3 = new EntityFireworkRocket(this.player.field_70170_p, this.player.field_70165_t, this.player.field_70163_u, this.player.field_70161_v, rocket);

                    this.player.field_70170_p.func_72838_d(rocketEntity);
                    this.player.field_70170_p.func_72838_d(rocketEntity2);
                    this.player.field_70170_p.func_72838_d(rocketEntity3);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (doMilestone) {

                try {
                    ItemStack rocket2 = SkillBase.makeFirework((byte) 0, (byte) 1, (byte) 2, (byte) 1,
                            new int[]{0xB3312C, 0x3B511A, 0x253192});

                    // Milestones add a level-up sound and a further rocket with three fixed
                    // colours. A ConcurrentModificationException only skips this rocket, with a
                    // warning.
                    this.player.field_70170_p.func_72908_a(this.player.field_70165_t + 0.5D, this.player.field_70163_u + 0.5D, this.player.field_70161_v + 0.5D, "random.level_up", 2.0F, 0.5F * this.player.field_70170_p.field_73012_v.nextFloat() + 1.0F);

                    EntityFireworkRocket rocketEntity2 = new EntityFireworkRocket(this.player.field_70170_p, this.player.field_70165_t, this.player.field_70163_u, this.player.field_70161_v, rocket2);

                    this.player.field_70170_p.func_72838_d(rocketEntity2);
                } catch (ConcurrentModificationException ex) {
                    RSMC.logger.warn("Skipping milestone rocket");
                }
            }

        }
    }

    private class OnLevelThread extends Thread {
        Skill activeSkill;
        Boolean doMilestone;

        public OnLevelThread(Skill skill, Boolean doMilestone) {
            this.activeSkill = skill;
            this.doMilestone = doMilestone;
        }

        @Override
        public void run() {
            return;
        }
    }

    /**
     * Progress and levelXP are not saved. They are rebuilt from these three values when loading.
     */
    public void writeToNBT(NBTTagCompound nbt) {
        nbt.func_74768_a("currentLevel", this.currentLevel);
        nbt.func_74768_a("effectiveLevel", this.effectiveLevel);
        nbt.func_74780_a("totalXP", this.totalXP);
    }

    public void readFromNBT(NBTTagCompound nbt) {
        this.currentLevel = nbt.func_74762_e("currentLevel");
        this.effectiveLevel = nbt.func_74762_e("effectiveLevel");
        this.totalXP = nbt.func_74769_h("totalXP");

        // Re-derives progress and levelXP from the loaded total. If the stored level does not
        // match that total, the level-up or level-down path runs, including its events and hooks.
        this.updateCurrentProgress();
    }

}
