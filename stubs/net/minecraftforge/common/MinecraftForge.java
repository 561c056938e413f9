// Stand-in for Forge's MinecraftForge (the host): only what this project calls.
package net.minecraftforge.common;

public class MinecraftForge {
}
