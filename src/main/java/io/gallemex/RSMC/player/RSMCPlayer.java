/*
 * Keeps one player's extra state: planted seed counts, tracked skill overlays, stamina, prayer
 * points, quests, a bank inventory, an extra NBT compound and a queue of chat messages. saveData
 * writes all of this into one NBT compound, and restoreData reads it back under the same keys and
 * then recomputes the combat level. sendDataToClient pushes stamina, tracked skill names and seed
 * counts as packets. Skill effective levels feed the combat level, max health and step height.
 * Queued chat is sent by a java.util.Timer thread, at most one distinct message per second, with
 * the queue itself as the lock.
 */
package io.gallemex.RSMC.player;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.inventory.InventoryBank;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.PlantedSeedsMessage;
import io.gallemex.RSMC.network.messages.client.StaminaMessage;
import io.gallemex.RSMC.network.messages.client.TrackedSkillsMessage;
import io.gallemex.RSMC.quests.QuestData;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.skill.slayer.SlayerManager;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ChatComponentText;

/**
 * Holds the RSMC data of an EntityPlayer: skills, stamina, quests, bank and planted seeds,
 * and saves/restores it as NBT.
 */
public class RSMCPlayer implements RSMCNBTData {
    /**
     * Key of a boolean in extraData. onSecondaryAbilityChanged writes it and overrideStats reads
     * it, and it is persisted because saveData stores extraData whole.
     */
    public static final String AUTO_STEP_TOGGLE = "auto_step_toggle";

    /**
     * The constructor adds this object as the first entry; nothing in this class walks the list.
     */
    public List<RSMCNBTData> RSMCDataListeners = new ArrayList<>();

    /**
     * Starts at 10 but is overwritten by restoreData with the saved value.
     */
    public double prayerPoints = 10;
    public long lastSavedTime = 0;

    public HashMap<String, QuestData> activeQuests = new HashMap<>();
    public HashMap<String, QuestData> completedQuests = new HashMap<>();
    public QuestData activeQuest = null;
    public boolean newPlayer = true;
    public boolean isCreative = false;

    public NBTTagCompound extraData;
    public InventoryBank bankInventory;
    /**
     * Plant type to count, never below 0 when changed through addSeeds; setPlantedSeeds swaps in
     * the caller's map itself.
     */
    public Map<String, Integer> mPlantedSeeds = new HashMap<>();

    /** ChatQueue Var's */
    private final long chatQueueTimerDelay = 0; //Won't need a delay on the start
    /**
     * With a zero start delay, the first queued message goes out at once and later ones follow at
     * one-second steps.
     */
    private final long chatQueueTimerInterval = 1000; //1 second in milliseconds

    private SkillList skillList;
    /**
     * The set keeps insertion order and ignores a skill already tracked; getTrackedSkillIDs copies
     * names into a HashSet, so saved and sent ids lose that order.
     */
    private LinkedHashSet<Skill> skillsOverlays = new LinkedHashSet<>();
    private List<String> activePrayers = new ArrayList<>();

    private SlayerManager slayerManager;

    /** Skill Ability Vars */
    private double stamina = 100;
    private boolean isUsingPrimaryAbility;
    private boolean isUsingSecondaryAbility;

    /** Chat queue vars */

    private Timer chatQueueTimer;
    /**
     * Also the lock shared by queueChat and the timer task, so adding, draining and the isRunning
     * check never interleave.
     */
    private LinkedList<ChatComponentText> chatQueue = new LinkedList<>();
	/**
	 * This first instance is never scheduled; its isRunning of false only lets the first
	 * startChatQueueTimer call build a real timer.
	 */
	private ChatQueueTimerTask chatQueueTimerTask = new ChatQueueTimerTask();

    private String mPlayerName;
    private EntityPlayer mPlayer;

