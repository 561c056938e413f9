/*
 * Holds a two-player trade in 40 slots. Slots 0–19 go back to the requesting player on a cancel
 * and slots 20–39 go back to the target, and a successful trade swaps the two halves. Every write
 * clears all acceptances and recomputes both formatted value totals. tradeAccepted records each
 * acceptance; on the server, once both players have accepted, items are handed out as a success,
 * and otherwise the other player is sent an ACCEPT TradeMessage. Closing the inventory hands items
 * out as a cancel, and mIsClosing stops a second hand-out.
 */
package io.gallemex.RSMC.inventory;

import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.TradeMessage;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public class InventoryTrading implements IInventory
{
	/**
	 * Slots per player; the inventory size is twice this.
	 */
	public static final int NUM_TRADE_SLOTS = 20;
	
	private EntityPlayer mRequestingPlayer;
	private EntityPlayer mTargetPlayer;
    private String mLeftValue = "0";
    private String mRightValue = "0";
    
    /**
     * US grouping formats 1234567 as "1,234,567".
     */
    private NumberFormat valueFormatter = NumberFormat.getNumberInstance(Locale.US);
    
    private ItemStack[] player1Offer = new ItemStack[NUM_TRADE_SLOTS];
    private ItemStack[] player2Offer = new ItemStack[NUM_TRADE_SLOTS];
    
    private boolean mIsClosing = false;
    
    /**
     * Players who have accepted since the last change to either offer; as a set, a repeated accept
     * counts once.
     */
    private Set<EntityPlayer> mAcceptedPlayers = new HashSet<EntityPlayer>();
    
    public boolean waitingOnOtherPlayer;
    
    public boolean otherPlayerAccepted;
    
    public InventoryTrading(EntityPlayer requestingPlayer, EntityPlayer targetPlayer)
    {
    	mRequestingPlayer = requestingPlayer;
    	mTargetPlayer = targetPlayer;
    }
    
    /**
     * Sums CVCalculator.getCVStackSize over the items returned by InventoryUtils.getAllItems,
     * skipping nulls; an empty offer gives "0".
     */
    public String getTotalValue(ItemStack[] itemStacks)
    {  	
    	int totalValue = 0;
    	
        for (ItemStack itemStack : InventoryUtils.getAllItems(itemStacks, true))
        {
        	if(itemStack == null)
        		continue;
        	
			totalValue += CVCalculator.getCVStackSize(itemStack);
        }
        
        // display values with thousands separators
        return valueFormatter.format(totalValue);
    }
    
    public EntityPlayer getRequestingPlayer()
    {
    	return mRequestingPlayer;
    }
    
    public EntityPlayer getTargetPlayer()
    {
    	return mTargetPlayer;
    }

    public EntityPlayer getOtherPlayer(EntityPlayer player)
    {
        // Returns the target only when player is the requester; anyone else, including a player in
        // neither role, gets the requester.
        return getRequestingPlayer() == player ? getTargetPlayer() : getRequestingPlayer();
    }
    
	@Override
	public int func_70302_i_()
	{
		return NUM_TRADE_SLOTS * 2;
	}

	@Override
	public ItemStack func_70301_a(int index)
	{
		// Indexes from 40 upward read as empty instead of throwing.
		if (index >= func_70302_i_())
			return null;
		
		// For example, index 23 reads player2Offer[3].
		ItemStack[] array = index < NUM_TRADE_SLOTS ? player1Offer : player2Offer;
		return array[index % NUM_TRADE_SLOTS];
	}

	@Override
	public ItemStack func_70298_a(int slotNum, int numDecrease)
	{
		// Every change goes through func_70299_a, so a decrease also clears acceptances and
		// refreshes the totals; that is why a partial split writes the same stack back.
		if (func_70301_a(slotNum) != null)
        {
            if (func_70301_a(slotNum).field_77994_a <= numDecrease)
            {
                ItemStack innerItemStack = func_70301_a(slotNum);
                func_70299_a(slotNum, null);
                return innerItemStack;
            }
            else
            {
                ItemStack decrStackSize =  func_70301_a(slotNum).func_77979_a(numDecrease);

                if (func_70301_a(slotNum).field_77994_a == 0)
                {
                    func_70299_a(slotNum, null);
                }
                else
                {
                    func_70299_a(slotNum, func_70301_a(slotNum));
                }
                return decrStackSize;
            }
        }
        else
        {
            return null;
        }
	}

	@Override
	public ItemStack func_70304_b(int index)
	{
		return func_70301_a(index);
	}

	@Override
	public void func_70299_a(int slotNum, ItemStack itemStack)
	{
		// Any edit to either offer cancels both acceptances, so both players must accept again
		// after a change.
		waitingOnOtherPlayer = false;
        this.otherPlayerAccepted = false;
        this.mAcceptedPlayers.clear();
		
		ItemStack[] playerOfferForSlot = slotNum < NUM_TRADE_SLOTS ? player1Offer : player2Offer;
		playerOfferForSlot[slotNum % NUM_TRADE_SLOTS] = itemStack;
		
		// Both totals are recomputed on every write, even though only one side changed.
		mLeftValue = getTotalValue(player1Offer);
		mRightValue = getTotalValue(player2Offer);
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player)
	{
		return true;
	}

	@Override
	public boolean func_94041_b(int index, ItemStack stack)
	{
		return true;
	}
	
	@Override
	public String func_145825_b()
	{
		return "Trading Screen";
	}

	@Override
	public boolean func_145818_k_()
	{
		return false;
	}

	@Override
	public void func_70296_d() {}
	
	@Override
	public void func_70295_k_()
	{
		RSMC.logger.debug("InventoryTrading opened");
	}

	@Override
	public void func_70305_f()
	{
		RSMC.logger.debug("InventoryTrading closed " + this.toString());
		
		// A close that comes after items were already handed out, or during a hand-out, returns
		// here.
		if (mIsClosing)
			return;

		mIsClosing = true;
		
		giveItemsToPlayers(false);
	}
	

	private void giveItemsToPlayers(boolean successfulTrade) {
		RSMC.logger.info("Giving items to players, successful trade: " + successfulTrade);
		mIsClosing = true;
		// A success gives the target the requester's slots 0–19; a cancel returns them to the
		// requester.
		EntityPlayer firstPlayer = successfulTrade ? getTargetPlayer() : getRequestingPlayer();

		// A null player simply skips that half of the hand-out.
		if (firstPlayer != null) {
			firstPlayer.func_71053_j();  
			for (int i = 0; i < NUM_TRADE_SLOTS; i++) {
				// Slots are read but not cleared, so mIsClosing is what prevents the same items
				// from being given twice.
				ItemStack stackInSlotOnClosing = func_70304_b(i);
		        if (stackInSlotOnClosing != null) {
		            InventoryUtils.addPlayerItem(firstPlayer, stackInSlotOnClosing, true);
		        }
			}
		}

		EntityPlayer secondPlayer = successfulTrade ? getRequestingPlayer() : getTargetPlayer();
		
		if (secondPlayer != null) {
			secondPlayer.func_71053_j();
			for (int i = NUM_TRADE_SLOTS; i < func_70302_i_(); i++) {
				
				ItemStack stackInSlotOnClosing = func_70304_b(i);
		        if (stackInSlotOnClosing != null) {
		            InventoryUtils.addPlayerItem(secondPlayer, stackInSlotOnClosing, true);
		        }
			}
		}
		
		//only send message from the server to avoid duplicate messages
		if (!mRequestingPlayer.field_70170_p.field_72995_K) { 
			sendMessage(successfulTrade);
		}
	}

	private void sendMessage(boolean successfulTrade)
	{
		String reqPlayerMsg, targetPlayerMsg;
		
		// Both players must be non-null, since both are messaged.
		if(successfulTrade == true)
		{
			reqPlayerMsg 		= EnumChatFormatting.GOLD + "Trade with " + mTargetPlayer.getDisplayName() + " successful!";
			targetPlayerMsg 	= EnumChatFormatting.GOLD + "Trade with " + mRequestingPlayer.getDisplayName() + " successful!";
		}
		else
		{
			reqPlayerMsg 		= EnumChatFormatting.RED + "Canceled trade with " + mTargetPlayer.getDisplayName();
			targetPlayerMsg 	= EnumChatFormatting.RED + "Canceled trade with " + mRequestingPlayer.getDisplayName();
		}
		
		mRequestingPlayer.func_145747_a(new ChatComponentText(reqPlayerMsg));
		mTargetPlayer.func_145747_a(new ChatComponentText(targetPlayerMsg));
	}

    /**
     * On the client this only sets otherPlayerAccepted. On the server it either completes the
     * trade once both players are in the set or tells the other player about the acceptance.
     */
    public void tradeAccepted(EntityPlayer player) {
        RSMC.logger.debug("Trade accepted, player: " + player.func_70005_c_() + " | isRemote: " + player.field_70170_p.field_72995_K);
        this.mAcceptedPlayers.add(player);

        //server will send trade accept message to the other player
        if (player.field_70170_p.field_72995_K) {
            this.otherPlayerAccepted = true;
        } else if (this.mAcceptedPlayers.contains(this.mTargetPlayer) && this.mAcceptedPlayers.contains(this.mRequestingPlayer)) {
            giveItemsToPlayers(true);
        } else {
            TradeMessage tradeMessage = new TradeMessage(TradeMessage.Type.ACCEPT);
            PacketDispatcher.sendTo(tradeMessage, this.getOtherPlayer(player));
        }
    }

    /**
     * Starts as "0" and is refreshed on every slot write.
     */
    public String getLeftValue()
    {
    	return this.mLeftValue;
    }
    
    public String getRightValue()
    {
    	return this.mRightValue;
    }
}
