// Stand-in for Minecraft 1.7.10's ChatStyle (the host): only what this project calls.
package net.minecraft.util;

public class ChatStyle {
    /** setColor */
    public ChatStyle func_150238_a(EnumChatFormatting color) {
        return this;
    }
}
