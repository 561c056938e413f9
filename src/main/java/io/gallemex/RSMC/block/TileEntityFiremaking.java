/*
 * Runs a campfire of a given log type. setVars records the lighting player, the log metadata, a
 * random rotation and mirror signs, and a burn time taken from the log's lumber level. While
 * burning, each server-side update counts the time down; at zero it removes the block and gives an
 * Items.field_151044_h stack sized from the same level to the player, or drops it. The fire goes
 * out when blockCampfire.canLightFire fails and can be relit with its remaining time kept. All
 * fields go to NBT, and everything but the player name goes into update packets.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.EnumSkyBlock;

public class TileEntityFiremaking extends TileEntity {

	private static final String KEY_PLAYER = "playerName";
	private static final String KEY_METADATA = "metadata";
	private static final String KEY_BURN_TIME = "burnTime";
	private static final String KEY_DEFAULT_TIME = "defaultTime";
	private static final String KEY_ROTATION = "rotation";
	private static final String KEY_BURNING = "isBurning";
	private static final String KEY_FLIP_X = "flipX";
	private static final String KEY_FLIP_Z = "flipZ";
	
	/**
	 * 0 to 359, drawn from the player's random generator in setVars.
	 */
	public int rotation;
	/**
	 * Each is -1 or 1.
	 */
	public int flipx, flipz;
	/**
	 * Counts down only while isBurning and is kept across extinguish and relight.
	 */
	public int remainingBurnTime;
	public int defaultBurnTime;

	public int metadata;
	private boolean isBurning = true;
	/**
	 * Used only to find the owner in PlayerTracker at burn-out; it is saved to NBT but not sent in
	 * packets.
	 */
	private String playerName;

	public void setVars(EntityPlayer player, int meta) {
		metadata = meta;
		playerName = player.func_70005_c_();
		Random r = player.func_70681_au();
		this.rotation = r.nextInt(360);
		// 2*0-1 gives -1 and 2*1-1 gives 1, so each flip is a random sign.
		this.flipx = 2 * r.nextInt(2) - 1;
		this.flipz = 2 * r.nextInt(2) - 1;
		// meta must map to a log name with a LUMBER registry entry; its level sets this burn time
		// and, at burn-out, the stack size.
		defaultBurnTime = LevelHelper.getBurnTime(MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockLog.idNameMap.get(meta)).getLevel());
		remainingBurnTime = defaultBurnTime;
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		super.func_145841_b(nbt);

		nbt.func_74778_a(KEY_PLAYER, playerName);
		nbt.func_74768_a(KEY_METADATA, metadata);
		nbt.func_74768_a(KEY_BURN_TIME, remainingBurnTime);
		nbt.func_74768_a(KEY_DEFAULT_TIME, defaultBurnTime);
		nbt.func_74768_a(KEY_ROTATION, rotation);
		nbt.func_74757_a(KEY_BURNING, isBurning);
		nbt.func_74768_a(KEY_FLIP_X, flipx);
		nbt.func_74768_a(KEY_FLIP_Z, flipz);
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);

		playerName = nbt.func_74779_i(KEY_PLAYER);
		metadata = nbt.func_74762_e(KEY_METADATA);
		remainingBurnTime = nbt.func_74762_e(KEY_BURN_TIME);
		defaultBurnTime = nbt.func_74762_e(KEY_DEFAULT_TIME);
		rotation = nbt.func_74762_e(KEY_ROTATION);
		isBurning = nbt.func_74767_n(KEY_BURNING);
		flipx = nbt.func_74762_e(KEY_FLIP_X);
		flipz = nbt.func_74762_e(KEY_FLIP_Z);
	}

	@Override
	public void func_145845_h() {
		// Nothing runs when the world's field_72995_K flag is set.
		if (!field_145850_b.field_72995_K) {
			if (isBurning) {
				remainingBurnTime--;

				if (remainingBurnTime == 0) { // burnt out
					// The getLumberId result is truncated to int and used as the stack size.
					int amount = (int) LevelHelper.getLumberId(MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockLog.idNameMap.get(metadata)).getLevel());

					field_145850_b.func_147468_f(field_145851_c, field_145848_d, field_145849_e);
					field_145850_b.func_147475_p(field_145851_c, field_145848_d, field_145849_e);
					
					// Damage value 1 on the item.
					ItemStack stack = new ItemStack(Items.field_151044_h, amount, 1);
					
					RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(playerName);
					// A tracked player gets the stack in their inventory, and if func_70441_a
					// returns false it is passed to func_71019_a instead; otherwise it spawns as
					// an entity one block above the fire.
					if (rsmcPlayer != null) {
						if (!rsmcPlayer.getThePlayer().field_71071_by.func_70441_a(stack))
							rsmcPlayer.getThePlayer().func_71019_a(stack, false);
					}
					else {
						EntityItem item = new EntityItem(field_145850_b, field_145851_c, field_145848_d + 1, field_145849_e, stack);
						field_145850_b.func_72838_d(item);
					}
				}

				// Checked on every burning call, so the fire goes out on the first call where
				// canLightFire fails.
				if (!BlockLibrary.blockCampfire.canLightFire(field_145850_b, field_145851_c, field_145848_d, field_145849_e))
					extinguish();
			}
			// Runs on every server-side call, burning or not.
			setOutOfSync();
		}
	}

	public void extinguish() {
		field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
		field_145850_b.func_147463_c(EnumSkyBlock.Block, field_145851_c, field_145848_d, field_145849_e);
		// Only clears the flag; remainingBurnTime is left as is, so relight continues from it.
		isBurning = false;
	}

	public void relight() {
		isBurning = true;
	}

	public boolean isBurning() {
		return isBurning;
	}

	private void setOutOfSync() {
		field_145850_b.func_147444_c(field_145851_c, field_145848_d, field_145849_e, func_145838_q());
		field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
		this.func_70296_d();
	}

	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
		readSyncableData(pkt.func_148857_g());
		// After applying the received state, the receiving side also runs setOutOfSync.
		setOutOfSync();
	}

	/**
	 * Carries the wood type and the visual and burn state; playerName is not sent.
	 */
	public void writeSyncableData(NBTTagCompound nbt) {
		nbt.func_74768_a(KEY_METADATA, metadata);
		nbt.func_74768_a(KEY_ROTATION, rotation);
		nbt.func_74768_a(KEY_FLIP_X, flipx);
		nbt.func_74768_a(KEY_FLIP_Z, flipz);

		nbt.func_74768_a(KEY_BURN_TIME, remainingBurnTime);
		nbt.func_74768_a(KEY_DEFAULT_TIME, defaultBurnTime);
		nbt.func_74757_a(KEY_BURNING, isBurning);
	}

	public void readSyncableData(NBTTagCompound nbt) {
		// Mirrors writeSyncableData key by key; playerName keeps whatever value it already had on
		// the receiving side.
		metadata = nbt.func_74762_e(KEY_METADATA);
		rotation = nbt.func_74762_e(KEY_ROTATION);
		flipx = nbt.func_74762_e(KEY_FLIP_X);
		flipz = nbt.func_74762_e(KEY_FLIP_Z);

		isBurning = nbt.func_74767_n(KEY_BURNING);
		defaultBurnTime = nbt.func_74762_e(KEY_DEFAULT_TIME);
		remainingBurnTime = nbt.func_74762_e(KEY_BURN_TIME);
	}

	public Packet func_145844_m() {
		// The packet carries the tag from writeSyncableData, which onDataPacket passes to
		// readSyncableData.
		NBTTagCompound syncData = new NBTTagCompound();
		writeSyncableData(syncData);
		return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d,
				this.field_145849_e, 1, syncData);
	}
}
