// Stand-in for Minecraft 1.7.10's ItemArmor (the host): only what this project calls.
package net.minecraft.item;

public class ItemArmor extends net.minecraft.item.Item {
}
