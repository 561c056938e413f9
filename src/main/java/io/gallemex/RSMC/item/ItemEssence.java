/*
 * Turns essence into runes when a player right-clicks the top of an attuned rune altar. The use
 * handler checks the altar's metadata, the player's Runecrafting level and a cooldown kept in the
 * player's entity NBT. It then sizes the batch and posts a cancellable Pre event, followed by a
 * Post event whose fields set the final rune count, essence cost and XP. getBaseMultiplier and
 * getPartialChance share the same level arithmetic and together decide how many runes each essence
 * yields.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.NumberUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.event.skill.RuneCraftEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemEssence extends ItemBase{

	public ItemEssence() {
		super("itemEssence", CreativeTab.tabMagic);
	}
	
	/**
	 * Whole runes per essence are one plus each full multiple of the multiple level reached. An
	 * effective level of 25 with a multiple level of 11 gives floor(2.27) + 1 = 3.
	 */
	private double getBaseMultiplier(EntityPlayer player, String runeName){
		Material rune = MaterialRegistry.getEntry(EnumMaterial.RUNE, runeName);
		int effectiveLevel = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.runecrafting).getEffectiveLevel();
		int levelForMultiples = LevelHelper.getMultipleLevel(rune.getLevel());
		return Math.floor((double) effectiveLevel / levelForMultiples) + 1;
	}
	
	/**
	 * Chance, from 0 to just under 0.5, of one bonus rune per essence. It rises linearly from the
	 * previous multiple to the next; below the first multiple, the rune's own level is the
	 * starting point. Level 25 with multiple level 11 gives next 33 and prev 22, so 0.5 * 3 / 11 ≈
	 * 0.136.
	 */
	private double getPartialChance(EntityPlayer player, String runeName){
		Material rune = MaterialRegistry.getEntry(EnumMaterial.RUNE, runeName);
		int effectiveLevel = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.runecrafting).getEffectiveLevel();
		int levelForMultiples = LevelHelper.getMultipleLevel(rune.getLevel());
		int fraction = (int) (Math.floor(effectiveLevel / levelForMultiples) + 1);
		int next = effectiveLevel < levelForMultiples ? levelForMultiples : fraction * levelForMultiples;
		int prev = effectiveLevel < levelForMultiples ? rune.getLevel() : next - levelForMultiples;
		double chance = (0.5) * (effectiveLevel - prev) / (next - prev);
		return chance;
	}

	/**
	 * Called when the player right clicks on a block
	 * Used for putting the essence in the rune altar
	 */
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ){
		if(world.func_147439_a(x, y, z) == BlockLibrary.blockRuneAltar){
			if (side != 1) {
				return false;
			}
			int meta = world.func_72805_g(x, y, z);
			// Blank metadata means the altar holds no rune, so nothing happens and no message is
			// sent.
			if(meta != BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j()){
				String runeName = BlockLibrary.blockRuneAltar.idNameMap.get(meta);
				Material runeData = MaterialRegistry.getEntry(EnumMaterial.RUNE, runeName);
				if(canPlayerCraftThisRune(runeName, player)){
					// A missing lastRuneCraft tag reads as 0, so a first craft is never delayed.
					if (player.getEntityData().func_74763_f("lastRuneCraft") < System.currentTimeMillis()) {
						if (!world.field_72995_K) {
							RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);

							// At most 8 essence are used per click. Sneaking with 64 or more
							// essence and the matching talisman converts exactly 64 and marks the
							// talisman to be spent once the craft goes ahead.
							int amt = Math.min(InventoryUtils.getItemCount(player.field_71071_by, stack, true), 8);
							boolean usedTalisman = false;
							ItemStack talisman = ItemLibrary.itemTalisman.getItem(runeName);
							if(player.func_70093_af() && InventoryUtils.getItemCount(player.field_71071_by, stack, true) >= 64 && InventoryUtils.playerHasItem(player, talisman, true)){
								amt = 64;
								usedTalisman = true;
							}
							double mult = getBaseMultiplier(player, runeName);
							int amountOfRunes = (int) (amt * mult);
							for(int x1 = 0; x1 < amt; x1++){
								if(world.field_73012_v.nextDouble() < getPartialChance(player, runeName)){
									amountOfRunes++;
								}
							}
							double exp = runeData.getExp() * amt;
							RuneCraftEvent pre = new RuneCraftEvent.Pre(rsmcPlayer, x, y, z, runeName, amt, amountOfRunes, exp);
							MinecraftForge.EVENT_BUS.post(pre);
							// Cancelling Pre stops the craft. The amounts applied are read back
							// from the Post event after it is posted, so its listeners can change
							// them.
							if(!pre.isCanceled()){
								RuneCraftEvent post = new RuneCraftEvent.Post(rsmcPlayer, x, y, z, runeName, amt, amountOfRunes, exp);
								MinecraftForge.EVENT_BUS.post(post);
								if(usedTalisman){
									InventoryUtils.consumeInventoryItem(player.field_71071_by, talisman, true);
								}
								int crafted = post.amountCrafted;
								int essence = post.amountEssence;

								// Runes go out in stacks of at most 64: 130 runes gives 1 + 129 /
								// 64 = 3 stacks of 64, 64 and 2.
								int numberOfStacks = 1 + (crafted - 1) / 64;
								ItemStack[] stacks = new ItemStack[numberOfStacks];

								for (int x1 = 0; x1 < stacks.length; x1++) {
									ItemStack rune = ItemLibrary.itemRune.getItem(runeName);

									int sizeToAdd = Math.min(64, crafted);

									rune.field_77994_a = sizeToAdd;
									crafted -= sizeToAdd;
									stacks[x1] = rune;
								}

								for (ItemStack rune : stacks) {
									InventoryUtils.addPlayerItem(player, rune, true);
								}

								InventoryUtils.consumeAmount(player.field_71071_by, stack, essence, true);
								player.field_71069_bz.func_75142_b();
								PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.runecrafting).addXP(post.exp);

								int level = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.runecrafting).getEffectiveLevel();
								int req = runeData.getLevel();

								int base = 3;

								// The cooldown in milliseconds is 1000 * (3 - 6.75 * p), where p
								// is the shifted percentage of the level between the rune
								// requirement and the maximum level. p = 0 gives 3000 ms and p =
								// 0.2 gives about 1650 ms.
								long craftDelay = (long) Math.ceil(1000D * (base - (base * 0.75 * NumberUtils.shiftedPercentage(level, req, SkillBase.MAX_LEVEL) * base)));
								player.getEntityData().func_74772_a("lastRuneCraft", System.currentTimeMillis() + craftDelay);
								return true;
							}
						}
					}
				}
				else{
					// The level warning is sent only from the server.
					if(!world.field_72995_K) player.func_145747_a(LOW_LEVEL);
				}
			}
		}
		return false;
	}
	private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Runecrafting level to craft these runes!");
	
	private boolean canPlayerCraftThisRune(String rune, EntityPlayer player){
		int runeLevel = MaterialRegistry.getEntry(EnumMaterial.RUNE, rune).getLevel();
		return PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.runecrafting).getEffectiveLevel() >= runeLevel;
	}
}
