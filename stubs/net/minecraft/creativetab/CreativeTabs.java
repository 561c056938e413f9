// Stand-in for Minecraft 1.7.10's CreativeTabs (the host): only what this project calls.
package net.minecraft.creativetab;

public class CreativeTabs {
}
