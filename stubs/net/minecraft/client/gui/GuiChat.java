// Stand-in for Minecraft 1.7.10's GuiChat (the host): only what this project calls.
package net.minecraft.client.gui;

public class GuiChat extends GuiScreen {
}
