// Stand-in for Minecraft 1.7.10's WrongUsageException (the host): only what this project calls.
package net.minecraft.command;

public class WrongUsageException extends java.lang.RuntimeException {
}
