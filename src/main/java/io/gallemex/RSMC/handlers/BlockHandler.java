/*
 * Forge event listeners tie block breaking, block placing and tool destruction to the mod's skills
 * and the player's inventory. Breaking a block may first hot-swap a nearly worn tool. It then
 * removes that position's WorldDataManager tag, taking back construction XP when the block was
 * finished. Placing a block checks the construction level and clears any old tag; over a filled
 * 3x3 bed it buries dropped bones for prayer XP or plants a dropped seed on compost. The
 * currentHits value written at placement is what the break handler later compares against
 * ConstructionRegistry.getHits.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBones;
import io.gallemex.RSMC.item.ItemSeed;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.ConstructionRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.world.WorldDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.world.BlockEvent;

public class BlockHandler extends RSMCEventHandler {

	@SubscribeEvent
	public void breakBlock(BlockEvent.BreakEvent event) {
		EntityPlayer player = event.getPlayer();
		ItemStack inHand = player.func_71045_bC();
		// A damageable held stack one use from its limit is exchanged before this break wears it
		// out, but only in hot-swap mode 1. With a maximum of 250 and damage 249, 249 + 1 == 250
		// triggers the swap. A spare of the same kind is tried first; failing that, any stack
		// suited to the block being broken.
		if(inHand != null && inHand.func_77951_h()) {
			int dmg = inHand.func_77960_j();
			if(Config.itemHotSwapMode == 1 && dmg + 1 == inHand.func_77958_k()) {
				boolean swapped = swapItem(player, inHand);
				if(!swapped) swapItem(player, inHand, event.block);
			}
		}
		// Only positions with a stored tag take part, and the tag is removed whether or not XP was
		// taken back, so a later block there starts without one.
		NBTTagCompound nbt = WorldDataManager.getCompoundAt(event.x, event.y, event.z, false);
		if (nbt != null) {
			int meta = event.blockMetadata;
			double exp = ConstructionRegistry.getExp(event.block, meta);
			if (exp > 0 && nbt.func_74762_e("currentHits") >= ConstructionRegistry.getHits(event.block, meta)) {
				RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
				// Breaking a finished block that carries a construction tag takes back the
				// construction XP for that block and meta by adding the negative amount. A block
				// still short of hits gave none, so none is taken.
				rsmcPlayer.getSkillList().getSkill(SkillBase.construction).addXP(-exp);
			}
			WorldDataManager.removeTag(event.x, event.y, event.z);
		}
	}
	
	@SubscribeEvent
	public void breakItem(PlayerDestroyItemEvent event) {
		// Mode 0 turns off every hot swap; breakBlock swaps only in mode 1, while this handler
		// runs in any nonzero mode.
		if(Config.itemHotSwapMode == 0) return;
		EntityPlayer player = event.entityPlayer;
		ItemStack item = event.original;
		replaceItem(player, item);
	}
	
	/**
	 * Puts the least-damaged spare of the broken stack's kind into the current hotbar slot
	 * (field_70461_c) and empties the slot the spare came from; the broken stack is not put back.
	 * Returns false when there is no spare, no inventory is found for it, or its slot is -1.
	 */
	private boolean replaceItem(EntityPlayer player, ItemStack broken) {
		List<ItemStack> spareItems = InventoryUtils.getItems(player.field_71071_by, broken, true);
		// Drops the stack itself from the candidates so it can't be chosen as its own replacement.
		spareItems.remove(broken);
		if(!spareItems.isEmpty()) {
			Collections.sort(spareItems, COMPARE_DURABILITY);
			ItemStack replacement = spareItems.get(0);
			IInventory inventory = InventoryUtils.getInventory(player.field_71071_by, replacement);
			if(inventory != null) {
				int slot = InventoryUtils.getSlot(inventory, replacement);
				if(slot > -1) {
					inventory.func_70299_a(slot, null);
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, replacement);
					inventory.func_70305_f();
					return true;
				}
			}
		}
		return false;
	}
	
	//Swaps the nearly broken tool with the least damaged spare of the same kind
	private boolean swapItem(EntityPlayer player, ItemStack previous) {
		List<ItemStack> spareItems = InventoryUtils.getItems(player.field_71071_by, previous, true); 
		spareItems.remove(previous);
		if(!spareItems.isEmpty()) {
			Collections.sort(spareItems, COMPARE_DURABILITY);
			ItemStack replacement = spareItems.get(0);
			IInventory inventory = InventoryUtils.getInventory(player.field_71071_by, replacement);
			if(inventory != null) {
				int slot = InventoryUtils.getSlot(inventory, replacement);
				int swap = InventoryUtils.getSlot(player.field_71071_by, previous);
				if(slot > -1 && swap > -1) {
					// Unlike replaceItem, the worn stack moves into the spare's old slot, so
					// nothing is lost; both slots must be found (above -1) or nothing moves.
					inventory.func_70299_a(slot, previous);
					player.field_71071_by.func_70299_a(swap, replacement);
					inventory.func_70305_f();
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Fallback when no same-kind spare exists: the whole inventory is sorted strongest-first
	 * against the block, and the worn stack trades slots with the first usable candidate.
	 */
	private boolean swapItem(EntityPlayer player, ItemStack toSwap, Block block) {
		List<ItemStack> inventoryItems = InventoryUtils.getAllItems(player.field_71071_by, true);
		inventoryItems.remove(toSwap);
		if(!inventoryItems.isEmpty()) {
			Collections.sort(inventoryItems, new ItemComparator(block));
			PlayerTracker.getPlayer(player);
			ItemStack replacement = null;
			for(int i = 0; replacement == null && i < inventoryItems.size(); i++) {
				ItemStack stack = inventoryItems.get(i);
				// The cutoff is strictly above 1.0, so a stack scoring exactly 1.0 is never
				// picked; ILeveledItem stacks also need every level requirement met. Because the
				// list is sorted, the loop stops at the first match.
				if(stack.func_150997_a(block) > 1.0f) {
					if(stack.func_77973_b() instanceof ILeveledItem) {
						ILeveledItem tool = (ILeveledItem)stack.func_77973_b();
						if(tool.getLevelReqs(stack).hasAllLevelReqs(player)) replacement = stack;
					} else replacement = stack;
				}
			}
			if(replacement != null) {
				IInventory inventory = InventoryUtils.getInventory(player.field_71071_by, replacement);
				if(inventory != null) {
					int slot = InventoryUtils.getSlot(inventory, replacement);
					int swap = InventoryUtils.getSlot(player.field_71071_by, toSwap);
					inventory.func_70299_a(slot, toSwap);
					player.field_71071_by.func_70299_a(swap, replacement);
					inventory.func_70305_f();
					return true;
				}
			}
		}
		return false;
	}
	
	@SubscribeEvent
	public void breakBlock(BlockEvent.HarvestDropsEvent event) {
	}
	
	/**
	 * Groups item entities inside the box by their Item so the bury and compost steps can fetch
	 * bones or seeds directly; each list keeps the order the world returned.
	 */
	private Map<Item, List<EntityItem>> getEntityItemsInBox(World world, AxisAlignedBB box) {
		List<EntityItem> worldEntityItems = world.func_72872_a(EntityItem.class, box);
		Map<Item, List<EntityItem>> itemEntityMap = new HashMap<>();
		for(EntityItem entityItem : worldEntityItems) {
			Item item = entityItem.func_92059_d().func_77973_b();
			List<EntityItem> itemList = itemEntityMap.get(item);
			if(itemList == null) {
				itemList = new ArrayList<>();
				itemEntityMap.put(item, itemList);
			}
			itemList.add(entityItem);
		}
		return itemEntityMap;
	}
	
	@SubscribeEvent
	public void placeBlock(BlockEvent.PlaceEvent event) {
		Block block = event.block;
		int meta = event.blockMetadata;
		int reqLevel = ConstructionRegistry.getLevel(block, meta);
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(event.player);
		Skill construction = rsmcPlayer.getSkillList().getSkill(SkillBase.construction);
		// Players with field_75098_d set skip the level check; otherwise a level below the
		// requirement cancels the placement and queues a message. Example: requirement 30,
		// effective level 29 cancels.
		if (!event.player.field_71075_bZ.field_75098_d
				&& construction.getEffectiveLevel() < reqLevel) {
			event.setCanceled(true);
			construction.queueTooLowSkillChatMessage(reqLevel);
			return;
		}
		World world = event.world;
		int x = event.x;
		int y = event.y;
		int z = event.z;
		NBTTagCompound nbtAt = WorldDataManager.getCompoundAt(x, y, z, false);
		// nbtAt is nulled after removal so the final step creates a fresh compound instead of
		// writing into a removed one.
		if (nbtAt != null) {
			WorldDataManager.removeTag(x, y, z);
			nbtAt = null;
		}
		
		if(block == Blocks.field_150346_d || block == Blocks.field_150349_c || block == Blocks.field_150354_m || block == BlockLibrary.blockCompost) {
			boolean hole = true;
			Block below = world.func_147439_a(x, y - 1, z);
			// The bed counts only when the block beneath is one of the three vanilla blocks and
			// all nine positions of the 3x3 at this height, centre included, are those blocks or
			// compost; anything else clears hole.
			if(below == Blocks.field_150354_m || below == Blocks.field_150349_c || below == Blocks.field_150346_d) 
				for(int i = -1; i <= 1; i++) 
					for(int k = -1; k <= 1; k++) {
						Block blockAt = world.func_147439_a(x + i, y, z + k);
						if(blockAt != Blocks.field_150354_m && blockAt != Blocks.field_150349_c && blockAt != Blocks.field_150346_d && blockAt != BlockLibrary.blockCompost) hole = false;
					}
			else hole = false;
			
			if(hole) {
				AxisAlignedBB entityItemBoundingBox = AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1);
				Map<Item, List<EntityItem>> entityItemsInBox = getEntityItemsInBox(world, entityItemBoundingBox);
				
				if(block == Blocks.field_150346_d || block == Blocks.field_150354_m || block == Blocks.field_150349_c) {
					// Up to maxBury * 4 bones are buried, with maxBury = 1 + prayer level / 10 in
					// integer division. Example: level 25 gives 3, so 12 bones; stacks of 5 and 10
					// are taken as all 5 (entity removed, remain 7), then 7 of the 10, leaving 3
					// on the ground.
					int maxBury = 1 + rsmcPlayer.getSkillList().getSkill(SkillBase.prayer).getEffectiveLevel() / 10;
					int remain = maxBury * 4;
					double totalXP = 0;
					ItemBones bone = ItemLibrary.itemBones;
					List<EntityItem> bones = entityItemsInBox.get(bone);
					if(bones != null) {
						for(EntityItem boneEntity : bones) {
							if(remain > 0) {
								ItemStack stack = boneEntity.func_92059_d();
								if(stack.field_77994_a <= remain) {
									// XP per bone comes from the stack's metadata through
									// idNameMap, then nameExpMap.
									totalXP += stack.field_77994_a * bone.nameExpMap.get(bone.idNameMap.get(stack.func_77960_j())).doubleValue();
									remain -= stack.field_77994_a;
									boneEntity.func_70106_y();
								} else {
									totalXP += remain * bone.nameExpMap.get(bone.idNameMap.get(stack.func_77960_j())).doubleValue();
									stack.field_77994_a -= remain;
									remain = 0;
								}
							}
						}
						// XP is granted once, as the total, and only when bones were present.
						rsmcPlayer.getSkillList().getSkill(SkillBase.prayer).addXP(totalXP);
					}
				}
				
				if(block == BlockLibrary.blockCompost) {
					Skill farmingSkill = rsmcPlayer.getSkillList().getSkill(SkillBase.farming);
					itemLoop:
					for(Item item : entityItemsInBox.keySet()) {
						// Only items listed under the seed type are handled, each cast to
						// ItemSeed.
						if(ItemTypeDictionary.getItems(ItemType.seed).contains(item)) {
							ItemSeed seed = (ItemSeed)item;
							List<EntityItem> seeds = entityItemsInBox.get(item);
							if(seeds != null) {
								for(EntityItem seedEntity : seeds) {
									ItemStack stack = seedEntity.func_92059_d();
									String itemName = seed.idNameMap.get(stack.func_77960_j());
									Material material = MaterialRegistry.getEntry(seed.getBlockType().getMaterialType(), itemName);
									// Each seed entity is tested in turn: farming level against
									// the material's level, planted count against the allowed
									// count, then plant conditions one block up. Each failure
									// sends its message and moves on to the next entity.
									if(farmingSkill.getEffectiveLevel() >= material.getLevel()) {
										int amount = seed.getBlockType().getNumberOfSeedsAllowed(event.player);
										if(rsmcPlayer.getNumberOfSeedsPlanted(seed.getBlockType()) < amount) {
											boolean conditionsMet = seed.getBlockType().checkPlantConditions(world, x, y + 1, z);
											if(conditionsMet) {
												// One seed is used: the stack shrinks, or the entity
												// is removed when it held the last one.
												if(stack.field_77994_a > 1) stack.field_77994_a--;
												else seedEntity.func_70106_y();
												// The plant takes the seed's metadata, and its tile
												// entity is then cast to TileEntityPlant and given
												// the player's name and the compost block's meta.
												world.func_147465_d(x, y + 1, z, seed.getBlockType(), stack.func_77960_j(), 2);
												TileEntityPlant plant = (TileEntityPlant)world.func_147438_o(x, y + 1, z);
												plant.setVars(rsmcPlayer.getThePlayersName(), meta);
												farmingSkill.addXP(material.getExp());
												rsmcPlayer.addSeeds(seed.getBlockType().getPlantType(), 1);
												// Leaving the labelled outer loop means one
												// placement plants at most one seed.
												break itemLoop;
											} else event.player.func_145747_a(POOR_CONDITIONS);
										} else event.player.func_145747_a(TOO_MANY);
									} else event.player.func_145747_a(LOW_LEVEL);
								}
							}
						}
					}
				}
											
			}
		}
		
		// With field_75098_d set, a construction block is tagged with the placer's name and
		// currentHits equal to its required hits, so breakBlock treats it as finished and takes
		// back its XP.
		if (event.player.field_71075_bZ.field_75098_d && ConstructionRegistry.isConstruction(block, meta)) {
			if (nbtAt == null) {
				nbtAt = WorldDataManager.getCompoundAt(x, y, z, true);
			}
			nbtAt.func_74778_a("player", event.player.func_70005_c_());
			nbtAt.func_74768_a("currentHits", ConstructionRegistry.getHits(block, meta));
		}
	}
	
	/**
	 * Shared message instances, sent once per failed seed entity.
	 */
	private static final ChatComponentText POOR_CONDITIONS = new ChatComponentText("The conditions are not sufficient to plant this seed!");
	private static final ChatComponentText TOO_MANY = new ChatComponentText("You have planted too many seeds of this type!");
	private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Farming level to plant this seed!");
	
	

	/**
	 * Orders by func_150997_a against the block, descending because the Float.compare result is
	 * negated, with ties going to COMPARE_DURABILITY. Example: a stack scoring 8.0 sorts before
	 * one scoring 2.0.
	 */
	private static class ItemComparator implements Comparator<ItemStack> {
		private final Block block;
		
		public ItemComparator(Block block) {
			this.block = block;
		}

		@Override
		public int compare(ItemStack lhs, ItemStack rhs) {
			int eff = -Float.compare(lhs.func_150997_a(block), rhs.func_150997_a(block));
			return eff == 0 ? COMPARE_DURABILITY.compare(lhs, rhs) : eff;
		}
	}
	
	/**
	 * Ascending by func_77960_j when both stacks report func_77984_f, so lower damage comes first;
	 * any other pair compares equal and keeps its order under the stable Collections.sort.
	 */
	private static class DurabilityCheck implements Comparator<ItemStack> {

		@Override
		public int compare(ItemStack o1, ItemStack o2) {
			if(o1.func_77984_f() && o2.func_77984_f()) return Integer.compare(o1.func_77960_j(), o2.func_77960_j());
			return 0;
		}
		
	}
	
	/**
	 * Descending by stack size: a stack of 64 sorts before one of 10.
	 */
	private static class SizeCheck implements Comparator<ItemStack> {

		@Override
		public int compare(ItemStack o1, ItemStack o2) {
			return -Integer.compare(o1.field_77994_a, o2.field_77994_a);
		}
		
	}
	
	private static final Comparator<ItemStack> COMPARE_STACKSIZE = new SizeCheck();
	/**
	 * Shared by replaceItem, the same-kind swapItem, and ItemComparator's tie-break.
	 */
	private static final Comparator<ItemStack> COMPARE_DURABILITY = new DurabilityCheck();
	
	
}
