/*
 * Tracks one farming plant in the world: its growth, its health, its render variation and the
 * players watching it. On the server, each update call adds to growth progress while conditions
 * hold, sometimes by an extra step in rain, and advances the phase once progress reaches the phase
 * growth time. Conditions are rechecked once every 1200 calls. Each failed check alerts the owner
 * and watchers and counts toward disease and then death. Sizes, phase counts and chances come from
 * the BlockFarming block, with fixed fallbacks for other blocks, and a smaller subset of state is
 * synced to clients for bounds and rendering.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.NBTUtils;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

public class TileEntityPlant extends TileEntityRSMC {
    /**
     * Number of update calls between condition checks. mConditionTimer cycles through 0..1199, and
     * a check runs only when it is 0.
     */
    private static final int CONDITION_MODULUS = 20*60;

    /**
     * Health states are saved to NBT as plain ints, so these values must stay stable for existing
     * saves to load correctly.
     */
    private static final int HEALTH_HEALTHY = 0;
    private static final int HEALTH_DISEASED = 1;
    private static final int HEALTH_DEAD = 2;
    /**
     * These limits are compared to mDeathClock with ==, not >=. The second consecutive failed
     * check turns a healthy plant diseased, and the third kills a plant that is diseased at that
     * moment.
     */
    private static final int DISEASE_COUNT_LIMIT = 2;
    private static final int DEATH_COUNT_LIMIT = 3;

    /**
     * NBT keys. Renaming one makes existing saves load that field as the tag default (0, empty
     * string or false).
     */
    private static final String
            KEY_PLANT_TYPE = "plantType",
            KEY_GROWTH_PROGRESS = "growthProgress",
            KEY_GROWTH_PHASE = "growthPhase",
            KEY_COMPOST_META = "inCompost",
            KEY_PLAYER_NAME = "playerName",
            KEY_PLANT_HEALTH = "healthState",
            KEY_CONDITION_TIMER = "conditionTimer",
            KEY_CONDITIONS_MET = "conditionsMet",
            KEY_DEATH_CLOCK = "deathClock",
            KEY_WATCHING_PLAYERS = "watchingPlayers",
            KEY_ROTATION = "rotation",
            KEY_SCALE = "scale",
            KEY_FLIPX = "flipX",
            KEY_FLIPZ = "flipZ";

    private String mPlantType;
    private String mPlayerName;
    private int mCurrentGrowthProgress = 0;
    private int mCurrentGrowthPhase = 0;
    private int mCompostMeta;
    private boolean mConditionsMet;
    private int mHealthState;

    private int mConditionTimer = 0;
    private int mDeathClock = 0;

    /**
     * Player names that toggled watching. They get the same alerts as the owner, and names with no
     * tracked RSMCPlayer are skipped when sending.
     */
    private List<String> mWatchingPlayers = new ArrayList<String>();

    /**
     * Render variation, randomised in setVars and synced to clients. flipX and flipZ are always -1
     * or 1.
     */
    public int mRotation;
    public float mScale;
    public int flipX;
    public int flipZ;

    public TileEntityPlant() {

    }

    /**
     * Starts healthy. Owner, compost level and render values are filled in later by setVars.
     */
    public TileEntityPlant(String plantType) {
        this.mPlantType = plantType;
        mHealthState = HEALTH_HEALTHY;
    }

    /**
     * Scale: nextInt(11) gives 0..10, and subtracting 5 gives -5..5; divided by 50 this becomes
     * -0.1..0.1, so scale falls in 0.9..1.1. For example, 8 gives 3/50 = 0.06 and a scale of 1.06.
     * A flip roll of 0 gives 2*0-1 = -1, and a roll of 1 gives 1.
     */
    public void setVars(String name, int compostLevel) {
        mPlayerName = name;
        mCompostMeta = compostLevel;
        Random r = new Random();
        this.mRotation = r.nextInt(360);
        this.mScale = ((r.nextInt(11) - 5) / 50f) + 1;
        this.mRotation = new Random().nextInt(360);
        this.flipX = 2 * r.nextInt(2) - 1;
        this.flipZ = 2 * r.nextInt(2) - 1;
    }

    /**
     * Toggles the player's name in the watch list and tells them which state they are now in,
     * naming the owner.
     */
    public void updateWatchingPlayer(EntityPlayer watchingPlayer) {
        String message;
        if(mWatchingPlayers.contains(watchingPlayer.func_70005_c_())) {
            mWatchingPlayers.remove(watchingPlayer.func_70005_c_());
            message = "You are no longer watching %s's plant";
        } else {
            mWatchingPlayers.add(watchingPlayer.func_70005_c_());
            message = "You are now watching %s's plant";
        }
        watchingPlayer.func_145747_a(new ChatComponentText(String.format(message, mPlayerName)));
    }

    /**
     * Interpolates a centred box between the min and max footprint and height by the growth
     * fraction. Example: phase 3 of 10, sizes 0.5..1 and heights 0.5..1 give half-widths
     * 0.25..0.5. So fpSize = 0.25 + 0.3*0.25 = 0.325, the box spans 0.175..0.825, and the height
     * is 0.65. The bounds are set on the block object returned by func_145838_q.
     */
    public void setBlockBounds() {
        float percent = (float)getCurrentGrowthPhase()/(float)getGrowthPhases();
        float minSize = getMinSize();
        float maxSize = getMaxSize();
        float minHeight = getMinHeight();
        float maxHeight = getMaxHeight();
        float fnSize = minSize/2, fxSize = maxSize/2;
        float fpSize = fnSize + (percent * (fxSize - fnSize));
        float fpHeight = ((percent * (maxHeight - minHeight)) + minHeight);
        func_145838_q().func_149676_a(0.5f - fpSize, 0, 0.5f - fpSize, 0.5f + fpSize, fpHeight, 0.5f + fpSize);
    }

    /**
     * Each of these getters asks BlockFarming, passing this tile, and falls back to a fixed
     * default when the block is of another type.
     */
    public int getGrowthPhases() {
        if(!(this.func_145838_q() instanceof  BlockFarming)){
            return 10;
        }
        return ((BlockFarming) this.func_145838_q()).getGrowthPhases(this);
    }

    public float getMinSize() {
        if(!(this.func_145838_q() instanceof  BlockFarming)){
            return 0.5f;
        }
        return ((BlockFarming) this.func_145838_q()).getMinSize(this);
    }

    public float getMaxSize() {
        if(!(this.func_145838_q() instanceof  BlockFarming)){
            return 1f;
        }
        return ((BlockFarming) this.func_145838_q()).getMaxSize(this);
    }

    public float getMinHeight() {
        if(!(this.func_145838_q() instanceof  BlockFarming)){
            return 0.5f;
        }
        return ((BlockFarming) this.func_145838_q()).getMinHeight(this);
    }

    public float getMaxHeight() {
        if(!(this.func_145838_q() instanceof  BlockFarming)){
            return 1f;
        }
        return ((BlockFarming) this.func_145838_q()).getMaxHeight(this);
    }

    /**
     * Fallback is 20*60*30 = 36000 update calls per phase.
     */
    public int getPhaseGrowthTime() {
        if(!(this.func_145838_q() instanceof  BlockFarming)){
            return 20*60*30;
        }
        return ((BlockFarming) this.func_145838_q()).getPhaseGrowthTime(this);
    }

    /**
     * A fallback of 0 means the disease roll in increaseGrowthPhase never succeeds.
     */
    public double getDiseaseChance() {
        if(!(this.func_145838_q() instanceof  BlockFarming)){
            return 0;
        }
        return ((BlockFarming) this.func_145838_q()).getDiseaseChance(this);
    }

    /**
     * For a block that is not BlockFarming, calls func_145843_s on this tile and returns false, so
     * the update does nothing.
     */
    private boolean validPlant() {
        if(!(this.func_145838_q() instanceof  BlockFarming)){
            func_145843_s();
            return false;
        }
        return true;
    }

    @Override
    public void func_145845_h() {
        // Short-circuit order matters: validPlant, which has a side effect, is evaluated only on
        // the server side.
        if(!field_145850_b.field_72995_K && validPlant()) {
            // Only Bother on the Server

            if(isDead() || finishedGrowing()) {
                // If dead or fully grown, no point to continue
                return;
            }

            // A timer of 0 also holds on the first update after placement or after loading a timer
            // saved as 0, so a check runs right away.
            if(mConditionTimer == 0) {
                // Check conditions
                checkConditions();

                if(!mConditionsMet) {
                    // Message player & update watchers
                    RSMCPlayer owner = PlayerTracker.getPlayer(getPlayerName());
                    if(owner != null) {
                        ChatComponentText ownerChat = new ChatComponentText(String.format("Something is wrong with your plant at (%d, %d)!", field_145851_c, field_145849_e));
                        owner.getThePlayer().func_145747_a(ownerChat);
                    }

                    if(!mWatchingPlayers.isEmpty()) {
                        ChatComponentText watchChat = new ChatComponentText(String.format("Something is wrong with %s's plant at (%d, %d)!", mPlayerName, field_145851_c, field_145849_e));
                        for(String uname : mWatchingPlayers) {
                            RSMCPlayer player = PlayerTracker.getPlayer(uname);
                            if(player != null) {
                                player.getThePlayer().func_145747_a(watchChat);
                            }
                        }
                    }

                    // Counts consecutive failed checks. A passed check resets it to 0.
                    mDeathClock++;

                    // Both ifs cannot fire on one check, because the counts differ. A plant that
                    // is healthy when the count passes 2, for example after curePlant, never
                    // reaches these limits again until a passed check resets the count.
                    if(isHealthy() && mDeathClock == DISEASE_COUNT_LIMIT) {
                        setDiseased();
                    }

                    if(isDiseased() && mDeathClock == DEATH_COUNT_LIMIT) {
                        setDead();
                    }
                } else {
                    mDeathClock = 0;
                }
            }
            // Uses mConditionsMet from the last check, so growth keeps going, or stays stopped,
            // for up to 1200 calls between checks.
            if(continueGrowing()) {
                if(mCurrentGrowthProgress >= getPhaseGrowthTime()) {
                    increaseGrowthPhase();
                } else {
                    mCurrentGrowthProgress++;
                    World world = func_145831_w();
                    // Bonus growth applies only while the world reports rain and the block
                    // position passes the sky check.
                    if (world.func_72896_J() && world.func_72937_j(field_145851_c, field_145848_d, field_145849_e)) {
                        BiomeGenBase biome = world.func_72807_a(field_145851_c, field_145849_e);
                        // Recovers a fractional rainfall value from the biome's integer value.
                        float rainfall = biome.func_76744_g() / 65536f;

                        if(rainfall > 0)  {
                            float rainStrength = world.func_72867_j(1.0F);

                            // The two rolls are independent, so the chance of the extra step is
                            // rainStrength times rainfall. For example, 1.0 and 0.4 give a 40%
                            // chance of two steps in one call.
                            if (world.field_73012_v.nextFloat() < rainStrength && world.field_73012_v.nextFloat() < rainfall) {
                                mCurrentGrowthProgress++;
                            }
                        }
                    }
                }
            }

            // Example: 1199 becomes 1200 % 1200 = 0, so the next call runs a condition check.
            mConditionTimer = ++mConditionTimer % CONDITION_MODULUS;
        }
    }

    /**
     * A dead plant never counts as finished, whatever its phase.
     */
    public boolean finishedGrowing() {
        return !isDead() && getCurrentGrowthPhase() >= getGrowthPhases();
    }

    /**
     * Growth needs a phase below the last one, the last check passed and a living plant.
     */
    private boolean continueGrowing() {
        if(getCurrentGrowthPhase() >= getGrowthPhases()) {
            return false;
        }
        return mConditionsMet && !isDead();
    }

    /**
     * Resets progress and advances the phase. A healthy plant entering a non-final phase rolls for
     * disease, while a diseased plant dies on any phase change, including the final one. The cast
     * below is unchecked, so the block must be BlockFarming. When the block's hook returns true
     * and the phase is not final, conditions are rechecked at once.
     */
    public void increaseGrowthPhase() {
        mCurrentGrowthProgress = 0;
        mCurrentGrowthPhase++;
        if(isHealthy() && mCurrentGrowthPhase < getGrowthPhases()) {
            double chance = getDiseaseChance();
            if(field_145850_b.field_73012_v.nextDouble() < chance) {
                setDiseased();
            }
        } else if(isDiseased()) {
            setDead();
        }

        if(((BlockFarming)this.func_145838_q()).onGrowthPhaseChange(this)) {
            if(mCurrentGrowthPhase < getGrowthPhases()) {
                checkConditions();
            }
        }
        // Phase and health changed, so clients need a new description packet.
        setOutOfSync();
    }

    /**
     * Notifies neighbouring blocks, marks the block for a client update and marks the tile dirty
     */
    private void setOutOfSync() {
        this.field_145850_b.func_147444_c(this.field_145851_c, this.field_145848_d, this.field_145849_e, this.func_145838_q());
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
        this.func_70296_d();
    }

    /**
     * Compost level as set by setVars, saved but not synced to clients.
     */
    public int getCompostMetadata() {
        return mCompostMeta;
    }

    /**
     * Resets only the health state. mDeathClock keeps its count, which affects whether the ==
     * limits can be hit again.
     */
    public void curePlant() {
        mHealthState = HEALTH_HEALTHY;
        setOutOfSync();
    }

    /**
     * Alerts are sent before the state changes, and nothing checks the current state, so calling
     * this again repeats the messages.
     */
    public void setDiseased() {
        // Message player & update watchers
        RSMCPlayer owner = PlayerTracker.getPlayer(getPlayerName());
        if(owner != null) {
            ChatComponentText ownerChat = new ChatComponentText(String.format("Your plant at (%d, %d) has become diseased!", field_145851_c, field_145849_e));
            owner.getThePlayer().func_145747_a(ownerChat);
        }

        if(!mWatchingPlayers.isEmpty()) {
            ChatComponentText watchChat = new ChatComponentText(String.format("%s's plant at (%d, %d) has become diseased!", mPlayerName, field_145851_c, field_145849_e));
            for(String uname : mWatchingPlayers) {
                RSMCPlayer player = PlayerTracker.getPlayer(uname);
                if(player != null) {
                    player.getThePlayer().func_145747_a(watchChat);
                }
            }
        }

        mHealthState = HEALTH_DISEASED;
        setOutOfSync();
    }

    /**
     * Same order as setDiseased: owner first, then each tracked watcher, then the state and sync.
     */
    public void setDead() {
        // Message player & update watchers
        RSMCPlayer owner = PlayerTracker.getPlayer(getPlayerName());
        if(owner != null) {
            ChatComponentText ownerChat = new ChatComponentText(String.format("Your plant at (%d, %d) has died!", field_145851_c, field_145849_e));
            owner.getThePlayer().func_145747_a(ownerChat);
        }

        if(!mWatchingPlayers.isEmpty()) {
            ChatComponentText watchChat = new ChatComponentText(String.format("%s's plant at (%d, %d) has died!", mPlayerName, field_145851_c, field_145849_e));
            for(String uname : mWatchingPlayers) {
                RSMCPlayer player = PlayerTracker.getPlayer(uname);
                if(player != null) {
                    player.getThePlayer().func_145747_a(watchChat);
                }
            }
        }
        mHealthState = HEALTH_DEAD;
        setOutOfSync();
    }

    /**
     * These setters change fields without setOutOfSync, so callers must sync if clients should see
     * the change.
     */
    public int getCurrentGrowthPhase() {
        return mCurrentGrowthPhase;
    }
    public void setCurrentGrowthPhase(int i) {
        this.mCurrentGrowthPhase = i;
    }
    public int getCurrentGrowthProgress() {
        return mCurrentGrowthProgress;
    }
    public void setCurrentGrowthProgress(int i) {
        this.mCurrentGrowthProgress = i;
    }

    public String getPlantType() {
        return this.mPlantType;
    }
    public String getPlayerName() {
        return mPlayerName;
    }
    /**
     * Returns the live list, so changes made through it affect who is alerted and what is saved.
     */
    public List<String> getWatchingPlayers() {
        return mWatchingPlayers;
    }
    public int getHealthCondition() {
        return mHealthState;
    }
    public boolean isHealthy() {
        return mHealthState == HEALTH_HEALTHY;
    }
    public boolean isDiseased() {
        return mHealthState == HEALTH_DISEASED;
    }
    public boolean isDead() {
        return mHealthState == HEALTH_DEAD;
    }

    /**
     * The cast is unchecked. The result is cached in mConditionsMet, which gates continueGrowing
     * until the next check.
     */
    public boolean checkConditions() {
        boolean ret = ((BlockFarming)func_145838_q()).checkConditions(field_145850_b, field_145851_c, field_145848_d, field_145849_e);
        mConditionsMet = ret;
        return ret;
    }

    /* NBT data methods */

    @Override
    public void func_145839_a(NBTTagCompound tagCompound) {
        // Every field is read back, and missing keys fall back to 0, an empty string or false.
        super.func_145839_a(tagCompound);

        mPlantType = tagCompound.func_74779_i(KEY_PLANT_TYPE);
        mCompostMeta = tagCompound.func_74762_e(KEY_COMPOST_META);
        mCurrentGrowthPhase = tagCompound.func_74762_e(KEY_GROWTH_PHASE);
        mCurrentGrowthProgress = tagCompound.func_74762_e(KEY_GROWTH_PROGRESS);
        mPlayerName = tagCompound.func_74779_i(KEY_PLAYER_NAME);
        mHealthState = tagCompound.func_74762_e(KEY_PLANT_HEALTH);
        mConditionTimer = tagCompound.func_74762_e(KEY_CONDITION_TIMER);
        mConditionsMet = tagCompound.func_74767_n(KEY_CONDITIONS_MET);
        mDeathClock = tagCompound.func_74762_e(KEY_DEATH_CLOCK);
        // 8 is the NBT string tag type
        mWatchingPlayers = NBTUtils.fromStringList(tagCompound.func_150295_c(KEY_WATCHING_PLAYERS, 8));
        mRotation = tagCompound.func_74762_e(KEY_ROTATION);
        mScale= tagCompound.func_74760_g(KEY_SCALE);
        flipX = tagCompound.func_74762_e(KEY_FLIPX);
        flipZ = tagCompound.func_74762_e(KEY_FLIPZ);
    }

    @Override
    public void func_145841_b(NBTTagCompound tagCompound) {
        // Writes every persistent field, a superset of the syncable subset, under the same keys
        // that func_145839_a reads.
        super.func_145841_b(tagCompound);

        tagCompound.func_74778_a(KEY_PLANT_TYPE, mPlantType);
        tagCompound.func_74778_a(KEY_PLAYER_NAME, mPlayerName);
        tagCompound.func_74768_a(KEY_COMPOST_META, mCompostMeta);
        tagCompound.func_74768_a(KEY_GROWTH_PHASE, mCurrentGrowthPhase);
        tagCompound.func_74768_a(KEY_GROWTH_PROGRESS, mCurrentGrowthProgress);
        tagCompound.func_74768_a(KEY_PLANT_HEALTH, mHealthState);
        tagCompound.func_74768_a(KEY_CONDITION_TIMER, mConditionTimer);
        tagCompound.func_74757_a(KEY_CONDITIONS_MET, mConditionsMet);
        tagCompound.func_74768_a(KEY_DEATH_CLOCK, mDeathClock);
        tagCompound.func_74782_a(KEY_WATCHING_PLAYERS, NBTUtils.toStringList(mWatchingPlayers));
        tagCompound.func_74768_a(KEY_ROTATION, mRotation);
        tagCompound.func_74776_a(KEY_SCALE, mScale);
        tagCompound.func_74768_a(KEY_FLIPX, flipX);
        tagCompound.func_74768_a(KEY_FLIPZ, flipZ);
    }

    /**
     * Client side: applies the synced subset, then setOutOfSync marks the block for rerender with
     * the new phase, health and render values.
     */
    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        this.readSyncableData(pkt.func_148857_g());

        setOutOfSync();
    }

    /**
     * Only what clients need for bounds, health display and rendering. The keys must match
     * readSyncableData.
     */
    public void writeSyncableData(NBTTagCompound nbt) {
        nbt.func_74768_a(KEY_PLANT_HEALTH,mHealthState);
        nbt.func_74768_a(KEY_GROWTH_PHASE, mCurrentGrowthPhase);
        nbt.func_74778_a(KEY_PLAYER_NAME, mPlayerName);
        nbt.func_74768_a(KEY_ROTATION, mRotation);
        nbt.func_74776_a(KEY_SCALE, mScale);
        nbt.func_74768_a(KEY_FLIPX, flipX);
        nbt.func_74768_a(KEY_FLIPZ, flipZ);
    }

    public void readSyncableData(NBTTagCompound nbt) {
        this.mHealthState = nbt.func_74762_e(KEY_PLANT_HEALTH);
        this.mCurrentGrowthPhase = nbt.func_74762_e(KEY_GROWTH_PHASE);
        this.mPlayerName = nbt.func_74779_i(KEY_PLAYER_NAME);
        this.mRotation = nbt.func_74762_e(KEY_ROTATION);
        this.mScale = nbt.func_74760_g(KEY_SCALE);
        this.flipX = nbt.func_74762_e(KEY_FLIPX);
        this.flipZ = nbt.func_74762_e(KEY_FLIPZ);
    }

    /**
     * Packs the syncable subset into an update packet at this position, with 1 as the packet's
     * action value.
     */
    public Packet func_145844_m() {
        NBTTagCompound syncData = new NBTTagCompound();
        this.writeSyncableData(syncData);
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
    }

    @Override
    public int getRotation() {
        return mRotation;
    }

    /**
     * Unlike setBlockBounds, this uses the full sizes, not halves. Example: phase 5 of 10, sizes
     * 0.5..1 and mScale 1.06 give 1.06*(0.5*0.5 + 0.5) = 0.795.
     */
    @Override
    public float getScale(int axis) {
        float percent = (float)getCurrentGrowthPhase()/(float)getGrowthPhases();
        return mScale * (percent * (getMaxSize() - getMinSize()) + getMinSize());
    }
}
