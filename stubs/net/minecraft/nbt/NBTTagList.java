// Stand-in for Minecraft 1.7.10's NBTTagList (the host): only what this project calls.
package net.minecraft.nbt;

public class NBTTagList {
}
