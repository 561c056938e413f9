// Stand-in for Minecraft 1.7.10's ItemTool (the host): only what this project calls.
package net.minecraft.item;

public class ItemTool extends net.minecraft.item.Item {
}