    /**
     * The name is read once here and is not refreshed by updateThePlayer. SkillList and
     * SlayerManager get a back-reference to this object before the bank exists.
     */
    public RSMCPlayer(EntityPlayer player) {
        if (player == null) throw new IllegalArgumentException("EntityPlayer cannot be null");
        mPlayerName = player.func_70005_c_();
        mPlayer = player;
        skillList = new SkillList(this);
        slayerManager = new SlayerManager(this);
        extraData = new NBTTagCompound();
        addListener(this);
        bankInventory = new InventoryBank(this);
    }

    public static void onPlayerConstructed(EntityPlayer player) {
        ExtendedPlayer.register(player);
    }

    /**
     * Only called from queueChat while chatQueue is held, and the task clears isRunning under the
     * same lock, so a restart cannot overlap a task that is shutting down. Each start builds a new
     * Timer because a cancelled Timer cannot schedule again.
     */
    private void startChatQueueTimer() {
		if (!chatQueueTimerTask.isRunning) { //Only start a new timer if none is running
			chatQueueTimer = new Timer();
			chatQueueTimerTask = new ChatQueueTimerTask();
			chatQueueTimerTask.isRunning = true;
			chatQueueTimer.schedule(chatQueueTimerTask, chatQueueTimerDelay, chatQueueTimerInterval);
		}
    }

    /**
     * Types with no entry count as 0 rather than failing on a null unbox.
     */
    public int getNumberOfSeedsPlanted(String type) {
        Integer numSeeds = mPlantedSeeds.get(type);
        return numSeeds == null ? 0 : numSeeds;
    }

    public int getNumberOfSeedsPlanted(BlockFarming block) {
        return getNumberOfSeedsPlanted(block.getPlantType());
    }

    /**
     * Goes through addSeeds so the floor of 0 applies: removing 5 from a stored 3 stores 0.
     */
    public void removeSeeds(String type, int amt) {
        addSeeds(type, -amt);
    }

    /**
     * Example: stored 3 plus amt 4 stores 7; a missing type starts from 0. After each change on
     * the side where field_72995_K is false, the whole map is sent to the player.
     */
    public void addSeeds(String type, int amt) {
        int newSeedCount = 0;
        if (mPlantedSeeds.containsKey(type)) {
            newSeedCount = mPlantedSeeds.get(type);
        }
        newSeedCount += amt;
        mPlantedSeeds.put(type, Math.max(0, newSeedCount));

        if (!mPlayer.field_70170_p.field_72995_K) {
            PlantedSeedsMessage plantedSeedsMessage = new PlantedSeedsMessage(mPlantedSeeds);
            PacketDispatcher.sendTo(plantedSeedsMessage, mPlayer);
        }
    }

    /**
     * Returns early when field_72995_K is true. Example: attack 50 and strength 50 give melee 100;
     * ranged 40 gives 80; magic 30 gives 60; base is 100. Then 13*100/10 = 130, plus defence 50,
     * constitution 60 and (prayer 40 + summoning 1)/2 = 20, gives 260, and 260/4 = 65. Integer
     * division truncates at each step.
     */
    public void updateCombatLevel() {
        if (mPlayer.field_70170_p.field_72995_K) return;
        int melee = skillList.getSkill(SkillBase.attack).getEffectiveLevel() + skillList.getSkill(SkillBase.strength).getEffectiveLevel();
        int range = 2 * skillList.getSkill(SkillBase.ranged).getEffectiveLevel();
        int magic = 2 * skillList.getSkill(SkillBase.magic).getEffectiveLevel();
        int base = Math.max(melee, Math.max(range, magic));
        int defence = skillList.getSkill(SkillBase.defence).getEffectiveLevel();
        int constit = skillList.getSkill(SkillBase.constitution).getEffectiveLevel();
        int prayer = skillList.getSkill(SkillBase.prayer).getEffectiveLevel();
        int summon = skillList.getSkill(SkillBase.summoning).getEffectiveLevel();

        //This algorithm is strictly level algorithm, not XP
        int combatLevel = (13 * base / 10 + defence + constit + (prayer + summon) / 2) / 4;
        // The level lives on ExtendedPlayer, which getCombatLevel reads back.
        ExtendedPlayer.get(getThePlayer()).setCombatLevel(combatLevel);
    }

