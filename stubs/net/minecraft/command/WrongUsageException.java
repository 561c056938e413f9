// Stand-in for Minecraft 1.7.10's WrongUsageException (the host): only what this project calls.
package net.minecraft.command;

/** Thrown by a command with its usage text; whoever runs the command shows the message to the sender. */
public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... args) {
        super(message, args);
    }
}
