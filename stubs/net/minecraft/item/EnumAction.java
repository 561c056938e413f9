// Stand-in for Minecraft 1.7.10's EnumAction (the host): only what this project calls.
package net.minecraft.item;

/** What holding "use" on an item does. */
public enum EnumAction {
    none, eat, drink, block, bow
}
