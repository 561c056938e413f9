// Stand-in for Minecraft 1.7.10's ChatComponentText (the host): only what this project calls.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent {
    private final String text;
    private final List<IChatComponent> siblings = new ArrayList<IChatComponent>();
    private ChatStyle style;

    public ChatComponentText(String text) {
        this.text = text;
    }

    public ChatStyle func_150256_b() {
        if (style == null) style = new ChatStyle();
        return style;
    }

    public IChatComponent func_150257_a(IChatComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    public IChatComponent func_150258_a(String text) {
        return func_150257_a(new ChatComponentText(text));
    }

    public String getUnformattedText() {
        StringBuilder b = new StringBuilder(text);
        for (IChatComponent c : siblings) b.append(c.getUnformattedText());
        return b.toString();
    }

    /**
     * Gives the plain text with all siblings appended, unlike Minecraft's ChatComponentText, whose
     * toString prints a TextComponent debug form.
     */
    public String toString() {
        return getUnformattedText();
    }
}
