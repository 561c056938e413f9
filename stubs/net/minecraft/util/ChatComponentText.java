// Stand-in for Minecraft 1.7.10's ChatComponentText (the host): only what this project calls.
package net.minecraft.util;

public class ChatComponentText implements net.minecraft.util.IChatComponent {
}
