// Stand-in for Minecraft 1.7.10's CommandBase (the host): only what this project calls.
package net.minecraft.command;

public abstract class CommandBase implements net.minecraft.command.ICommand {
}
