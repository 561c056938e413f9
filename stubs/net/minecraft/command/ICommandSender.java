// Stand-in for Minecraft 1.7.10's ICommandSender (the host): only what this project calls.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender {
    /** addChatMessage */
    void func_145747_a(IChatComponent message);

    /** canCommandSenderUseCommand(permission level, command name) */
    boolean func_70003_b(int level, String command);
}
