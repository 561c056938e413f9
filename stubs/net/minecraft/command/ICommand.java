// Stand-in for Minecraft 1.7.10's ICommand (the host): only what this project calls.
package net.minecraft.command;

import java.util.List;

public interface ICommand {
    /** getCommandName */
    String func_71517_b();

    /** getCommandUsage */
    String func_71518_a(ICommandSender sender);

    /** getCommandAliases (may be null) */
    List func_71514_a();

    /** processCommand */
    void func_71515_b(ICommandSender sender, String[] args);

    /** canCommandSenderUseCommand */
    boolean func_71519_b(ICommandSender sender);

    /** addTabCompletionOptions */
    List func_71516_a(ICommandSender sender, String[] args);

    /** isUsernameIndex */
    boolean func_82358_a(String[] args, int index);
}
