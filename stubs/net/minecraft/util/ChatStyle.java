// Stand-in for Minecraft 1.7.10's ChatStyle (the host): only what this project calls.
package net.minecraft.util;

public class ChatStyle {
    private EnumChatFormatting color;

    /** setColor */
    public ChatStyle func_150238_a(EnumChatFormatting color) {
        this.color = color;
        return this;
    }

    public EnumChatFormatting getColor() {
        return color;
    }
}
