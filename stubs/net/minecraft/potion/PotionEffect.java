// Stand-in for Minecraft 1.7.10's PotionEffect (the host): only what this project calls.
package net.minecraft.potion;

public class PotionEffect {
}
