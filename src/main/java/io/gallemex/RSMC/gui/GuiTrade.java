/*
 * Trade screen over a ContainerTrade. It draws the background, a label and value for each side's
 * offer from the InventoryTrading, and an accept button whose label and flag follow the
 * inventory's waitingOnOtherPlayer and otherPlayerAccepted fields on every background draw. Accept
 * sends an ACCEPT TradeMessage to the server and marks the inventory as waiting. Decline calls
 * func_71053_j and sends nothing.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.inventory.ContainerTrade;
import io.gallemex.RSMC.inventory.InventoryTrading;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.TradeMessage;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiTrade extends GuiGuffContainer {

	private static final ResourceLocation tradeBackground = new ResourceLocation("rsmc", "textures/gui/trading.png");

	private static final int BTN_ID_ACCEPT = 0;
	private static final int BTN_ID_DECLINE = 1;

	private final ContainerTrade mTradeContainer;
	private final InventoryTrading mTradingInventory;

	private GuiButton mAcceptBtn;
	private GuiButton mDeclineBtn;

	public GuiTrade(EntityPlayer player) {
		// Builds a trading inventory for the player with null as its second argument, then a
		// container over the player's field_71071_by and that inventory.
		this(new ContainerTrade(player.field_71071_by, new InventoryTrading(player, null)));
	}

	public GuiTrade(ContainerTrade tradeContainer) {
		super(tradeContainer);
		mTradingInventory = tradeContainer.getTradingInventory();
		mTradeContainer = tradeContainer;
		// Only the height is set here (256); the width keeps its inherited value.
		field_147000_g = 256;
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// Clears the list before adding, so repeated init calls leave exactly these two buttons.
		// Both start at (0,0) and are placed in func_146976_a.
		field_146292_n.clear();
		mAcceptBtn = new GuiButton(BTN_ID_ACCEPT, 0, 0, 76, 20, "Accept Trade");
		mDeclineBtn = new GuiButton(BTN_ID_DECLINE, 0, 0, 76, 20, "Decline Trade");
		field_146292_n.add(mAcceptBtn);
		field_146292_n.add(mDeclineBtn);
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		super.func_146284_a(button);
		switch (button.field_146127_k) {
		case BTN_ID_ACCEPT:
			PacketDispatcher.sendToServer(new TradeMessage(TradeMessage.Type.ACCEPT));
			// Set locally right after sending, so the next draw shows "Pending..." and turns the
			// accept flag off without waiting for a reply.
			mTradingInventory.waitingOnOtherPlayer = true;
			break;
		case BTN_ID_DECLINE:
			field_146297_k.field_71439_g.func_71053_j();
			break;
		default:
			break;
		}
	}

	public boolean func_73868_f() {
		return false;
	}

	private static void setButtonPosition(GuiButton button, int x, int y) {
		button.field_146128_h = x;
		button.field_146129_i = y;
	}

	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1f, 1f, 1f, 1f);
		field_146297_k.field_71446_o.func_110577_a(tradeBackground);
		int guiLeft = (this.field_146294_l - this.field_146999_f) / 2;
		int guiTop = (this.field_146295_m - this.field_147000_g) / 2;
		this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g);

		// Column centers sit at one quarter and three quarters of the width. For example, a width
		// of 176 gives guiLeft + 44 and guiLeft + 132.
		int firstQuartile = guiLeft + (field_146999_f / 4);
		int thirdQuartile = guiLeft + (3 * field_146999_f / 4);

		this.func_73732_a(this.field_146289_q, "Your Offer", firstQuartile, guiTop + 4, 0xFFFF00);
		this.func_73732_a(this.field_146289_q, "Other Offer", thirdQuartile, guiTop + 4, 0xFFFF00);

		this.func_73732_a(this.field_146289_q, "Value: " + mTradingInventory.getLeftValue(), firstQuartile, guiTop + 108, 0xFFFFFF);
		this.func_73732_a(this.field_146289_q, "Value: " + mTradingInventory.getRightValue(), thirdQuartile, guiTop + 108, 0xFFFFFF);

		// Buttons are positioned and the accept label is chosen on every background draw, so
		// changes to the inventory flags appear on the next frame. Waiting takes priority over the
		// other player's acceptance.
		setButtonPosition(mAcceptBtn, guiLeft + 5, guiTop + 147);
		setButtonPosition(mDeclineBtn, guiLeft + 95, guiTop + 147);

		// Set text
		if (mTradingInventory.waitingOnOtherPlayer) {
			mAcceptBtn.field_146124_l = false;
			mAcceptBtn.field_146126_j = "Pending...";
		} else if (mTradingInventory.otherPlayerAccepted) {
			mAcceptBtn.field_146124_l = true;
			mAcceptBtn.field_146126_j = "Confirm Trade";
		} else {
			mAcceptBtn.field_146124_l = true;
			mAcceptBtn.field_146126_j = "Accept Trade";
		}
	}

}
