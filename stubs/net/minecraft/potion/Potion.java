// Stand-in for Minecraft 1.7.10's Potion (the host): only what this project calls.
package net.minecraft.potion;

public class Potion {
}
