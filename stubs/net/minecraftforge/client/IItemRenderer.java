// Stand-in for Forge's IItemRenderer (the host): only what this project calls.
package net.minecraftforge.client;

public interface IItemRenderer {
}
