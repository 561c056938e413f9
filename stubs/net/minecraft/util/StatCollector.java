// Stand-in for Minecraft 1.7.10's StatCollector (the host): only what this project calls.
package net.minecraft.util;

public class StatCollector {
}
