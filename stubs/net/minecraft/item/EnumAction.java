// Stand-in for Minecraft 1.7.10's EnumAction (the host): only what this project calls.
package net.minecraft.item;

public enum EnumAction {
}