    public int getCombatLevel() {
        return ExtendedPlayer.get(getThePlayer()).getCombatLevel();
    }

    public SkillList getSkillList() { return skillList; }

    public List<String> getActivePrayers() {
        return activePrayers;
    }

    public SlayerManager getSlayerManager() {
        return slayerManager;
    }

    /**
     * Returns a copy in tracking order, so changing the result does not change what is tracked.
     */
    public List<Skill> getSkillsOverlays() {
        ArrayList<Skill> overlays = new ArrayList<>();
        overlays.addAll(skillsOverlays);
        return overlays;
    }


    public void addTrackedSkill(SkillBase skillBase) {
        // Resolves the base to this player's own Skill instance, so the set holds the same objects
        // getSkillList hands out.
        Skill skill = skillList.getSkill(skillBase);
        addTrackedSkill(skill);
    }

    public void addTrackedSkill(Skill skill) {
        skillsOverlays.add(skill);
    }

    public void removeTrackedSkill(Skill skill) {
        skillsOverlays.remove(skill);
    }

    public boolean containsTrackedSkill(Skill skill) {
        return skillsOverlays.contains(skill);
    }

    public void addListener(RSMCNBTData listener) {
        RSMCDataListeners.add(listener);
    }

    public void removeListener(RSMCNBTData listener) {
        RSMCDataListeners.remove(listener);
    }

    public void addItemToBank(ItemStack stack, boolean searchAll) {
        InventoryUtils.addItemToInventory(bankInventory, stack, searchAll);
    }

    /** BELOW ARE THE SAVING/RESTORING METHODS FOR THIS CLASS **/
    @Override
    public String getNBTTagName() {
        return "RSMCPlayer";
    }

    @Override
    public void restoreData(NBTTagCompound tag) {
        stamina = tag.func_74769_h("Stamina");
        prayerPoints = tag.func_74769_h("PrayerPoints");

        // Skills are added to the existing set, not a cleared one; since it is a set, restoring
        // the same names twice adds nothing.
        NBTTagList list = tag.func_150295_c("TrackedSkills", 8);
        for (int i = 0; i < list.func_74745_c(); i++) {
            addTrackedSkill(SkillBase.getSkillByName(list.func_150307_f(i)));
        }

        // Replaces the compound, so the auto-step flag comes back with it.
        extraData = tag.func_74775_l("ExtraData");

        //Load quests
        loadQuests(tag, activeQuests, "ActiveQuests");
        // Entries are put into the existing maps: a saved name overwrites the entry of the same
        // name and other entries stay.
        loadQuests(tag, completedQuests, "CompletedQuests");

        //Load active quest
        if (tag.func_74764_b("ActiveQuest")) {
            // Only runs when the key exists, matching saveData, which writes it only for a
            // non-null active quest; otherwise activeQuest keeps its current value.
            NBTTagCompound activeQuest = tag.func_74775_l("ActiveQuest");
            this.activeQuest = QuestData.loadFromNBT(activeQuest, getThePlayer());
        }

        // A new bank replaces the old instance, so any in-memory contents are dropped before the
        // saved ones are read.
        bankInventory = new InventoryBank(this);
        bankInventory.readFromNBT(tag.func_74775_l("bankInventory"));

        NBTTagCompound seeds = tag.func_74775_l("plantedSeeds");
        // Every type listed in BlockFarming.plantTypeNames gets an entry, even if it was not
        // saved; saved types missing from that list are not read.
        for (String plant : BlockFarming.plantTypeNames) {
            mPlantedSeeds.put(plant, seeds.func_74762_e(plant));
        }

        // Done last so the level reflects the skill levels held at this point.
        updateCombatLevel();
    }

