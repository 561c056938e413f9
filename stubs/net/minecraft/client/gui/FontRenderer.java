// Stand-in for Minecraft 1.7.10's FontRenderer (the host): only what this project calls.
package net.minecraft.client.gui;

public class FontRenderer {
}
