// Stand-in for Minecraft 1.7.10's EnumChatFormatting (the host): only what this project calls.
package net.minecraft.util;

/** Chat colours and styles; toString gives the section-sign code put into text. */
public enum EnumChatFormatting {
    DARK_BLUE('1'), DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'),
    AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), UNDERLINE('n'), RESET('r');

    private final String code;

    EnumChatFormatting(char c) {
        code = "\u00a7" + c;
    }

    public String toString() {
        return code;
    }
}
