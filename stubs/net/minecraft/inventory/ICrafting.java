// Stand-in for Minecraft 1.7.10's ICrafting (the host): only what this project calls.
package net.minecraft.inventory;

public interface ICrafting {
}
