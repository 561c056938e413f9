/*
 * Composts organic items separately for each player name. Each name gets its own
 * InventoryIndividual and its own progress counter: slots 0 to 8 hold input and slots 9 to 18
 * receive compost. The update method advances counters only for names that PlayerTracker currently
 * returns, and updateCompostProgress turns one organic item into one compost stack of the bin's
 * compostType once the counter reaches COMPOST_TIME. Both maps are saved to NBT, only the counters
 * travel in update packets, and every counter change goes through setOutOfSync.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

public class TileEntityCompostBin extends TileEntityRSMC
{
	/**
	 * Number of counted update calls per compost item; see updateCompostProgress for how the count
	 * starts.
	 */
	private static final int COMPOST_TIME = 600;
	/**
	 * Keyed by player name; entries are created lazily by getBinInventory and are not removed
	 * anywhere in this class.
	 */
	private HashMap<String,InventoryIndividual> inventoryPerPlayer = new HashMap<String,InventoryIndividual>();
	private HashMap<String,Integer> progressTimers = new HashMap<String,Integer>();
	/**
	 * Key into blockCompost.idNameMap that selects which compost block is produced; the
	 * no-argument constructor leaves it 0 until NBT is read.
	 */
	private int compostType;
	
	public TileEntityCompostBin()
	{
		super();
	}
	
	public TileEntityCompostBin(int type)
	{
		super();
		this.compostType = type;
	}
	
	/**
	 * Never returns null: a missing name gets a new inventory that is stored before returning, so
	 * later calls see the same instance.
	 */
	public InventoryIndividual getBinInventory(String player)
	{
		InventoryIndividual ret = inventoryPerPlayer.get(player);
		if(ret == null)
		{
			ret = new InventoryIndividual(player,this);
			inventoryPerPlayer.put(player,ret);
		}
		return ret;
	}
	
	@Override
	public void func_145845_h()
	{
		if(!field_145850_b.field_72995_K)
		{
			// Each key already exists, so the getBinInventory call inside updateCompostProgress
			// does not add to the map while it is being iterated.
			for(String s : inventoryPerPlayer.keySet())
			{
				if(PlayerTracker.getPlayer(s) != null)
					updateCompostProgress(s);
			}
		}
	}
	
	private int numFreeSlots(InventoryIndividual inv)
	{
		int count = 0;
		// Starts at 9 so the input slots 0 to 8 are not counted.
		for(int i = 9;i < inv.func_70302_i_(); i++)
		{
			if(inv.func_70301_a(i) == null)
				count++;
		}
		
		return count;
	}
	
	private int firstFreeSlot(InventoryIndividual inv)
	{
		for(int i = 9;i < inv.func_70302_i_(); i++)
		{
			if(inv.func_70301_a(i) == null)
				return i;
		}
		return -1;
	}
	
	/**
	 * Returns the first input slot whose item is registered with the organic type, or -1; items
	 * with no registered types are skipped.
	 */
	private int getActiveSlot(InventoryIndividual inv)
	{
		for(int i=0; i<9; i++)
		{
			ItemStack inSlot = inv.func_70301_a(i);
			if (inSlot != null)
			{
				List<ItemType> itemTypes = ItemTypeDictionary.getItemTypes(inSlot.func_77973_b());
				if(itemTypes != null && itemTypes.contains(ItemType.organic))
					return i;
			}
		}
		return -1;
	}
	
	private ItemStack getInput(InventoryIndividual inv)
	{
		int slot = getActiveSlot(inv);
		if(slot > -1)
			return inv.func_70301_a(slot);
		return null;
	}
	
	public int getCompostProgress(String s)
	{
		// Players with no entry read as 0.
		return progressTimers.get(s) == null ? 0 : progressTimers.get(s);
	}
	
	public Collection<InventoryIndividual> getAllInventories()
	{
		// This is the map's live values view, so inventories added later show up in it.
		return inventoryPerPlayer.values();
	}
	
	public void updateCompostProgress(String player)
	{
		InventoryIndividual inv = getBinInventory(player);
		if(inv == null)
			inv = new InventoryIndividual(player,this);
		// Used only for the room check; a separate stack is fetched below for merging.
		ItemStack[] out = { BlockLibrary.blockCompost.getBlock(BlockLibrary.blockCompost.idNameMap.get(compostType)) };
		if(inv.outputHasRoom(out))
		{
			ItemStack input = getInput(inv);
			if(input != null)
			{
				ItemStack output = BlockLibrary.blockCompost.getBlock(BlockLibrary.blockCompost.idNameMap.get(compostType));
				if(output != null)
				{
					int time = 0;
					// A player with no entry starts at 0 rather than 1, so the first item needs
					// 601 calls: 0 is stored on the first call, and 600 is reached on the 601st.
					if(progressTimers.containsKey(player))
						time = progressTimers.get(player)+1;
					// At 600 one item leaves the active slot, one compost stack is merged into
					// slots 9 to 18, and the counter restarts at 0; with no input or no room the
					// counter is left untouched, so progress pauses instead of resetting.
					if(time >= COMPOST_TIME)
					{
						// The last item clears the slot rather than leaving a zero-size stack.
						if(input.field_77994_a > 1)
							input.field_77994_a--;
						else
							inv.func_70299_a(getActiveSlot(inv),null);
						inv.mergeItems(output,9,18,false);
						time = 0;
					}	
					progressTimers.put(player,time);
					setOutOfSync();
				}
			}
		}
	}
	
	/*
	 * To be run server side. Resets the player's timer and marks the block for a client update.
	 */
	@Override
	public void resetProgress(String player)
	{
		progressTimers.put(player,0);
		setOutOfSync();
	}
	
	@Override
	public void func_145841_b(NBTTagCompound nbt)
	{
		super.func_145841_b(nbt);
		nbt.func_74768_a("CompostType", compostType);
		NBTTagList inventories = new NBTTagList();
		// Each inventory writes itself into its own compound, and loading takes the owner name
		// from that compound's Player key.
		for(String s : inventoryPerPlayer.keySet())
		{
			NBTTagCompound inventoryTag = new NBTTagCompound();
			getBinInventory(s).writeToNBT(inventoryTag);
			inventories.func_74742_a(inventoryTag);
		}
		nbt.func_74782_a("Inventories", inventories);
		
		NBTTagList hitCounters = new NBTTagList();
		for(String player : progressTimers.keySet())
		{
			NBTTagCompound newNBT = new NBTTagCompound();
			// A null value in the map is written as 1.
			int counter = 1;
			if(progressTimers.get(player) != null)
			{
				counter = progressTimers.get(player);
			}
			newNBT.func_74778_a("Player", player);
			newNBT.func_74768_a("Timer", counter);
			hitCounters.func_74742_a(newNBT);
		}
		nbt.func_74782_a("ProgressTimers", hitCounters);
	}
	
	@Override
	public void func_145839_a(NBTTagCompound nbt)
	{
		super.func_145839_a(nbt);
		compostType = nbt.func_74762_e("CompostType");
		NBTTagList inventories = nbt.func_150295_c("Inventories", 10); //10 = compoundNBT
		for(int i =0; i < inventories.func_74745_c(); i++)
		{
			NBTTagCompound inventoryTag = inventories.func_150305_b(i);
			// Each inventory is rebuilt by the static reader, then loaded with its contents and
			// stored under the Player string from its tag.
			InventoryIndividual inv = InventoryIndividual.readFromStaticNBT(inventoryTag, this);
			inv.readFromNBT(inventoryTag);
			String name = inventoryTag.func_74779_i("Player");
			inventoryPerPlayer.put(name, inv);
		}
		
		// Same Player/Timer layout that func_145841_b and writeSyncableData produce.
		NBTTagList progressCounters = nbt.func_150295_c("ProgressTimers", 10);
		for(int i=0; i<progressCounters.func_74745_c(); i++)
		{
			NBTTagCompound tag = progressCounters.func_150305_b(i);
			String name = tag.func_74779_i("Player");
			int timer = tag.func_74762_e("Timer");
			progressTimers.put(name, timer);
		}
	}
	
	/**
	 * Shared by progress changes, resetProgress and incoming packets: it passes this block and its
	 * coordinates to two world calls, then calls func_70296_d on this tile entity.
	 */
	private void setOutOfSync()
	{
		field_145850_b.func_147444_c(field_145851_c, field_145848_d, field_145849_e, func_145838_q());
		field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
		this.func_70296_d();
	}
	
	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt)
	{
		// Only progress counters arrive in packets; inventories and compostType are not read here.
		readSyncableData(pkt.func_148857_g());
		setOutOfSync();
	}
	
	public void writeSyncableData(NBTTagCompound nbt)
	{
		// Carries only the timers, with the same layout and the same default of 1 as the NBT save.
		NBTTagList hitCounters = new NBTTagList();
		for(String player : progressTimers.keySet())
		{
			NBTTagCompound newNBT = new NBTTagCompound();
			int counter = 1;
			if(progressTimers.get(player) != null)
			{
				counter = progressTimers.get(player);
			}
			newNBT.func_74778_a("Player", player);
			newNBT.func_74768_a("Timer", counter);
			hitCounters.func_74742_a(newNBT);
		}
		nbt.func_74782_a("ProgressTimers", hitCounters);
	}
	
	public void readSyncableData(NBTTagCompound nbt)
	{
		NBTTagList progressCounters = nbt.func_150295_c("ProgressTimers", 10);
		for(int i=0; i<progressCounters.func_74745_c(); i++)
		{
			NBTTagCompound tag = progressCounters.func_150305_b(i);
			String name = tag.func_74779_i("Player");
			int timer = tag.func_74762_e("Timer");
			progressTimers.put(name, timer);
		}
	}
	
	public Packet func_145844_m()
	{
		// The packet carries the ProgressTimers tag from writeSyncableData, the layout that
		// onDataPacket hands to readSyncableData.
		NBTTagCompound syncData = new NBTTagCompound();
		writeSyncableData(syncData);
		return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
	}
}
