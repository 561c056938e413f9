// Stand-in for Minecraft 1.7.10's EnchantmentHelper (the host): only what this project calls.
package net.minecraft.enchantment;

public class EnchantmentHelper {
}
