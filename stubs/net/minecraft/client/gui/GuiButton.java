// Stand-in for Minecraft 1.7.10's GuiButton (the host): only what this project calls.
package net.minecraft.client.gui;

public class GuiButton extends net.minecraft.client.gui.Gui {
}
