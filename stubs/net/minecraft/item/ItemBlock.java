// Stand-in for Minecraft 1.7.10's ItemBlock (the host): only what this project calls.
package net.minecraft.item;

public class ItemBlock extends net.minecraft.item.Item {
}
