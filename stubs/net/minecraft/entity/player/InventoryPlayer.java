// Stand-in for Minecraft 1.7.10's InventoryPlayer (the host): only what this project calls.
package net.minecraft.entity.player;

public class InventoryPlayer {
}
