// Stand-in for Minecraft 1.7.10's EnumChatFormatting (the host): only what this project calls.
package net.minecraft.util;

public enum EnumChatFormatting {
}
