// Stand-in for Minecraft 1.7.10's IChatComponent (the host): only what this project calls.
package net.minecraft.util;

public interface IChatComponent {
    /** getChatStyle */
    ChatStyle func_150256_b();

    /** appendSibling */
    IChatComponent func_150257_a(IChatComponent sibling);

    /** appendText */
    IChatComponent func_150258_a(String text);

    /** This component's text followed by its siblings' (what chat output prints). */
    String getUnformattedText();
}