    @Override
    public void sendDataToClient() {
        // Uses getStamina, so the client of a creative player is told 100.
        StaminaMessage staminaPacket = new StaminaMessage(getStamina());
        PacketDispatcher.sendTo(staminaPacket, mPlayer);
        TrackedSkillsMessage skillsPacket = new TrackedSkillsMessage(getTrackedSkillIDs());
        PacketDispatcher.sendTo(skillsPacket, mPlayer);

        PlantedSeedsMessage plantedSeedsMessage = new PlantedSeedsMessage(mPlantedSeeds);
        PacketDispatcher.sendTo(plantedSeedsMessage, mPlayer);
    }

    /**
     * Names rather than Skill objects are what get saved and sent.
     */
    private Set<String> getTrackedSkillIDs() {
        Set<String> trackedSkills = new HashSet<>();
        for (Skill skill : skillsOverlays) {
            trackedSkills.add(skill.getSkillBase().getName());
        }
        return trackedSkills;
    }

    @Override
    public NBTTagCompound saveData() {
        NBTTagCompound playerTag = new NBTTagCompound();
        // Also through getStamina, so a creative player's save holds 100 instead of the field.
        playerTag.func_74780_a("Stamina", getStamina());
        playerTag.func_74780_a("PrayerPoints", prayerPoints);

        NBTTagList list = new NBTTagList();
        for (String skill : getTrackedSkillIDs()) {
            list.func_74742_a(new NBTTagString(skill));
        }
        playerTag.func_74782_a("TrackedSkills", list);

        playerTag.func_74782_a("ExtraData", extraData);

        //Handle quests
        saveQuests(playerTag, activeQuests, "ActiveQuests");
        saveQuests(playerTag, completedQuests, "CompletedQuests");
        if (activeQuest != null) {
            NBTTagCompound activeQuestTag = new NBTTagCompound();
            activeQuest.writeToNBT(activeQuestTag);
            playerTag.func_74782_a("ActiveQuest", activeQuestTag);
            RSMC.logger.debug(playerTag.func_74781_a("ActiveQuest"));
        }

        NBTTagCompound nbt = new NBTTagCompound();
        bankInventory.writeToNBT(nbt);
        playerTag.func_74782_a("bankInventory", nbt);

        NBTTagCompound seeds = new NBTTagCompound();
        for (String s : mPlantedSeeds.keySet()) {
            seeds.func_74768_a(s, mPlantedSeeds.get(s));
        }
        playerTag.func_74782_a("plantedSeeds", seeds);

        return playerTag;
    }

    /**
     * QuestData writes its own fields into the same compound that holds QuestName, and loadQuests
     * reads both back from that one compound.
     */
    private void saveQuests(NBTTagCompound tag, HashMap<String, QuestData> list, String s) {
        NBTTagList quests = new NBTTagList();
        for (String name : list.keySet()) {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74778_a("QuestName", name);
            list.get(name).writeToNBT(nbt);
            quests.func_74742_a(nbt);
        }
        tag.func_74782_a(s, quests);
    }

    private void loadQuests(NBTTagCompound tag, HashMap<String, QuestData> list, String s) {
        // Each compound's QuestName becomes the map key for the QuestData loaded from it.
        NBTTagList quests = tag.func_150295_c(s, 10); //List of type tag compound
        for (int i = 0; i < quests.func_74745_c(); i++) {
            NBTTagCompound nbt = quests.func_150305_b(i);
            String name = nbt.func_74779_i("QuestName");
            QuestData q = QuestData.loadFromNBT(nbt, getThePlayer());
            list.put(name, q);
        }
    }

    private void loadBankInventory(NBTTagCompound tag) {
        // Same steps as restoreData: a fresh bank, then the saved contents.
        bankInventory = new InventoryBank(this);
        bankInventory.readFromNBT(tag.func_74775_l("bankInventory"));
    }

