// Stand-in for Minecraft 1.7.10's ICommandSender (the host): only what this project calls.
package net.minecraft.command;

public interface ICommandSender {
}
