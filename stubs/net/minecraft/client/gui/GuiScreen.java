// Stand-in for Minecraft 1.7.10's GuiScreen (the host): only what this project calls.
package net.minecraft.client.gui;

public class GuiScreen extends net.minecraft.client.gui.Gui {
}
