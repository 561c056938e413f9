// Stand-in for Forge's MinecraftForgeClient (the host): only what this project calls.
package net.minecraftforge.client;

public class MinecraftForgeClient {
}
