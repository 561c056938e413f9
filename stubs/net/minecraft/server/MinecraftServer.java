// Stand-in for Minecraft 1.7.10's MinecraftServer (the host): only what this project calls.
package net.minecraft.server;

import java.io.File;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.IChatComponent;

/** The running server (made by the launcher); as a command sender it is the console. */
public class MinecraftServer implements ICommandSender {
    private static MinecraftServer instance;
    private final ServerConfigurationManager configManager = new ServerConfigurationManager();

    public MinecraftServer(File gameDir) {
        instance = this;
    }

    /** getServer */
    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /** getConfigurationManager */
    public ServerConfigurationManager func_71203_ab() {
        return configManager;
    }

    public void func_145747_a(IChatComponent message) {
        System.out.println(message.getUnformattedText());
    }

    /** The console may use every command. */
    public boolean func_70003_b(int level, String command) {
        return true;
    }
}