    public NBTTagCompound getExtraData() {
        return extraData;
    }

    /**
     * Moves each effective level one step toward the current level: current 50 and effective 53
     * give signum(-3) = -1, so 52; effective 47 gives 48; equal levels stay. The skill list is
     * sent to the client once, after the loop.
     */
    public void restoreStatsByOne() {
        for (Skill s : getSkillList()) {
            int diff = (int) Math.signum(s.getCurrentLevel() - s.getEffectiveLevel());
            s.setEffectiveLevel(s.getEffectiveLevel() + diff);
        }

        getSkillList().sendDataToClient();
    }

    public void refillStats() {
        // Max health is set here from effective constitution as it stands before the loop below
        // raises effective levels to current levels.
        overrideStats();
        //Fill skill stats
        for (Skill skill : getSkillList()) {
            skill.setEffectiveLevel(skill.getCurrentLevel(), true);
        }

        // Goes through setStamina, so the server also sends the new value to the client.
        setStamina(100);
        getThePlayer().func_70606_j(getThePlayer().func_110138_aP());
    }

    public void overrideStats() {
        // change players health attributes
        int effectiveConstitution = getSkillList().getSkill(SkillBase.constitution).getEffectiveLevel();

        // Example: effective constitution 10 gives a max health of 100.
        int maxHealth = effectiveConstitution * 10;
        mPlayer.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(maxHealth);

        // Lowers current health to the new maximum so it never exceeds it.
        if (mPlayer.func_110143_aJ() > maxHealth) {
            mPlayer.func_70606_j(maxHealth);
        }

        //Set step height
		if (getExtraData().func_74767_n(AUTO_STEP_TOGGLE)) {
			int effectiveAgility = getSkillList().getSkill(SkillBase.agility).getEffectiveLevel();
			// Example: agility 30 gives 0.5 + 10*0.05 = 1.0; 50 gives 2.0; 60 would give 2.5 but
			// is capped at 2. Agility under 20 gives less than 0.5.
			mPlayer.field_70138_W = Math.min(2, 0.5f + (effectiveAgility - 20) * 0.05f);
		}
		else {
			mPlayer.field_70138_W = 0.5f; //Reset the steps back to normal
		}

	    // With the option on, each call sets the naturalRegeneration game rule to false and
	    // refills food, so healing is left to other code.
	    if (Config.replaceHungerWithStamina) {
		    //Stop natural regeneration
		    mPlayer.field_70170_p.func_82736_K().func_82769_a("naturalRegeneration", "false");
		    mPlayer.func_71024_bL().func_75122_a(20, 20f); //Keep hunger at 20
	    }

    }

    public void createBank() {
    }

    public boolean isUsingPrimaryAbility() {
        return isUsingPrimaryAbility;
    }

    public boolean isUsingSecondaryAbility() {
        return isUsingSecondaryAbility;
    }

    public void addStamina(double addedStamina) {

        // Capped at 100; subtractStamina below floors at 0. Both go through setStamina, so each
        // change is also sent to the client.
        double newStamina = Math.min(100, getStamina() + addedStamina);
        setStamina(newStamina);
    }

    public void subtractStamina(double subtractStamina) {

        double newStamina = Math.max(0, getStamina() - subtractStamina);
        setStamina(newStamina);
    }

    public double getStamina() {
        if (mPlayer.field_71075_bZ.field_75098_d) return 100; //Always return 100 if player is creative
        return stamina;
    }

    public void setStamina(double newStamina) {

        // The field is set even in creative, where getStamina still reports 100.
        if (!mPlayer.field_70170_p.field_72995_K) { //Only send from the server
			PacketDispatcher.sendTo(new StaminaMessage(newStamina), getThePlayer());
		}

        stamina = newStamina;
    }

    public String getThePlayersName() {
        return mPlayerName;
    }

