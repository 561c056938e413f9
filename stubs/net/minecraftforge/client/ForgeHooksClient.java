// Stand-in for Forge's ForgeHooksClient (the host): only what this project calls.
package net.minecraftforge.client;

public class ForgeHooksClient {
}
