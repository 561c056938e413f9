// Stand-in for Minecraft 1.7.10's ItemStack (the host): only what this project calls.
package net.minecraft.item;

public class ItemStack {
}
