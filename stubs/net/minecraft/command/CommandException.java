// Stand-in for Minecraft 1.7.10's CommandException (the host): only what this project calls.
package net.minecraft.command;

/** A command failed; the message is shown to the sender. */
public class CommandException extends RuntimeException {
    public CommandException(String message, Object... args) {
        super(message);
    }
}
