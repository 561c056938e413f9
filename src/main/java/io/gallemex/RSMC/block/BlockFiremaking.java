/*
 * Campfire block whose state lives in a TileEntityFiremaking created for every metadata value. The
 * tile entity's burning flag, remaining and default burn times and log metadata drive the light
 * level, the contact damage, relighting, plank fuelling and cooking. The interaction handler
 * func_149727_a routes on the held item. Items.field_151033_d relights the fire when canLightFire
 * and the Firemaking level allow it. Planks from BlockLibrary.blockPlanks extend the burn time.
 * Raw fish is cooked through a Pre then a Post CookItemEvent, and a per-player lastCook timestamp
 * limits how often cooking can happen.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.NumberUtils;

import io.gallemex.RSMC.event.skill.CookItemEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemFish;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class BlockFiremaking extends BlockAutoInject {
    /**
     * These chat replies are constant instances shared by every player. The plank branch sends the
     * first three, the cooking branch the next three, and FIRE_BIG when fuelling would pass the
     * burn-time cap.
     */
    private final static ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Firemaking level to burn these planks!");
    private final static ChatComponentText FIRE_TOO_WEAK = new ChatComponentText("The fire is too weak to burn these planks!");
    private final static ChatComponentText FIRE_NOT_BURNING = new ChatComponentText("You can only add planks to a burning fire!");

    private final static ChatComponentText FOOD_COOK = new ChatComponentText("You successfully cook the food!");
    private final static ChatComponentText FOOD_BURN = new ChatComponentText("You accidentally burn the food!");
    private final static ChatComponentText UNLIT_FIRE = new ChatComponentText("The fire needs to be lit to cook something!");

    private final static ChatComponentText FIRE_BIG = new ChatComponentText("That fire is too big to add any more wood!");

    public BlockFiremaking() {
        super(Material.field_151575_d, "blockCampfire");

        // The bounds cover the full 1x1 footprint but only the lowest 0.25 of the block's height.
        func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
        this.func_149722_s();
        func_149672_a(field_149766_f);
        func_149658_d("rsmc:top_oak");
    }

    /**
     * Returns 0 for an unlit fire; otherwise the light scales with the burn time left, and the
     * cast assumes the tile entity from createTileEntity is present.
     */
    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        TileEntityFiremaking fire = (TileEntityFiremaking) world.func_147438_o(x, y, z);
        if (!fire.isBurning())  return 0;

        // Get fraction of progress through the fire
        float timeFraction = (float) fire.remainingBurnTime / fire.defaultBurnTime;

        // Mark light proportional to this fraction, up to the maximum (not always at the start)
        return (int) (15.0 * Math.min(timeFraction, 1.0));
    }

    /**
     * Deals 1.0 damage of DamageSource.field_76372_a to the touching entity, but only while the
     * tile entity reports burning.
     */
    public void func_149670_a(World world, int x, int y, int z, Entity entity) {
        if (((TileEntityFiremaking) world.func_147438_o(x, y, z)).isBurning()) {
            entity.func_70097_a(DamageSource.field_76372_a, 1.0F);
        }
    }

    /**
     * A fire can be lit only when the block below has a material passing func_76220_a and none of
     * the four horizontal neighbours is a blockLog or another blockCampfire.
     */
    public boolean canLightFire(World world, int x, int y, int z) {
        boolean above = true;
        boolean below = world.func_147439_a(x, y - 1, z).func_149688_o().func_76220_a();

        boolean side2 = world.func_147439_a(x + 1, y, z) != BlockLibrary.blockLog && world.func_147439_a(x + 1, y, z) != BlockLibrary.blockCampfire;
        boolean side3 = world.func_147439_a(x - 1, y, z) != BlockLibrary.blockLog && world.func_147439_a(x - 1, y, z) != BlockLibrary.blockCampfire;

        boolean side4 = world.func_147439_a(x, y, z + 1) != BlockLibrary.blockLog && world.func_147439_a(x, y, z + 1) != BlockLibrary.blockCampfire;
        boolean side5 = world.func_147439_a(x, y, z - 1) != BlockLibrary.blockLog && world.func_147439_a(x, y, z - 1) != BlockLibrary.blockCampfire;

        // Weather blocks lighting only when world.func_72896_J() is true and the column above is
        // open, so a roof lets a fire be lit in that state.
        return (!world.func_72896_J() || !canBlockBeRainedOn(world, x, y, z)) && above && below && side2 && side3 & side4 && side5;
    }

    /**
     * Scans every block from y + 1 up to 255 and returns false at the first one whose material
     * passes func_76220_a, so true means nothing in the column qualifies.
     */
    private boolean canBlockBeRainedOn(World world, int x, int y, int z) {
        for (int checkY = y + 1; checkY < 256; ++checkY) {
            if (world.func_147439_a(x, checkY, z).func_149688_o().func_76220_a()) {
                return false;
            }
        }

        return true;
    }
    
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        ItemStack itemInHand = player.func_71045_bC();
        // Returning false for an empty hand leaves the interaction unhandled.
        if (itemInHand == null || itemInHand.func_77973_b() == null)                        return false;
        
        // This branch returns true whether the relight succeeds or fails, so the lighting item
        // never reaches the plank or cooking checks.
        if (itemInHand.func_77973_b() == Items.field_151033_d) {
            if (canLightFire(world, x, y, z)) {
                int skillLevel = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.firemaking).getEffectiveLevel();
                TileEntityFiremaking fire = (TileEntityFiremaking) world.func_147438_o(x, y, z);

                int meta = fire.metadata;
                // The log type comes from the tile entity's stored metadata, looked up by name in
                // the LUMBER registry, and its level is the Firemaking requirement.
                io.gallemex.RSMC.registry.Material logType = MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockLog.idNameMap.get(meta));

                if (skillLevel >= logType.getLevel()) {
                    // A click on side 0 is refused with BlockLog.IMPROPER_TECHNIQUE instead of
                    // relighting.
                    if (side != 0) {
                        ((TileEntityFiremaking) world.func_147438_o(x, y, z)).relight();
                        // Each successful relight costs one point of damage on the held item.
                        itemInHand.func_77972_a(1, player);
                        return true;
                    }
                    else if (!world.field_72995_K) {
                        player.func_145747_a(BlockLog.IMPROPER_TECHNIQUE);
                    }
                }
                else if (!world.field_72995_K) {
                    player.func_145747_a(new ChatComponentText("You need a Firemaking level of " + logType.getLevel() + " to burn this!"));
                }

            }
            else if (!world.field_72995_K) {
                player.func_145747_a(BlockLog.CANT_LIGHT_FIRE);
            }
            return true;
        }

        // Both remaining branches read this tile entity, and the block in hand is resolved from
        // the held item for the plank comparison.
        TileEntityFiremaking fire = (TileEntityFiremaking) world.func_147438_o(x, y, z);
        Block blockInHand = Block.func_149634_a(itemInHand.func_77973_b());

        // ====== Burning planks ======
        if (blockInHand == BlockLibrary.blockPlanks) {
            if (fire.isBurning()) {
                // The plank's LUMBER material is keyed by the held stack's damage value through
                // blockPlanks.idNameMap.
                io.gallemex.RSMC.registry.Material plankMaterial = MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockPlanks.idNameMap.get(itemInHand.func_77960_j()));

                RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
                if (rsmcPlayer.getSkillList().getSkill(SkillBase.firemaking).getEffectiveLevel() >= plankMaterial.getLevel()) {
                    io.gallemex.RSMC.registry.Material logMaterial = MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockLog.idNameMap.get(fire.metadata));

                    // Planks may only feed a fire whose log is at least as high a level as the
                    // planks.
                    if (plankMaterial.getLevel() <= logMaterial.getLevel()) {
                        // Integer division: a burn time of 155 for the plank level adds 15 to the
                        // fire.
                        int plankBurnTime = LevelHelper.getBurnTime(plankMaterial.getLevel()) / 10;

                        // You can add 100% of the fire's original burn time on top before finishing it - anymore and
                        // you'll get a "fire too big" message
                        if (fire.remainingBurnTime + plankBurnTime > 2 * fire.defaultBurnTime) {
                            if (!world.field_72995_K)
                                player.func_145747_a(FIRE_BIG);
                        }
                        else {
                            fire.remainingBurnTime += plankBurnTime;
                            // One plank is removed by decrementing the stack size directly; the XP
                            // of a tenth of the plank material's exp is granted only when
                            // world.field_72995_K is false.
                            itemInHand.field_77994_a--;

                            if (!world.field_72995_K) {
                                PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.firemaking).addXP(plankMaterial.getExp() / 10.0);
                            }
                        }

                        // Returns true both when fuel was added and when the fire was too big; the
                        // other plank failures send a message and fall through to the raw-food
                        // check, ending at return false.
                        return true;
                    }
                    else if (!world.field_72995_K) {
                        player.func_145747_a(FIRE_TOO_WEAK);
                    }

                }
                else if (!world.field_72995_K) {
                    player.func_145747_a(LOW_LEVEL);
                }
            }
            else if (!world.field_72995_K) {
                player.func_145747_a(FIRE_NOT_BURNING);
            }
        }

        // Only ItemLibrary.itemFish is handled below; other raw food with a burning fire matches
        // nothing and ends at return false.
        if (ItemTypeDictionary.itemIsOfType(itemInHand.func_77973_b(), ItemType.rawFood)) {
            if (fire.isBurning()) {
                // Cooking waits until the stored lastCook time has passed; until then the click
                // falls through silently.
                if (player.getEntityData().func_74763_f("lastCook") <= System.currentTimeMillis()) {
                    if (itemInHand.func_77973_b() == ItemLibrary.itemFish) {
                        String name = ItemLibrary.itemFish.idNameMap.get(itemInHand.func_77960_j());
                        ItemFish.FishData fishData = ItemLibrary.itemFish.nameDataMap.get(name);

                        int levelReq = fishData.level;
                        // The no-burn level for the fish's level requirement is the upper end of
                        // the cooking-chance range and also of the delay calculation.
                        int noBurn = LevelHelper.getNoBurnLevel(levelReq);

                        RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
                        int cookLevel = rsmcPlayer.getSkillList().getSkill(SkillBase.cooking).getEffectiveLevel();

                        if (cookLevel >= levelReq) {
                            if (!world.field_72995_K) {
                                // Do the initial event post - using the no-burn level from LevelHelper, and the default
                                // XP derived from the fish data
                                double exp = LevelHelper.getCookingExp(fishData.experience);
                                CookItemEvent pre = new CookItemEvent.Pre(rsmcPlayer, itemInHand, x, y, z, noBurn, exp);
                                MinecraftForge.EVENT_BUS.post(pre);

                                if (!pre.isCanceled()) { // Post the second event to confirm cooking, if players' events didn't cancel the first
                                    // Post is posted only when Pre was not cancelled, and its
                                    // noBurn and exp fields are read back afterwards, so values
                                    // changed by Post listeners take effect, while the cook delay
                                    // below keeps the local noBurn.
                                    CookItemEvent post = new CookItemEvent.Post(rsmcPlayer, itemInHand, x, y, z, noBurn, exp);
                                    MinecraftForge.EVENT_BUS.post(post);

                                    /*
                                     * There's a minimum 50% chance to cook, rising with the player's level
                                     * between the required level and the no-burn level
                                     */
                                    double percent = 0.5 + 0.5 * NumberUtils.shiftedPercentage(cookLevel, levelReq, post.noBurn);
                                    double willCook = new Random().nextDouble();

                                    ItemStack itemStack;
                                    ChatComponentText msg;
                                    // nextDouble is in [0, 1), so a percent of 1.0 always cooks
                                    // and 0.5 cooks about half the time.
                                    if (willCook <= percent) { // RNGesus let's you cook this
                                        msg = FOOD_COOK;

                                        PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.cooking).addXP(post.exp);
                                        // Both the cooked and the burnt result copy the raw fish's
                                        // damage value, so food, burnt and fish items share the
                                        // same metadata numbering.
                                        itemStack = new ItemStack(ItemLibrary.itemFood, 1, itemInHand.func_77960_j());
                                    } else { // Burnt >:C
                                        msg = FOOD_BURN;
                                        itemStack = new ItemStack(ItemLibrary.itemBurnt, 1, itemInHand.func_77960_j());
                                    }

                                    // The result is added to the inventory before the held fish is
                                    // consumed, and then the player's field_71069_bz container is
                                    // notified through func_75142_b.
                                    InventoryUtils.addPlayerItem(player, itemStack, true);
                                    InventoryUtils.consumeInventoryItem(player.field_71071_by, itemInHand, true);
                                    player.field_71069_bz.func_75142_b();

                                    player.func_145747_a(msg);
                                }
                            }

                            int base = 2;
                            // With base 2 the delay is ceil(1000 * (2 - 0.75 * s * 2)) ms, where s
                            // is the shifted percentage: s = 0 gives 2000 ms and s = 1 gives 500
                            // ms.
                            long cookDelay = System.currentTimeMillis() + (long) Math.ceil(1000 * (base - (double) (0.75F * NumberUtils.shiftedPercentage(cookLevel, levelReq, noBurn)) * base));
                            // The timestamp is written outside the field_72995_K check, and the
                            // method returns true even when Pre was cancelled and nothing was
                            // cooked.
                            player.getEntityData().func_74772_a("lastCook", cookDelay);

                            return true;
                        }
                        else if (!world.field_72995_K) {
                            player.func_145747_a(new ChatComponentText("You need a Cooking level of at least " + levelReq + " to cook this!"));
                        }
                    }
                }
            }
            else if (!world.field_72995_K) {
                player.func_145747_a(UNLIT_FIRE);
            }
        }

        return false;
    }

    @Override
    public void func_149734_b(World world, int x, int y, int z, Random random) {
        // Particles are drawn only when Config.magicTreeSparkle is enabled.
        if (!Config.magicTreeSparkle)               return;

        int meta = world.func_72805_g(x, y, z);
        // This reads the world's block metadata, not the tile entity's metadata field that the
        // lighting and plank checks use.
        if (meta == 5) { // Magic log
            float centerX = x + 0.5F;
            float baseY = y + random.nextFloat() * 6 / 16;
            float centerZ = z + 0.5F;
            // A spread of 0.54 puts each particle just outside one of the four faces, 0.5 from the
            // centre. The jitter in [-0.3, 0.3) slides it along that face, and baseY stays within
            // the lowest 6/16 of the block.
            float spread = 0.54F;
            float jitter = random.nextFloat() * 0.6F - 0.3F;

            world.func_72869_a("magicCrit", centerX - spread, baseY, centerZ + jitter, 0, 0, 0);
            world.func_72869_a("magicCrit", centerX + spread, baseY, centerZ + jitter, 0, 0, 0);
            world.func_72869_a("magicCrit", centerX + jitter, baseY, centerZ - spread, 0, 0, 0);
            world.func_72869_a("magicCrit", centerX + jitter, baseY, centerZ + spread, 0, 0, 0);
        }
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    public int func_149645_b() {
        return -1;
    }

    @Override
    public boolean hasTileEntity(int meta) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new TileEntityFiremaking();
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }

    public boolean func_149721_r() {
        return false;
    }

    public boolean func_149686_d() {
        return false;
    }
}
