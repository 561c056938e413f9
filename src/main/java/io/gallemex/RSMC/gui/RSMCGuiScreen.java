package io.gallemex.RSMC.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;

/** Base of RSMC's plain screens: gives drawing code outside the screen its game and font. */
public abstract class RSMCGuiScreen extends GuiScreen {
	public Minecraft getMC() {
		return field_146297_k;
	}

	public FontRenderer getFontRenderer() {
		return field_146289_q;
	}
}
