/*
 * Counts down at a mined-out ore spot from a per-ore time chosen by metadata out of the static
 * timers table, whose Config seconds are multiplied by 20 once when the class loads. When the
 * count reaches zero, it places the ore block with that metadata back and calls func_147475_p at
 * its position. setProspecting starts a separate 40-call delay, after which the prospecting player
 * is told the ore's localized name. Only metadata, countdown and rotation are saved.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.common.registry.LanguageRegistry;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.util.Config;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;

public class TileEntityEmptyOre extends TileEntity {
	public static final String KEY_META = "Metadata";
	public static final String KEY_COUNTDOWN = "Countdown";
	public static final String KEY_ROTATION = "Rotation";

	// Array of times to wait before refilling ores
	public static int[] timers = { Config.oreTimerEssence * 20,
			Config.oreTimerCopper * 20, Config.oreTimerTin * 20,
			Config.oreTimerIron * 20, Config.oreTimerSilver * 20,
			Config.oreTimerCoal * 20, Config.oreTimerGold * 20,
			Config.oreTimerGem * 20, Config.oreTimerMithril * 20,
			Config.oreTimerAdamantite * 20, Config.oreTimerRunite * 20,
			Config.oreTimerDragonite * 20 };

	public float rotationAngle = 0;
	private int metadata;
	private long countDown;
	
	private boolean inspecting = false;
	private int inspect = 40; //20 ticks in seconds, so this is 2 seconds
	private EntityPlayer playerProspecting = null;
	
	public TileEntityEmptyOre() {
	}

	public TileEntityEmptyOre(int meta, float rotationAngle) {
		metadata = meta;
		// meta must be 0 to 11, the indices of timers, or this throws; for example, a configured
		// 60 seconds starts countDown at 1200.
		countDown = timers[meta];
		this.rotationAngle = rotationAngle;
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);

		metadata = nbt.func_74762_e(KEY_META);
		countDown = nbt.func_74763_f(KEY_COUNTDOWN);
		rotationAngle = nbt.func_74760_g(KEY_ROTATION);
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		super.func_145841_b(nbt);

		nbt.func_74768_a(KEY_META, metadata);
		nbt.func_74772_a(KEY_COUNTDOWN, countDown);
		nbt.func_74776_a(KEY_ROTATION, rotationAngle);
	}

	@Override
	public void func_145845_h() {
		if (!this.func_145831_w().field_72995_K) {
			// The refill happens on the call where countDown goes from 1 to 0, so a start of 1200
			// refills on the 1200th call.
			countDown--;

			if (countDown == 0) {
				field_145850_b.func_147465_d(field_145851_c, field_145848_d, field_145849_e, BlockLibrary.blockOre, metadata, 0x2);
				field_145850_b.func_147475_p(field_145851_c, field_145848_d, field_145849_e);
			}
			else if(inspecting) {
				inspect--;
				if(inspect<=0) {
					if (!field_145850_b.field_72995_K && playerProspecting != null) {
						ItemStack itemStack = BlockLibrary.blockOre.getBlock(BlockLibrary.blockOre.idNameMap.get(metadata));
						playerProspecting.func_145747_a(new ChatComponentText("This ore contains " + LanguageRegistry.instance().getStringLocalization(itemStack.func_77977_a()+".name")));
					}
					resetProspecting();
				}
			}
		}
	}
	
	private void resetProspecting() {
		playerProspecting = null;
		// Restores the 40-call delay for the next prospect.
		inspect = 40;
		inspecting = false;
	}
	
	/**
	 * Calling this again while inspecting replaces the player but keeps the current countdown.
	 */
	public void setProspecting(EntityPlayer p) {
		playerProspecting = p;
		inspecting = true;
	}

	@Override
	public boolean canUpdate() {
		return true;
	}
	
	public int getMeta() {
		return metadata;
	}
}
