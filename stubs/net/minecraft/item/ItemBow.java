// Stand-in for Minecraft 1.7.10's ItemBow (the host): only what this project calls.
package net.minecraft.item;

public class ItemBow extends net.minecraft.item.Item {
}
