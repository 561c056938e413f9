/*
 * Routes player events to game features. Right-clicking an entity does one of three things: a
 * sneaking player pickpockets, a villager with health left offers the Slayer Master, the bank or a
 * shop, and any other target goes to the script promotions. Whenever the target is another player,
 * a two-step trade handshake also runs. Left-clicking a construction block with a hammer spends
 * the hammer's hits and the player's nails to advance blocks in a 3x3 patch, with progress kept in
 * per-position NBT from WorldDataManager. Block clicks and item pickups are also passed to every
 * script promotion, and shop and trade state is left in the player's entity NBT for GuiHandler to
 * read when the GUI opens.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.scripting.EntityItemWrapper;
import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;
import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.promotion.ScriptPromotion;
import io.gallemex.RSMC.skill.ConstructionRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevel;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.skill.shops.ShopHandler;
import io.gallemex.RSMC.skill.shops.ShopRegistry;
import io.gallemex.RSMC.skill.slayer.SlayerTask;
import io.gallemex.RSMC.skill.thieving.ThievingHandler;
import io.gallemex.RSMC.trade.TradeContainerHolder;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.WorldDataManager;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.Action;

public class EntityInteractHandler extends RSMCEventHandler {

	/**
	 * Fixed Slayer Master replies are shared across calls, while the task and points messages are
	 * built on each call because they carry numbers.
	 */
	private static final ChatComponentText SLAYER_NO_TASK = new ChatComponentText("<Slayer Master> Sorry, but there are no Slayer tasks available!");
	private static final ChatComponentText SLAYER_ALREADY = new ChatComponentText("<Slayer Master> You're already on a Slayer task!");
	private static final ChatComponentText SLAYER_RESET = new ChatComponentText("<Slayer Master> Your Slayer task has been reset!");

	/**
	 * Sneaking takes priority, so a sneaking player can only pickpocket and never reaches villager
	 * services or promotions. The trade check at the end still runs for player targets either way.
	 */
	@SubscribeEvent
	public void onEntityInteract(EntityInteractEvent event) {

		EntityPlayer player = event.entityPlayer;

		// Sneak Status
		if (player.func_70093_af()) {
			Entity target = event.target;
			if (target instanceof EntityLivingBase) {
				EntityLivingBase entity = (EntityLivingBase) event.target;
				ThievingHandler.doPickpocket(player, entity);
			}
		} else
			// Villagers: Slayer Master, bank and shops
			if ((event.target instanceof EntityVillager && (((EntityVillager) event.target).func_110143_aJ() > 0))) {
				// Cancelling stops the default villager interaction so only these services open. A
				// villager with no health left falls through to the promotions instead.
				event.setCanceled(true);
				EntityVillager villager = (EntityVillager) event.target;
				RSMCPlayer thePlayer = PlayerTracker.getPlayer(player);

				// The villager's profession picks the service: 9 is the Slayer Master, 2 is the
				// bank, and any other value is looked up as a shop ID.
				if (villager.func_70946_n() == 9) {

					SlayerTask current = thePlayer.getSlayerManager().currentTask;

					RSMC.logger.info(current);

					if (current == null) {

						// Assignment happens on both client and server, but chat is only sent from
						// the server.
						SlayerTask newTask = thePlayer.getSlayerManager().getRandomTask();

						if (newTask == null) {
							if (!player.field_70170_p.field_72995_K) {
								player.func_145747_a(SLAYER_NO_TASK);
								return;
							}
							return;
						}

						thePlayer.getSlayerManager().currentTask = newTask;

						if (!player.field_70170_p.field_72995_K) {
							player.func_145747_a(
									new ChatComponentText("<Slayer Master> Your new Slayer task is to kill " + newTask.getKillNumber() + " " + newTask.getMonsterName() + "s!"));
						}

					} else {
						if (!player.field_70170_p.field_72995_K) {

							int points = thePlayer.getSlayerManager().slayerPoints;

							// Resetting takes two clicks. The timer key stays absent, which reads
							// as 0, until the player has at least 10 points, so until then every
							// click just shows the status. With 10 or more points the first click
							// arms a 4 second window: a click at t=1000 sets the timer to 5000, a
							// second click at t=3000 takes the else branch and resets the task,
							// and a click at t=6000 shows the status again and re-arms the window.
							if (player.getEntityData().func_74763_f("slayerChangeTimer") <= System.currentTimeMillis()) {
								player.func_145747_a(SLAYER_ALREADY);

								player.func_145747_a(
										new ChatComponentText(String.format("<Slayer Master> Your current task is to kill %ss. Only %d more to go!", current.getMonsterName(), current.remaining)));
								player.func_145747_a(new ChatComponentText(String.format("<Slayer Master> You have %d Slayer Points to spend!", points)));

								if (points >= 10) {
									player.getEntityData().func_74772_a("slayerChangeTimer", System.currentTimeMillis() + 4000);
								}

							} else {
								player.func_145747_a(SLAYER_RESET);

								// The old task is kept as previousTask and the current one is
								// cleared, so the next click assigns a fresh task. The reset costs
								// 10 points, and removing the timer means a later click starts a
								// new window.
								thePlayer.getSlayerManager().previousTask = thePlayer.getSlayerManager().currentTask;
								thePlayer.getSlayerManager().currentTask = null;
								thePlayer.getSlayerManager().slayerPoints -= 10;
								player.getEntityData().func_82580_o("slayerChangeTimer");
							}
						}
					}
				} else if (villager.func_70946_n() == 2) {
					if (!player.field_70170_p.field_72995_K) {
						player.openGui(RSMC.instance, GuiHandler.bankGuiID, player.field_70170_p, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
					}
				} else {
					// A profession with no registered shop does nothing, though the event was
					// already cancelled above.
					int shopID = villager.func_70946_n();

					ShopHandler s = ShopRegistry.getShop(shopID);

					if (s != null) {

						// The villager's entity ID is stored on both sides because both of
						// GuiHandler's shop lookups find the villager through this key.
						player.getEntityData().func_74768_a("ShopID", villager.func_145782_y());

						if (!player.field_70170_p.field_72995_K) {
							player.openGui(RSMC.instance, GuiHandler.shopGuiID, player.field_70170_p, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
						}
					}
				}
			} else
				for (ScriptPromotion promotion : MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values()) {
					// The target is wrapped as a living entity for each promotion.
					promotion.onEntityInteract(EntityWrapper.wrapEntity(player).getAsPlayer(), EntityWrapper.wrapEntity(event.target).getAsLiving(), event);
				}

		// Trading
		if (event.target instanceof EntityPlayer) {
			// The trade handshake runs only on the server.
			if (event.entity.field_70170_p.field_72995_K)
				return;

			EntityPlayer requestingPlayer = event.entityPlayer;
			EntityPlayer targetPlayer = (EntityPlayer) event.target;

			long currentTime = System.currentTimeMillis();

			//Has requesting player a trade from targeted player?
			long lastTrade = requestingPlayer.getEntityData().func_74763_f("lastTrade_" + targetPlayer.func_70005_c_());

			// A key "lastTrade_<name>" in a player's data holds when a request from that named
			// player expires. For example, A clicks B at t=0: neither has a key, so B gets
			// lastTrade_A = 10000. B then clicks A at t=3000: B's lastTrade_A of 10000 is later
			// than now, so the trade is confirmed. If B waits until past 10000, the request has
			// expired and B's click sends B's own request to A instead.
			if (lastTrade < currentTime) {
				//Has targeted player a trade from requesting player?
				long lastTradeReq = targetPlayer.getEntityData().func_74763_f("lastTrade_" + requestingPlayer.func_70005_c_());

				// While the requester's earlier request to this target is still pending, a
				// repeated click does nothing until it expires.
				if (lastTradeReq < currentTime) {
					requestingPlayer.func_145747_a(goldMessage(String.format("Trade request sent to %s", targetPlayer.getDisplayName())));
					targetPlayer.func_145747_a(goldMessage(String.format("%s wants to trade!", requestingPlayer.getDisplayName())));
					targetPlayer.getEntityData().func_74772_a("lastTrade_" + requestingPlayer.func_70005_c_(), currentTime + 10000);
				}
			} else {
				// Both keys are cleared so the pair starts fresh. "PlayerTrade" records the
				// partner's name, which GuiHandler.getTradeOnServer reads back.
				requestingPlayer.getEntityData().func_82580_o("lastTrade_" + targetPlayer.func_70005_c_());
				targetPlayer.getEntityData().func_82580_o("lastTrade_" + requestingPlayer.func_70005_c_());

				requestingPlayer.getEntityData().func_74778_a("PlayerTrade", targetPlayer.func_70005_c_());
				targetPlayer.getEntityData().func_74778_a("PlayerTrade", requestingPlayer.func_70005_c_());

				requestingPlayer.func_145747_a(goldMessage(String.format("Trade confirmed with %s", targetPlayer.getDisplayName())));
				targetPlayer.func_145747_a(goldMessage(String.format("Trade confirmed with %s", requestingPlayer.getDisplayName())));

				// The shared trading inventory has to exist before the GUIs open, because the
				// server container looks it up from TradeContainerHolder.
				TradeContainerHolder.createTradingInventory(requestingPlayer, targetPlayer);

				GuiHandler.openGui(requestingPlayer, GuiHandler.tradeScreenID);
				GuiHandler.openGui(targetPlayer, GuiHandler.tradeScreenID);
			}
		}
	}

	private static ChatComponentText goldMessage(String message) {
		return new ChatComponentText(EnumChatFormatting.GOLD + message);
	}

	@SubscribeEvent
	public void onEntityInteract(PlayerInteractEvent event) {
		// Hammer building runs only on the server, while the promotion dispatch at the end runs on
		// both sides for every action.
		if (event.action == Action.LEFT_CLICK_BLOCK && !event.world.field_72995_K) {
			ItemStack hammer = event.entityPlayer.func_70694_bm();

			if (hammer != null) {
				// Every item typed as a hammer must implement ILeveledItem and be an
				// ItemLibrary.ItemHammer, because both casts below rely on it.
				if (ItemTypeDictionary.itemIsOfType(hammer.func_77973_b(), ItemType.hammer)) {
					World world = event.world;

					int x = event.x, y = event.y, z = event.z;
					Block block = world.func_147439_a(x, y, z);
					int meta = world.func_72805_g(x, y, z);

					// The clicked block must itself be a construction block within the player's
					// level before the surrounding patch is scanned. Each block in the patch is
					// then checked again against its own level.
					if (ConstructionRegistry.isConstruction(block, meta)) {

						SkillLevel skillLevel = ((ILeveledItem) hammer.func_77973_b()).getLevelReqs(hammer).get(SkillBase.smithing);

						if (skillLevel.hasLevel(event.entityPlayer, SkillBase.construction)) {
							int level = ConstructionRegistry.getLevel(block, meta);

							RSMCPlayer player = PlayerTracker.getPlayer(event.entityPlayer);

							Skill construction = player.getSkillList().getSkill(SkillBase.construction);

							if (construction.getEffectiveLevel() >= level) {

								// hitAmount is the budget of hits for one click, shared across all
								// blocks in the patch.
								int hitsSupplied = ((ItemLibrary.ItemHammer) hammer.func_77973_b()).hitAmount;
								int remaining = hitsSupplied;

								// The clicked face picks the plane: UP/DOWN vary x and z,
								// NORTH/SOUTH vary x and y, and EAST/WEST vary y and z. For
								// example, clicking the top of (10,64,10) covers x 9..11 and z
								// 9..11 at y 64.
								ForgeDirection dir = ForgeDirection.getOrientation(event.face);

								boolean foundBlock = false;
								boolean hasNails = false;

								// loops for 3x3
								l1: for (int i = -1; i <= 1; i++) {
									for (int k = -1; k <= 1; k++) {
										int X = x, Y = y, Z = z;

										if (dir == ForgeDirection.UP || dir == ForgeDirection.DOWN) {
											X = x + i;
											Z = z + k;
										}

										if (dir == ForgeDirection.NORTH || dir == ForgeDirection.SOUTH) {
											X = x + i;
											Y = y + k;
										}

										if (dir == ForgeDirection.EAST || dir == ForgeDirection.WEST) {
											Y = y + i;
											Z = z + k;
										}

										Block blockAt = world.func_147439_a(X, Y, Z);
										int metaAt = world.func_72805_g(X, Y, Z);

										// Ensure that the block in range is indeed a construction block that can be modified.
										if (ConstructionRegistry.isConstruction(blockAt, metaAt)) {
											int levelAt = ConstructionRegistry.getLevel(blockAt, metaAt);
											if (construction.getEffectiveLevel() >= levelAt) {
												NBTTagCompound nbtAt = WorldDataManager.getCompoundAt(X, Y, Z, true);

												if (nbtAt != null) {
													// A missing "player" tag means the block is unowned.
													// The first player to hammer it claims it, and
													// blocks claimed by someone else are skipped.
													boolean playerOwns = !nbtAt.func_74764_b("player") || nbtAt.func_74779_i("player").equals(event.entityPlayer.func_70005_c_());
													// Block is unowned or owned by this player.
													if (playerOwns) {
														if (!nbtAt.func_74764_b("player")) {
															nbtAt.func_74778_a("player", event.entityPlayer.func_70005_c_());
														}

														int requiredHammerHits = ConstructionRegistry.getHits(blockAt, metaAt);
														// A missing "currentHits" tag reads as 0, so fresh
														// blocks start with no progress.
														int currentProgress = nbtAt.func_74762_e("currentHits");

														// Block still needs more hits
														if (currentProgress < requiredHammerHits) {
															foundBlock = true;
															// Hammer until the hits run out or the block is complete.
															List<Material> metals = MaterialRegistry.sortedLevelEntries(EnumMaterial.METAL, false);
															while (remaining > 0 && (currentProgress < requiredHammerHits)) {
																ItemStack nails = null;

																// Nails are chosen again for each hit: the first
																// metal in the list whose smithing level is at least
																// the block's level and of which the player carries
																// 2 nails. If those run out, the next hit switches
																// to another metal or stops.
																for (Material metal : metals) {
																	int nailLevel = LevelHelper.getSmithingLevel(metal.getLevel());
																	if (nailLevel < levelAt)
																		continue;

																	ItemStack nailStack = ItemLibrary.itemNails.getItem(metal.getName(), 2);

																	if (InventoryUtils.playerHasItem(event.entityPlayer, nailStack, true)) {
																		nails = nailStack;
																		break;
																	}
																}

																// Without suitable nails this block stops, but the
																// scan still moves on to the remaining blocks.
																if (nails == null)
																	break;

																hasNails = true;
																// For example, with hitAmount 3 and a block at 4 of
																// 5 hits, one hit finishes it and awards XP, and the
																// other 2 hits carry over to the next block.
																currentProgress++;
																remaining--;
																// Consume 2 nails
																InventoryUtils.consumeAmount(event.entityPlayer.field_71071_by, nails, 2, true);
																nbtAt.func_74768_a("currentHits", currentProgress);

																if (currentProgress == requiredHammerHits) {
																	// XP is the block's registered experience with a 10%
																	// bonus, so 50 gives 55.0. It is given only on the
																	// hit that reaches the required count.
																	construction.addXP(ConstructionRegistry.getExp(blockAt, metaAt) * 1.1);
																	break;
																}
															}
															// When the budget is spent, the labeled break leaves
															// both loops so no further blocks are touched.
															if (remaining == 0)
																break l1;
														}
													}
												}
											}
										}
									}
								}
								// Creative players get no messages and no hammer wear. Others are
								// told when no block needed hits or when no nails allowed a single
								// hit. Otherwise a sound plays and the hammer takes 1 damage per
								// click however many hits were used, and a hammer worn to nothing
								// is removed from the hand.
								if (!event.entityPlayer.field_71075_bZ.field_75098_d) {
									if (!foundBlock) {
										event.entityPlayer.func_145747_a(NO_BLOCKS_FOUND);
									} else if (!hasNails) {
										event.entityPlayer.func_145747_a(NEED_NAILS);
									} else {
										world.func_72908_a(x + 0.5, y + 0.5, z + 0.5, "mob.irongolem.throw", 5.0F, 0.5F * world.field_73012_v.nextFloat() + 1.0F);
										hammer.func_77972_a(1, event.entityLiving);
										if (hammer.field_77994_a == 0) {
											event.entityPlayer.func_71028_bD();
										}
									}
								}
							} else {
								event.entityPlayer.func_145747_a(new ChatComponentText("You need a higher Construction level to build this block!"));
							}
						} else {
							event.entityPlayer.func_145747_a(new ChatComponentText("You need a higher Construction level to use this hammer!"));
						}
					}
				}
			}
		}

		// This runs for every block interaction on both sides, whether or not the hammer logic
		// ran.
		PlayerWrapper playerWrapper = EntityWrapper.wrapEntity(event.entityPlayer).getAsPlayer();
		WorldWrapper worldWrapper = WorldWrapper.wrap(event.world);

		for (ScriptPromotion promotion : MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values()) {
			if (event.action == Action.LEFT_CLICK_BLOCK) {
				promotion.onBlockClicked(playerWrapper, worldWrapper, event.x, event.y, event.z, event.face);
			}
			if (event.action == Action.RIGHT_CLICK_BLOCK) {
				promotion.onBlockActivate(playerWrapper, worldWrapper, event.x, event.y, event.z, event.face);
			}
			if (event.action == Action.RIGHT_CLICK_AIR) {
				promotion.onPlayerInteract(playerWrapper, worldWrapper);
			}
		}
	}

	private static final ChatComponentText NO_BLOCKS_FOUND = new ChatComponentText("There are no construction blocks here!");
	private static final ChatComponentText NEED_NAILS = new ChatComponentText("You don't have enough nails to build!");

	/**
	 * Each pickup is passed to every promotion.
	 */
	@SubscribeEvent
	public void onItemPickup(PlayerEvent.ItemPickupEvent event){

		PlayerWrapper playerWrapper = EntityWrapper.wrapEntity(event.player).getAsPlayer();
		EntityItemWrapper itemWrapper = EntityWrapper.wrapEntity(event.pickedUp).getAsEntityItem();
		for (ScriptPromotion promotion : MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values()) {
			promotion.onItemPickup(playerWrapper, itemWrapper);
		}
	}
}
