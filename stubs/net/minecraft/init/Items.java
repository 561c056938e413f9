// Stand-in for Minecraft 1.7.10's Items (the host): only what this project calls.
package net.minecraft.init;

public class Items {
}
