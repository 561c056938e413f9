/*
 * Draws the shop screen over a ContainerShop. The draw call stores the mouse position, and the
 * foreground layer uses it to find the hovered slot and print its price. The slot index tells
 * whether that price is a buy or a sell figure.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;
import com.teltavel.guffcore.utility.CVCalculator;

import io.gallemex.RSMC.inventory.ContainerShop;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * A villager's shop on the six-row chest panel: the stock above, the player's inventory below.
 * ContainerShop does the buying and selling; the screen shows the player's coins and the price of
 * the hovered item (buying: 1.5 times its coin value, selling: 0.3 times, rounded up).
 */
public class GuiShop extends GuiGuffContainer {
	private static final ResourceLocation background = new ResourceLocation("textures/gui/container/generic_54.png");
	/**
	 * Container slots 0–53 are the shop's stock, and later indices are the player's inventory, so
	 * the index alone chooses Buy or Sell.
	 */
	private static final int SHOP_SLOTS = 54;

	private final EntityPlayer player;
	private final ContainerShop container;
	/**
	 * Written by func_73863_a every frame before the layers are drawn.
	 */
	private int mouseX, mouseY;

	public GuiShop(EntityPlayer player, ContainerShop container) {
		super(container);
		this.player = player;
		this.container = container;
		// 222 pixels tall fits six chest rows plus the player inventory.
		this.field_147000_g = 222;
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	/** The price line for the item under the mouse, or null. */
	public String getPriceText(int x, int y) {
		for (int i = 0; i < container.field_75151_b.size(); i++) {
			Slot slot = container.func_75139_a(i);
			int sx = field_147003_i + slot.field_75223_e, sy = field_147009_r + slot.field_75221_f;
			ItemStack stack = slot.func_75211_c();
			// The hover box is 18×18, starting one pixel up and left of the slot. For a slot at
			// sx=8, x counts from 7 through 24.
			if (stack == null || x < sx - 1 || x >= sx + 17 || y < sy - 1 || y >= sy + 17)
				continue;
			double value = CVCalculator.getCV(stack);
			// An item with no positive coin value shows no price at all.
			if (value <= 0)
				return null;
			// Prices are rounded up, so a scaled value of 4.2 shows as 5.
			return i < SHOP_SLOTS ? "Buy: " + (int) Math.ceil(value * ContainerShop.SHOP_BUY_MULTIPLIER)
					: "Sell: " + (int) Math.ceil(value * ContainerShop.SHOP_SELL_MULTIPLIER);
		}
		return null;
	}

	@Override
	public void func_73863_a(int x, int y, float partialTicks) {
		mouseX = x;
		mouseY = y;
		super.func_73863_a(x, y, partialTicks);
	}

	@Override
	protected void func_146979_b(int x, int y) {
		field_146289_q.func_78276_b(container.getShopName(), 8, 6, 4210752);
		String coins = "Coins: " + CVCalculator.getTotalPlayerCoinValue(player);
		// Right-aligned: x is the panel width minus an 8-pixel margin minus the text width.
		field_146289_q.func_78276_b(coins, field_146999_f - 8 - field_146289_q.func_78256_a(coins), 6, 4210752);
		field_146289_q.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, field_147000_g - 96 + 2, 4210752);
		String price = getPriceText(mouseX, mouseY);
		if (price != null)
			field_146289_q.func_78276_b(price, field_146999_f - 8 - field_146289_q.func_78256_a(price), field_147000_g - 96 + 2, 4210752);
	}

	@Override
	protected void func_146976_a(float partialTicks, int x, int y) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		field_146297_k.field_71446_o.func_110577_a(background);
		int left = (field_146294_l - field_146999_f) / 2;
		int top = (field_146295_m - field_147000_g) / 2;
		// Draws the title plus six rows, which is 6×18+17 = 125 pixels. The inventory part, 96
		// pixels tall and taken from texture y 126, is placed directly beneath.
		func_73729_b(left, top, 0, 0, field_146999_f, 6 * 18 + 17);
		func_73729_b(left, top + 6 * 18 + 17, 0, 126, field_146999_f, 96);
	}
}