    public EntityPlayer getThePlayer() {
        return mPlayer;
    }

    public void updateThePlayer(EntityPlayer player) {
        // Only the entity reference changes; mPlayerName keeps the name read in the constructor.
        mPlayer = player;
    }

	/** Queues a chat message for the player */
	public void queueChat(String message) {
		queueChat(new ChatComponentText(message));
	}

	/** Queues a chat message for the player */
	public void queueChat(ChatComponentText message) {
		// A null message throws; on the side where field_72995_K is true the message is silently
		// dropped.
		if (message == null) throw new RuntimeException("Message cannot be null");
		if (!mPlayer.field_70170_p.field_72995_K) { //Only server side
			synchronized (chatQueue) {
				chatQueue.add(message);
				startChatQueueTimer();
			}
		}
	}

    public void setPlantedSeeds(Map<String, Integer> plantedSeeds) {
        if (plantedSeeds == null) return;
        // Null is ignored. The map is kept by reference, so later addSeeds calls change the
        // caller's map.
        mPlantedSeeds = plantedSeeds;
    }

    /**
     * Flips the chosen flag and then runs its handler; the primary handler does nothing.
     */
    public void toggleAbilityEnabled(boolean isPrimary) {
        if (isPrimary) {
            isUsingPrimaryAbility = !isUsingPrimaryAbility;
            onPrimaryAbilityChanged();
        } else {
            isUsingSecondaryAbility = !isUsingSecondaryAbility;
            onSecondaryAbilityChanged();
        }
    }

    private void onPrimaryAbilityChanged() {
    }

    private void onSecondaryAbilityChanged() {
        // At agility 30 or more the flag in extraData follows isUsingSecondaryAbility and
        // overrideStats applies the new step height; below 30 only a message is sent and extraData
        // and step height stay as they were.
        int effectiveAgility = getSkillList().getSkill(SkillBase.agility).getEffectiveLevel();
        if (effectiveAgility >= 30) {
            if (isUsingSecondaryAbility) {
                getExtraData().func_74757_a(AUTO_STEP_TOGGLE, true);
                sendMessage("Auto-step enabled");
            }
            else {
                getExtraData().func_74757_a(AUTO_STEP_TOGGLE, false);
                sendMessage("Auto-step disabled");
            }

            //Apply the new step height
            overrideStats();
        }
        else {
            sendMessage("Auto-step is not effective until level 30 agility.");
        }
    }

    private void sendMessage(String message) {
        // Sent at once, not through the queue, and only where field_72995_K is false.
        if (mPlayer.field_70170_p.field_72995_K) return;

        mPlayer.func_146105_b(new ChatComponentText(message));
    }

    /**
     * Runs on the Timer's own thread. Each tick sends the head message and then drops the
     * following messages equal to it, so repeats collapse into one. Example: queue A, A, B sends A
     * and drops A; the next tick sends B; the tick after that finds the queue empty and cancels
     * the timer.
     */
    private class ChatQueueTimerTask extends TimerTask {
        /**
         * Read by startChatQueueTimer under the chatQueue lock to decide whether a new timer is
         * needed.
         */
        public boolean isRunning = false; // Indicates that this timer is running a task
        @Override
        public void run() {
            synchronized (chatQueue) {
                isRunning = true;
                if (chatQueue.size() > 0) {
                    ChatComponentText message = chatQueue.remove();
                    getThePlayer().func_146105_b(message);

					//remove duplicate messages in the stream
					while (chatQueue.peek() != null && chatQueue.peek().equals(message)) {
						chatQueue.remove();

						if (chatQueue.size() == 0) {
							// The queue emptied while dropping duplicates, so the timer stops now
							// instead of ticking once more.
							chatQueueTimer.cancel();
							isRunning = false;
						}
					}
                } else if (chatQueue.size() == 0) {
                    chatQueueTimer.cancel();
                    isRunning = false;
                }
            }
        }
    }
}
