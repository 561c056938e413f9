// Stand-in for Minecraft 1.7.10's NBTTagCompound (the host): only what this project calls.
package net.minecraft.nbt;

public class NBTTagCompound {
}
