// Stand-in for Forge's ForgeEventFactory (the host): only what this project calls.
package net.minecraftforge.event;

public class ForgeEventFactory {
}
