/*
 * Checks a fire-lighting attempt on the server for a talisman craft. It gathers item entities
 * around the fire. The first rune whose runecrafting level the player meets is the recipe, and
 * every other item is set aside. Crafting needs enough rune essence and a log whose level is at
 * least the rune's; if either is missing, the event is cancelled with a message. On success,
 * essence and one rune are consumed, the talisman and XP are granted, and the inventory is synced.
 * The set-aside items go back to the player only if the event wasn't cancelled.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.event.skill.MakeFireEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

@SuppressWarnings("unused")
public class SkillActionHandler extends RSMCEventHandler {

	@SubscribeEvent
	public void makeFirePre(MakeFireEvent.Pre event) {
		if (!event.theWorld.field_72995_K) {
			World world = event.theWorld;
			int x = event.x;
			int y = event.y;
			int z = event.z;
			Material log = MaterialRegistry.getEntry(EnumMaterial.LUMBER, event.logType);

			// Searches a box one block out on x and z and two blocks up from the fire position.
			List<EntityItem> items = world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(x - 1, y, z - 1, x + 1, y + 2, z + 1));
			List<EntityItem> invalids = new ArrayList<EntityItem>();
			EntityItem rune = null;
			Material runeMaterial = null;

			for (EntityItem item : items) {
				// Once a rune is chosen, later runes, even usable ones, go to the set-aside list
				// and are returned to the player.
				if (rune == null && item.func_92059_d().func_77973_b() == ItemLibrary.itemRune) {
					Material check = MaterialRegistry.getEntry(EnumMaterial.RUNE, ItemLibrary.itemRune.idNameMap.get(item.func_92059_d().func_77960_j()));
					if (event.getRSMCPlayer().getSkillList().getSkill(SkillBase.runecrafting).getEffectiveLevel() >= check.getLevel()) {
						runeMaterial = check;
						rune = item;
					} else {
						invalids.add(item);
					}
				} else {
					invalids.add(item);
				}
			}

			if (rune != null) {
				double id = LevelHelper.getRuneId(runeMaterial.getLevel());
				// The rune id is truncated, then cost is four per step from zero; e.g. an id of 2
				// needs (2+1)*4 = 12 essence.
				int essenceRequired = (((int)id) + 1) * 4;

				if (InventoryUtils.getItemCount(event.entityPlayer.field_71071_by, RUNE_ESSENCE, true) >= essenceRequired) {
					if (log.getLevel() >= runeMaterial.getLevel()) {
						InventoryUtils.consumeAmount(event.entityPlayer.field_71071_by, RUNE_ESSENCE, essenceRequired, true);
						rune.func_92059_d().field_77994_a--;

						// If rune items are left in the stack, they move into the player's
						// inventory and the ground entity is removed.
						if (rune.func_92059_d().field_77994_a > 0) {
							InventoryUtils.addPlayerItem(event.entityPlayer, rune.func_92059_d(), true);
							rune.func_70106_y();
						}

						InventoryUtils.addPlayerItem(event.entityPlayer, ItemLibrary.itemTalisman.getItem(runeMaterial.getName()), true);
						event.getRSMCPlayer().getSkillList().getSkill(SkillBase.runecrafting).addXP(LevelHelper.getTalismanExp(runeMaterial.getExp()));
						event.entityPlayer.field_71069_bz.func_75142_b();
					} else {
						event.entityPlayer.func_145747_a(NEED_BETTER_LOG);
						event.setCanceled(true);
					}
				} else {
					event.entityPlayer.func_145747_a(NOT_ENOUGH_ESSENCE);
					event.setCanceled(true);
				}
			}

			// On cancel, the set-aside items stay on the ground.
			if (!event.isCanceled()) {
				for (EntityItem item : invalids) {
					if (!event.entityPlayer.field_71071_by.func_70441_a(item.func_92059_d())) {
						event.entityPlayer.func_71019_a(item.func_92059_d(), true);
					}
					item.func_70106_y();
				}
				event.entityPlayer.field_71069_bz.func_75142_b();
			}
		}
	}

	private static final ItemStack RUNE_ESSENCE = new ItemStack(ItemLibrary.itemEssence);
	private static final ChatComponentText NEED_BETTER_LOG = new ChatComponentText("This talisman requires better logs!");
	private static final ChatComponentText NOT_ENOUGH_ESSENCE = new ChatComponentText("You don't have enough rune essence to make this talisman!");

	/**
	 * Returns the stack only if it is jewelry whose id name exactly matches the given name,
	 * otherwise null. The part before the first underscore picks the slot: ring uses 8, bracelet
	 * uses 35, and any other prefix uses 17.
	 */
	private static ItemStack getJewelry(EntityPlayer player, String name) {
		String type = name.split("_")[0];
		int slot = type.equals("ring") ? 8 : type.equals("bracelet") ? 35 : 17;
		ItemStack stack = player.field_71071_by.func_70301_a(slot);
		if (stack == null) {
			return null;
		}
		return stack.func_77973_b() == ItemLibrary.itemJewelry && ItemLibrary.itemJewelry.idNameMap.get(stack.func_77960_j()).equals(name) ? stack : null;
	}
}
